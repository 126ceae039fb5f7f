/*
 * Examination screen that puts ExaminationFragment into menu_frame and opens a drawer from the
 * filter image. Its status bar colouring depends on the device maker and the Android version.
 * setData only gives the question list a vertical layout manager, and loadData does nothing.
 */
package com.example.examination.examination;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.examination.R;
import com.belvitro.homework.examination.aiexamination.adapter.FiltrateAdapter;
import com.example.examination.examination.adapter.FiltratePopupAdapter;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarUtil;

public class E_ExaminationActivity extends BaseActivity<RelativeLayout, ExaminationBean,ExaminationView, ExaminationPresenter> implements ExaminationView {


    @BindView(R.id.examination_image_filtrate)
    ImageView examination_image_filtrate;

    @BindView(R.id.toolBar)
    RelativeLayout toolBar;

    @BindView(R.id.drawer)
    DrawerLayout drawer;

    @BindView(R.id.examination_recy_filtrate)
    RecyclerView examination_recy_filtrate;

    @BindView(R.id.pop_window_recy)
    RecyclerView pop_window_recy;

    @BindView(R.id.examination_rela_pop)
    RelativeLayout examination_rela_pop;

    @BindView(R.id.examination_image_pop_bg)
    ImageView examination_image_pop_bg;

    @BindView(R.id.examination_pop_text_no)
    TextView examination_pop_text_no;

    @BindView(R.id.examination_pop_text_yes)
    TextView examination_pop_text_yes;

    @BindView(R.id.ib_back)
    RelativeLayout ib_back;

    @BindView(R.id.examination_recy)
    RecyclerView examination_recy;

    private FiltrateAdapter filtrateAdapter;
    private FiltratePopupAdapter filtratePopupAdapter;
    private ActionBarDrawerToggle actionBarDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination);
        // replace swaps out whatever fragment menu_frame already holds, so menu_frame ends up with
        // exactly one ExaminationFragment after this commit.
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new ExaminationFragment()).commit();
        examination_image_filtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer anchored on the left edge. DrawerLayout throws if it has no
                // child with that gravity.
                drawer.openDrawer(Gravity.LEFT);
            }
        });
    }

    @NonNull
    @Override
    public ExaminationPresenter createPresenter() {
        return new ExaminationPresenter();
    }

    @Override
    public void setData(ExaminationBean data) {
        // Runs for each loaded ExaminationBean; the bean's contents are not read.
        iniTexaminationRecy();
    }


    private void iniTexaminationRecy() {
        // A default LinearLayoutManager lays items out vertically. Calling this again replaces the
        // previous manager.
        examination_recy.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setStatusbarColor() {
        // Branch order matters. The maker checks come before the version check, so a Xiaomi or
        // MEIZU phone on API 23 or later gets mode 1 or 2, not 3. Build.MANUFACTURER must match
        // exactly, including case, so "xiaomi" would fall through to the version test. Only other
        // makers between KitKat and M get colorPrimary and skip the light-mode call. Below KitKat
        // the bar is set to white, also without a light-mode call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    // Pushes the view down by the status bar height.
    private void setOffsetViewParams(View offsetView) {
        if (offsetView != null) {
            // The parent must supply MarginLayoutParams. Each call adds the status bar height to
            // the top margin once more.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(this),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
            );
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }
}
