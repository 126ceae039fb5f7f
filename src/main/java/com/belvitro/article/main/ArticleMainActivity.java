/*
 * Hosts ArticleMainFragment inside fragmentContainer with a translucent status bar. Activity
 * results are passed to UMShareAPI, which handles the results of the share screens it opens. For
 * permission results carrying REQUEST_CODE, it posts an EventBus event if every permission was
 * granted. Otherwise it opens the app's settings page with an explanatory message.
 */
package com.belvitro.article.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.belvitro.article.R;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/article/main")
public class ArticleMainActivity extends BaseActivityN {
    /**
     * Only permission results with this code are handled; results with other codes are ignored.
     */
    private int REQUEST_CODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity_main);
        ArticleMainFragment fragment = ArticleMainFragment.newInstance();
        // replace swaps out any fragment already in the container, so onCreate after recreation
        // does not stack two instances.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer,fragment).commit();
    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setTranslucentForImageViewNormal2(this,0,null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, UMShareAPI would not receive the results of the activities it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // An empty grantResults, as when the request is cancelled, counts as not granted.
            boolean isAllGranted = grantResults.length > 0;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // 所有权限都已授予, 通知页面继续
                EventBus.getDefault().post(new EventBean("article_true"));
            } else { // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                PermissionUtil.openAppDetails(this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");
            }
        }
    }

}
