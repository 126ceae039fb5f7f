/*
 * Shows a two-column grid of practice cards for a grade and reacts to card and result events.
 * loadData reads the type, grade and class_name extras, sets the title and asks the presenter for
 * either the unit-test list or the holiday list. The PracticeView callback setData then builds the
 * grid and wires the textbook-change header. Card taps arrive as EventBus events carrying the
 * tapped UnitBean, which is kept in sonBean so that later result events can update that same card.
 * The subscription lasts from onCreate to onDestroy.
 */
package com.belvitro.chinesestudy.practice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringListUtils;
import com.belvitro.chinesestudy.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/practice/practice")
public class PracticeActivity extends BaseActivity<LinearLayout, PracticeBean, PracticeView, PracticePresenter> implements PracticeView {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_catalogue_linear_edition)
    ConstraintLayout activeity_practive_linear;
    @BindView(R.id.activity_practive_recy)
    RecyclerView activity_practive_recy;

    /**
     * Rebuilt on each setData; the event handlers call notifyDataSetChanged on it, so they rely on
     * setData having run first.
     */
    private PracticeChildAdapter practiceAdapter;

    private String class_name;
    /**
     * The card most recently opened through a "no" or "yes" event. It is the same object held in
     * the adapter's list, so setting fields on it and refreshing redraws that card.
     */
    private PracticeBean.UnitBean sonBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        // Registering here and unregistering in onDestroy ties event delivery to the activity's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public PracticePresenter createPresenter() {
        return new PracticePresenter();
    }

    @Override
    public void setData(final PracticeBean bean) {
        initRecy(bean);
        // Tapping the header logs an analytics event, then opens the textbook-change screen with
        // fixed extras.
        activeity_practive_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "tblx_szjc");
                ARouter.getInstance().build("/booknew/booknew")
                        .withString("title", "更换教材")
                        .withString("tblx", "tblx")
                        .withInt("nianji", 0)
                        .withInt("xueqi", 0)
                        .withInt("type_book", 10020)
                        .withBoolean("fou", true)
                        .navigation(mContext);
            }
        });
    }

    private void initRecy(PracticeBean bean) {
        List<PracticeBean.UnitBean> unit = bean.getUnit();

        // Two cards per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        activity_practive_recy.setLayoutManager(manager);
        practiceAdapter = new PracticeChildAdapter(this);
        activity_practive_recy.setAdapter(practiceAdapter);
        practiceAdapter.setSonList(unit);
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Any of these extras may be absent; a missing type falls through to the summer branch
        // below.
        String type = getIntent().getStringExtra("type");
        String grade = getIntent().getStringExtra("grade");
        try {
            class_name = getIntent().getStringExtra("class_name");
        } catch (Exception e) {
            class_name = null;
        }

        if (class_name != null) {
            StringListUtils.setDigital(class_name, this);
        }

        // A type of "1" shows the unit-test title and loads unit tests. "2" shows the
        // winter-holiday title, and any other value, including none, shows the summer-holiday
        // title; both of those load the holiday list. The grade text is prefixed to each title.
        if ("1".equals(type)) {
            tv_title.setText(grade + "单元测试");
            presenter.getUnitTest();
        } else {
            if ("2".equals(type)) {
                tv_title.setText(grade + "寒假训练");
            } else {
                tv_title.setText(grade + "暑假训练");
            }
            presenter.getHolidayList();
        }
    }


    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPracticeNew(EventBean bean) {
        // "practice" reloads through the presenter, and "no" and "yes" come from card taps in
        // PracticeChildAdapter. "practiceno" and "practicesure" update the card stored in sonBean,
        // so they assume a card was tapped earlier.
        if (bean.getFlag().equals("practice")) {
            presenter.getPractive();
        } else if (bean.getFlag().equals("practiceno")) {
            sonBean.setIsdone("0");
            practiceAdapter.notifyDataSetChanged();
        } else if (bean.getFlag().equals("no")) {
            sonBean = (PracticeBean.UnitBean) bean.getObj();
            // The adapter has already cut the name at its double space, so this takes the part
            // before the first single space; for example, "Lesson 3" gives "Lesson".
            String[] se_name = sonBean.getSe_name().split(" ");
            ARouter.getInstance().build("/work/primary/primarywork")
                    .withString("se_id", sonBean.getSe_id())
                    .withString("name", se_name[0])
                    .withBoolean("resolveShow", true)
                    .navigation();
        } else if (bean.getFlag().equals("yes")) {
            sonBean = (PracticeBean.UnitBean) bean.getObj();
            ARouter.getInstance().build("/work/result/practiceworkresult")
                    .withString("se_id", sonBean.getSe_id())
                    .withString("title", sonBean.getSe_name())
                    .navigation();
        } else if (bean.getFlag().equals("practicesure")) {
            // The cast assumes the event carries a Double. The fraction is dropped, so 87.6 is
            // stored as "87", and the card switches to its done look.
            double perc = (Double) bean.getObj();
            sonBean.setIsdone("1");
            sonBean.setRpercent("" + (int) perc);
            practiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setTranslucent(this, 0);
    }
}
