/*
 * Screen that starts E_ExaminationActivity as soon as it is created and otherwise only places its
 * toolbar below a translucent status bar. Its data callbacks do nothing.
 */
package com.example.examination.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.examination.R;
import com.example.examination.examination.E_ExaminationActivity;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.StatusBarUtil;

public class EvaluationActivity extends BaseActivity<RelativeLayout, EvaluationBean,EvaluationView, EvaluationPresenter> implements EvaluationView {

    @BindView(R.id.toolBar)
    RelativeLayout toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Started right after setContentView without finishing this activity, so this screen stays
        // beneath the examination screen and reappears when that one closes.
        Intent intent = new Intent(this, E_ExaminationActivity.class);
        startActivity(intent);
    }

    @NonNull
    @Override
    public EvaluationPresenter createPresenter() {
        return new EvaluationPresenter();
    }

    @Override
    public void setData(EvaluationBean data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }


    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        // Makes the status bar translucent over app_title, then moves the toolbar down so it does
        // not sit under the bar.
        StatusBarUtil.setTranslucentForImageViewNormal(this, 0, findViewById(R.id.app_title));
        setOffsetViewParams(toolBar);
    }

    // Pushes the view down by the status bar height.
    private void setOffsetViewParams(View offsetView) {
        if (offsetView != null) {
            // The cast requires the parent to supply MarginLayoutParams. Each call adds the height
            // again: with a 24 px bar, a top margin of 0 becomes 24, then 48 on a second call.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(this),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
            );
        }
    }
}
