/*
 * Hosts TeacherDetailFragment, created from the "tg_id" intent extra, and forwards results for it.
 * Activity results go to the UMeng share SDK. Permission results for request code 1002 become
 * either an EventBus "teacher_true" event, when every permission is granted, or a prompt that
 * sends the user to the app's settings screen. Results for any other request code are ignored
 * here.
 */
package com.belvitro.article.teachermodify.detail;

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

@Route(path = "/teacher/detail")
public class TeacherDetailActivity extends BaseActivityN {

    private int REQUEST_CODE =1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_teacher_detail);

        // The intent must carry extras; getExtras() returning null would throw before the fragment
        // is built.
        TeacherDetailFragment fragment = TeacherDetailFragment.newInstance(getIntent().getExtras().getString("tg_id"));
        // Using replace means that on recreation the restored fragment is swapped for a freshly
        // built one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainers, fragment).commit();


    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setTranslucentForImageViewNormal2(this, 0, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // UMShareAPI needs this callback to complete share or login flows that return to this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_CODE) {
            // An empty grantResults array leaves this false, so it does not count as granted.
            boolean isAllGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // The event lets any registered subscriber continue the step that needed the
                // permissions.
                EventBus.getDefault().post(new EventBean("teacher_true"));
            } else {
                // This message explains why storage access is needed and is shown by
                // openAppDetails before it opens the settings screen.
                String privilege = "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。";
                PermissionUtil.openAppDetails(this, privilege);
            }

        }
    }

}
