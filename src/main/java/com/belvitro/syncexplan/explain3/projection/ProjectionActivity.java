/*
 * Hosts a screen with a list, a toolbar pushed below the status bar and an error panel, and is
 * reached through the router path on the class. onCreate sets the layout and creates a UIHandler
 * that holds the activity weakly. That handler hides the error panel when a search-result message
 * carries a non-null object. onStart re-applies the toolbar's top margin each time the activity
 * becomes visible. setStatusbarColor picks the status bar colour and text mode by OS version and
 * manufacturer string.
 */
package com.belvitro.syncexplan.explain3.projection;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.R2;

import java.lang.ref.WeakReference;

/**
 * ARouter resolves this path to the activity, so callers navigate by the string rather than by
 * class.
 */
@Route(path = "/explain3/main/ProjectionActivity")
public class ProjectionActivity extends BaseActivityN {


    //search result
    private static final int MSG_SEARCH_RESULT = 100;
    private static final int MSG_CONNECT_FAILURE = 101;


    private static final int MSG_CONNECT_SUCCESS = 102;
    private static final int MSG_UPDATE_PROGRESS = 103;
    
    private ProjectionAdapter projectionAdapter;

    /**
     * These bound fields are filled by ProjectionActivity_ViewBinding, which throws if the layout
     * lacks any of these ids.
     */
    @BindView(R2.id.projection_recy)
    RecyclerView projection_recy;
    @BindView(R2.id.toolBar)
    RelativeLayout toolBar;

    @BindView(R2.id.projection_rela_error)
    RelativeLayout projection_rela_error;

    /**
     * The no-argument Handler constructor takes the Looper of the creating thread, and onCreate
     * runs on the main thread, so messages are handled there.
     */
    private UIHandler mUiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ProjectionActivity_ViewBinding is built, because that
        // class looks every view up in the window's decor view.
        setContentView(R.layout.activity_projection);

        mUiHandler = new UIHandler(this);
    }

    @Override
    protected void init() {
        super.init();
    }

    @OnClick({R2.id.ib_back, R2.id.ib_share})
    public void onclick(View view) {
        // The method compares the id, so this one method serves both buttons that the binding
        // class wires to it.
        if (view.getId() == R.id.ib_back) {
            finish();
        } else if (view.getId() == R.id.ib_share) {

        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, not just the first, but it sets the same value each time.
        int height = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        // The cast assumes toolBar's parent is a RelativeLayout; with another parent type this
        // throws ClassCastException.
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams)
                toolBar.getLayoutParams();
        // setMargins replaces all four margins, so a status bar of 63 px gives margins of (0, 63,
        // 0, 0) and drops any margin set in the layout.
        relParams.setMargins(0, height, 0, 0);
        // Setting the params again makes the view request a new layout, so the changed margin
        // takes effect.
        toolBar.setLayoutParams(relParams);
    }

    @Override
    protected void setStatusbarColor() {
        // Each manufacturer or OS branch passes its own mode number to
        // CommonUtil.StatusBarLightMode. Only the fallback for other manufacturers, from KitKat up
        // to but not including M, uses colorPrimary instead of white, and it makes no light-mode
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {//设置状态栏黑色字体
                StatusBarUtil.setColor(ProjectionActivity.this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(ProjectionActivity.this, 1);
            } else if ("MEIZU".equals(android.os.Build.MANUFACTURER)) {
                StatusBarUtil.setColor(ProjectionActivity.this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(ProjectionActivity.this, 2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android6.0以后可以对状态栏文字颜色和图标进行修改
                StatusBarUtil.setColor(ProjectionActivity.this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(ProjectionActivity.this, 3);
            } else {
                StatusBarUtil.setColor(ProjectionActivity.this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(ProjectionActivity.this, getResources().getColor(R.color.white), 0);
        }
    }

    /**
     * The class is static so it keeps no implicit reference to the outer activity while messages
     * wait in the queue.
     */
    private static class UIHandler extends Handler {

        //持有弱引用ProjectionActivity,GC回收时会被回收掉.
        private WeakReference<ProjectionActivity> mReference;


        UIHandler(ProjectionActivity activity) {
            this.mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null once the activity has been collected, and any pending message is
            // then dropped.
            ProjectionActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            // Only MSG_SEARCH_RESULT is acted on; every other what value goes straight to super.
            switch (msg.what) {
                case MSG_SEARCH_RESULT:
                    try {
                        // A null obj leaves the error panel's visibility unchanged.
                        if (msg.obj != null) {
                            activity.projection_rela_error.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        activity.projection_rela_error.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
