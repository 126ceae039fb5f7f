/*
 * Hosts ArticleDetailFragment for the article whose id arrives in the "tg_id" intent extra,
 * reached through the "/article/detail" route. It passes activity results on to the share SDK.
 * When the storage permissions requested under code 1002 are all granted, it posts a "detail_true"
 * event, and the fragment answers by opening the share board. Otherwise it sends the user to the
 * app's settings page with an explanation.
 */
package com.belvitro.article.detail;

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

@Route(path = "/article/detail")
public class ArticleDetailActivity extends BaseActivityN {


    /**
     * Must equal the code used when the permissions were requested; the fragment declares the same
     * value.
     */
    private int REQUEST_CODE=1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity_detail);
        // The extras bundle must exist, or this throws before the fragment is created. A missing
        // "tg_id" key passes null through to the fragment.
        ArticleDetailFragment fragment = ArticleDetailFragment.newInstance(getIntent().getExtras().getString("tg_id"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment)
                .commit();

    }

    @Override
    protected void setStatusbarColor() {
        // Fully transparent colour, so the layout shows behind the status bar.
        StatusBarUtil.setTranslucentForImageViewNormal2(this, 0x00000000, null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK so it can complete a share started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, counts as not granted.
            boolean isAllGranted = grantResults.length > 0;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {

                // 如果所有的权限都授予了, 则通知详情页继续分享
                EventBus.getDefault().post(new EventBean("detail_true"));
            } else {
                // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                PermissionUtil.openAppDetails(this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");
            }

        }
    }

}
