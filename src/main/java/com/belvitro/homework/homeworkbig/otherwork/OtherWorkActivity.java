/*
 * Shows one homework's other-training screen. init reads the homework id from the intent, and
 * loadData asks the presenter for the work data and the textbook unit list, which come back
 * through setData and setUnitlist. setData shows up to two preview rows plus two text sections,
 * hiding whatever is empty. Tapping an unfinished row's status reports the preview, opens the
 * matching lesson screen and marks the row done locally. Leaving by system back or the back button
 * sets result code 10065 before finishing.
 */
package com.belvitro.homework.homeworkbig.otherwork;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;

import java.util.List;

/**
 * ARouter path other modules use to open this screen; callers pass the homework id as the "hwid"
 * string extra.
 */
@Route(path = "/homeworkbig/otherwork/otherwork")
public class OtherWorkActivity extends BaseActivity<LinearLayout, OtherWork, OtherWorkView, OtherWorkPresenter> implements OtherWorkView {

    @BindView(R.id.other_work_yuxi1)
    TextView otherWorkYuxi;

    @BindView(R.id.other_work_yuxi2)
    TextView otherWorkYuxi2;

    @BindView(R.id.other_work_status1)
    TextView otherWorkStaus1;

    @BindView(R.id.other_work_status2)
    TextView otherWorkStaus2;

    @BindView(R.id.other_work_zuowen)
    TextView otherWorkZuowen;

    @BindView(R.id.other_work_other)
    TextView otherWorkOther;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.other_work_rl_yuxi)
    RelativeLayout otherWorkRlYuxi;

    @BindView(R.id.other_work_rl_zuowen)
    RelativeLayout otherWorkRlZuowen;

    @BindView(R.id.other_work_rl_qita)
    RelativeLayout otherWorkRlQita;

    @BindView(R.id.other_line)
    View line;

    @BindView(R.id.other_rl_yu2)
    RelativeLayout otherRlYu2;

    /**
     * Set by setUnitlist and null until the presenter's getUnitlist succeeds; taps on entries
     * whose se_type is not "2" cannot navigate without it.
     */
    private Unitlist unitlist;
    /**
     * Entries from the last setData; the click handler takes index 0 for the first status label
     * and index 1 for the second.
     */
    private List<OtherYu> otherYuList;
    /**
     * Read in init, then sent with the work request and with each preview report and
     * explain-screen navigation.
     */
    private String hwid;

    /**
     * Binding must follow setContentView, because the binder looks up every view id in the
     * window's content and throws for a required view that is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherwork);
        ButterKnife.bind(this);
    }

    @NonNull
    @Override
    public OtherWorkPresenter createPresenter() {
        return new OtherWorkPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("其他训练");
        hwid = getIntent().getStringExtra("hwid");
    }

    /**
     * For the preview rows, a null or empty list hides the section, and one entry hides the second
     * row and its divider. Two or more entries fill both rows and ignore the rest. A row whose
     * status is "1" gets the go-preview label, unselected; any other status, null included, gets
     * the completed label, selected. For example, statuses "1" and "2" leave row one tappable and
     * show row two as completed.
     */
    @Override
    public void setData(OtherWork otherWork) {
        otherYuList = otherWork.getNew_user_preview();
        if (otherYuList == null || otherYuList.size() == 0) {
            otherWorkRlYuxi.setVisibility(View.GONE);
        } else {
            otherWorkRlYuxi.setVisibility(View.VISIBLE);
            if (otherYuList.size() == 1) {
                otherRlYu2.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else if (otherYuList.size() < 2) {
                return;
            } else {
                otherRlYu2.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                otherWorkYuxi2.setText("请预习《" + otherYuList.get(1).getSe_name() + "》");
                if ("1".equals(otherYuList.get(1).getStatus())) {
                    otherWorkStaus2.setSelected(false);
                    otherWorkStaus2.setText("去预习");
                } else {
                    otherWorkStaus2.setSelected(true);
                    otherWorkStaus2.setText("已完成");
                }
            }
            // Row one is filled for every non-empty list, after the branch above has dealt with
            // row two.
            otherWorkYuxi.setText("请预习《" + otherYuList.get(0).getSe_name() + "》");
            if ("1".equals(otherYuList.get(0).getStatus())) {
                otherWorkStaus1.setSelected(false);
                otherWorkStaus1.setText("去预习");
            } else {
                otherWorkStaus1.setSelected(true);
                otherWorkStaus1.setText("已完成");
            }
        }
        // The essay section shows uarticle and is hidden when StringUtils.isEmpty reports it
        // empty; the section below applies the same rule to uother.
        if (StringUtils.isEmpty(otherWork.getUarticle())) {
            otherWorkRlZuowen.setVisibility(View.GONE);
        } else {
            otherWorkRlZuowen.setVisibility(View.VISIBLE);
            otherWorkZuowen.setText(otherWork.getUarticle());
        }
        if (StringUtils.isEmpty(otherWork.getUother())) {
            otherWorkRlQita.setVisibility(View.GONE);
        } else {
            otherWorkRlQita.setVisibility(View.VISIBLE);
            otherWorkOther.setText(otherWork.getUother());
        }

    }

    /**
     * Both requests start at once, so the unit list can arrive after the work data. A tap before
     * it arrives refetches it instead of navigating.
     */
    @Override
    public void loadData(boolean pullToRefresh) {

        presenter.getOtherWork(hwid);
        presenter.getUnitlist();
    }

    /**
     * The status label's text doubles as the done flag, so a tap on a row that already reads
     * completed does nothing. If se_type is "2", the preview is reported and the chinese-park
     * route opens with only se_id. For other types the class and type names come from the unit
     * list; without it the tap only refetches the list, the row stays unmarked, and the user has
     * to tap again. After navigating, the row is marked done at once, without waiting for the
     * preview report.
     */
    @OnClick({R.id.other_work_status1, R.id.other_work_status2, R.id.ib_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.other_work_status1) {
            if (!"已完成".equals(otherWorkStaus1.getText().toString())) {
                OtherYu otherYu = otherYuList.get(0);
                if ("2".equals(otherYu.getSe_type())) {
                    presenter.preview(hwid, otherYu.getSe_id(), "语文园地");
                    ARouter.getInstance().build("/explain3/park/chinesepark")
                            .withString("se_id", otherYu.getSe_id()).navigation();
                } else {
                    if (unitlist == null) {
                        presenter.getUnitlist();
                        return;
                    }
                    presenter.preview(hwid, otherYu.getSe_id(), "语文园地");
                    // se_id is sent under both vid and c_seid.
                    ARouter.getInstance().build("/explain3/main/explain3")
                            .withObject("unitlist", unitlist)
                            .withString("un_name", otherYu.getUn_name())
                            .withString("se_name", otherYu.getSe_name())
                            .withString("vid", otherYu.getSe_id())
                            .withString("c_seid", otherYu.getSe_id())
                            .withString("classname", unitlist.getBook_info().getM_classname())
                            .withString("hwid", hwid)
                            .withString("typename", unitlist.getBook_info().getM_typename()).navigation();

                }
                otherWorkStaus1.setSelected(true);
                otherWorkStaus1.setText("已完成");
            }
        } else if (view.getId() == R.id.other_work_status2) {
            if (!"已完成".equals(otherWorkStaus2.getText().toString())) {
                OtherYu otherYu = otherYuList.get(1);
                if ("2".equals(otherYu.getSe_type())) {
                    presenter.preview(hwid, otherYu.getSe_id(), "语文园地");
                    ARouter.getInstance().build("/explain3/park/chinesepark")
                            .withString("se_id", otherYu.getSe_id()).navigation();
                } else {
                    if (unitlist == null) {
                        presenter.getUnitlist();
                        return;
                    }
                    presenter.preview(hwid, otherYu.getSe_id(), "语文园地");
                    ARouter.getInstance().build("/explain3/main/explain3")
                            .withObject("unitlist", unitlist)
                            .withString("un_name", otherYu.getUn_name())
                            .withString("se_name", otherYu.getSe_name())
                            .withString("vid", otherYu.getSe_id())
                            .withString("c_seid", otherYu.getSe_id())
                            .withString("classname", unitlist.getBook_info().getM_classname())
                            .withString("typename", unitlist.getBook_info().getM_typename())
                            .withString("hwid", hwid)
                            .navigation();
                }

                otherWorkStaus2.setSelected(true);
                otherWorkStaus2.setText("已完成");
            }
        } else if (view.getId() == R.id.ib_back) {
            onBack();
        }
    }


    /**
     * System back also goes through onBack, so both exits return the same result code.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Sets result code 10065 for the calling activity, then closes this one.
     */
    private void onBack() {
        setResult(10065);
        finish();
    }

    /**
     * Only stores the list. It neither redraws the screen nor repeats a tap that was dropped while
     * the list was missing.
     */
    @Override
    public void setUnitlist(Unitlist unitlist) {
        this.unitlist = unitlist;
    }
}
