/*
 * Shows the signed-in user's totals: class, day count, exam, homework and video counts. It uses
 * the shared base fragment, which inflates fragment_locus and binds the five TextViews. loadData
 * asks MyLocusPresenter to fetch a MyLocus, and the presenter later calls setData with the result.
 */
package com.belvitro.chinesestudy.my.mylocus.Locus;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;

public class MyLocusFragment extends BaseFragment<LinearLayout, MyLocus, MyLocusView, MyLocusPresenter> implements MyLocusView {


    @BindView(R.id.activity_mylocus_tv_grade)
    TextView tv_grade;

    @BindView(R.id.activity_mylocus_tv_days)
    TextView tv_days;


    @BindView(R.id.activity_mylocus_tv_exams)
    TextView tv_exams;

    @BindView(R.id.activity_mylocus_tv_works)
    TextView tv_works;

    @BindView(R.id.activity_mylocus_tv_videos)
    TextView tv_videos;


    @Override
    public MyLocusPresenter createPresenter() {
        return new MyLocusPresenter();
    }

    /**
     * Fills the text fields from data.getTotal(). It assumes both data and its total are non-null.
     */
    @Override
    public void setData(MyLocus data) {
        // The "" + prefix turns each total into text before setText receives it.
        tv_days.setText("" + data.getTotal().getDays());
        tv_exams.setText("" + data.getTotal().getTnum());
        tv_works.setText("" + data.getTotal().getHnum());
        tv_videos.setText(data.getTotal().getVnum());

        // A null or empty class name shows a placeholder that reads "no class yet". A name such as
        // "3" is shown as "年级：3".
        if (StringUtils.isEmpty(data.getClassname())) {
            tv_grade.setText("暂无班级");
        } else {
            tv_grade.setText("年级：" + data.getClassname());
        }

    }

    /**
     * pullToRefresh is ignored, so a normal load and a refresh both run the same full fetch.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getMyLocus();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_locus;
    }
}
