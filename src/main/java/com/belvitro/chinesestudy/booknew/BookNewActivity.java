/*
 * Lets the user pick a semester, grade and textbook publisher from three single-choice tag
 * layouts, then submits the choice through BookNewPresenter. init reads the intent extras;
 * loadData asks the presenter for the option lists, which come back through setData to fill the
 * adapters and preselect defaults. The tag listeners keep s_type, g_type, e_id and the positions
 * current. The confirm click checks those values and calls one of two presenter requests. Their
 * success callbacks store a grade flag and finish, either returning a result intent or posting a
 * "practice" event.
 */
package com.belvitro.chinesestudy.booknew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.base.widget.flowtab.OnTagSelectListener;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.book.BookPublishAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/booknew/booknew")
public class BookNewActivity extends BaseActivity<LinearLayout, BookNew, BookNewView, BookNewPresenter> implements BookNewView {
    @BindView(R.id.booknew_term)
    FlowTagLayout booknewTerm;
    @BindView(R.id.booknew_grade)
    FlowTagLayout booknewGrade;
    @BindView(R.id.booknew_teachbook)
    FlowTagLayout booknewTeachbook;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    private List<BookNew.PubfromBean> pubfrom;
    private List<BookNew.GradeBean> grade;
    private List<BookNew.SemesterBean> semester;
    private BookPublishAdapter termAdapter;
    private BookPublishAdapter gradeAdapter;
    private BookPublishAdapter teachbookAdapter;
    /**
     * Positions are adapter indexes, and -1 means nothing is chosen. s_type and g_type hold the
     * server type codes sent on confirm, and -1 in either blocks onView. hasmid starts at 0 and is
     * taken from the chosen publisher; it decides how many grades are listed.
     */
    private int termPosition = -1, gradePosition = -1, teachbookPosition = -1, s_type = -1, g_type = -1, hasmid;
    private String e_id;

    /**
     * Result code for setResult, read from the type_book extra, which defaults to 0.
     */
    private int TYPE;
    private boolean hidechu = false, fou;
    private String tblx, publishName;
    /**
     * Non-zero nianji and xueqi override the server defaults in setData, and when both are set
     * onView takes the practice request.
     */
    private int nianji, xueqi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booknew);
    }

    @NonNull
    @Override
    public BookNewPresenter createPresenter() {
        return new BookNewPresenter();
    }

    @Override
    protected void init() {
        TYPE = getIntent().getIntExtra("type_book", 0);
        // hidechu forces the six-grade list whatever the publisher's hasmid is.
        hidechu = getIntent().getBooleanExtra("hidechu", false);
        tblx = getIntent().getStringExtra("tblx");
        tvTitle.setText("切换教材");
        try {
            nianji = getIntent().getIntExtra("nianji", 0);
            xueqi = getIntent().getIntExtra("xueqi", 0);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the option lists in a fixed order: semester, publisher, then grade, because the grade
     * list's length depends on the hasmid of the default publisher. In each list the entry with
     * isDefault 1 becomes the preselected position, and if several are flagged the last one wins.
     */
    @Override
    public void setData(BookNew bookNew) {
        List<String> date = new ArrayList<>();
        List<String> publish = new ArrayList<>();
        semester = bookNew.getSemester();
        List<String> semesterList = new ArrayList<>();
        /**
         * 学期选择
         */
        if (semester != null && semester.size() > 0) {
            for (int i = 0; i < semester.size(); i++) {
                semesterList.add(semester.get(i).getS_name());
                if (semester.get(i).getIsDefault() == 1) {
                    termPosition = i;
                    s_type = semester.get(i).getS_type();
                }
            }
        }
        //设置默认的学期
        if (xueqi != 0) {
            // Treats the semester type as a one-based index: xueqi 2 sets s_type 2 and preselects
            // index 1, replacing any isDefault semester.
            s_type = xueqi;
            termPosition = xueqi - 1;
        }
        termAdapter = new BookPublishAdapter(this, termPosition);
        //单选
        booknewTerm.setTagCheckedMode(1);
        booknewTerm.setAdapter(termAdapter);
        booknewTerm.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // The loop keeps the last index it is given. An empty selection means the tag was
                // deselected, so s_type falls back to -1 and onView refuses to submit.
                if (selectedList != null && selectedList.size() > 0) {
                    for (int index : selectedList) {
                        termPosition = index;
                        s_type = semester.get(index).getS_type();
                    }
                } else {
                    s_type = -1;
                }
            }
        });
        termAdapter.onlyAddAll(semesterList);

        /**
         * 出版社选择
         */
        pubfrom = bookNew.getPubfrom();
        if (pubfrom != null && pubfrom.size() > 0) {
            for (int j = 0; j < pubfrom.size(); j++) {
                publish.add(pubfrom.get(j).getE_name());
                if (pubfrom.get(j).getIsDefault() == 1) {
                    teachbookPosition = j;
                    e_id = pubfrom.get(j).getE_id();
                    hasmid = pubfrom.get(j).getHasmid();
                    publishName = pubfrom.get(j).getE_name();
                }
            }
        }
        teachbookAdapter = new BookPublishAdapter(this, teachbookPosition);
        booknewTeachbook.setTagCheckedMode(1);
        booknewTeachbook.setAdapter(teachbookAdapter);
        // This listener reads grade and gradeAdapter, which are only assigned further down in
        // setData. A publisher change rebuilds the grade tags from the shared date list according
        // to the new publisher's hasmid.
        booknewTeachbook.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    for (int index : selectedList) {
                        teachbookPosition = index;
                        e_id = pubfrom.get(index).getE_id();
                        hasmid = pubfrom.get(index).getHasmid();
                        publishName = pubfrom.get(index).getE_name();
                        date.clear();
                        // hasmid 0 or hidechu lists only the first six grades, so grade needs at
                        // least six entries. A remembered grade position above 5 is dropped and
                        // g_type reset.
                        if (hasmid == 0 || hidechu) {
                            //默认的
                            for (int j = 0; j < 6; j++) {
                                date.add(grade.get(j).getG_name());
                            }
                            gradeAdapter.setDefPosition(gradePosition);
                            if (gradePosition > 5) {
                                gradeAdapter.setDefPosition(-1);
                                g_type = -1;
                            }
                        }else if (hasmid == 1) {
                            for (int j = 0; j < grade.size(); j++) {
                                date.add(grade.get(j).getG_name());
                            }
                        }
                        // A hasmid other than 0 or 1, without hidechu, leaves date empty, so the
                        // grade tags are cleared.
                        gradeAdapter.clearAndAddAll(date);
                    }
                } else {
                    // Deselecting the publisher clears e_id, which onView checks with
                    // StringUtils.isEmpty before submitting.
                    e_id = "";
                }
            }
        });
        teachbookAdapter.onlyAddAll(publish);

        /**
         * 年级选择
         */
        grade = bookNew.getGrade();
        if (grade != null && grade.size() > 0) {
            // hasmid here is the default publisher's value from the loop above, or 0 if none was
            // flagged, so the six-grade list is the fallback.
            if (hasmid == 0 || hidechu == true) {
                //默认的
                for (int i = 0; i < 6; i++) {
                    date.add(grade.get(i).getG_name());
                    if (grade.get(i).getIsDefault() == 1) {
                        gradePosition = i;
                        g_type = grade.get(i).getG_type();
                    }
                }
            }else if (hasmid == 1){
                for (int i = 0; i < grade.size(); i++) {
                    date.add(grade.get(i).getG_name());
                    if (grade.get(i).getIsDefault() == 1) {
                        gradePosition = i;
                        g_type = grade.get(i).getG_type();
                    }
                }
            }
        }
        //默认年级
        if (nianji != 0) {
            // nianji 3 sets g_type 3 and preselects index 2, replacing any isDefault grade.
            g_type = nianji;
            gradePosition = nianji - 1;
        }
        gradeAdapter = new BookPublishAdapter(this, gradePosition);
        booknewGrade.setTagCheckedMode(1);
        booknewGrade.setAdapter(gradeAdapter);
        booknewGrade.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    for (int index : selectedList) {
                        gradePosition = index;
                        g_type = grade.get(index).getG_type();
                    }
                } else {
                    g_type = -1;
                }
            }
        });
        // date is both the initial grade list and the list the publisher listener later clears and
        // refills.
        gradeAdapter.onlyAddAll(date);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getBook();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.booknew_tv_sure)
    public void onView() {
        // The checks run in the order semester, grade, textbook, so only the first missing choice
        // is reported.
        if (s_type == -1) {
            ToastUtil.show("请选择学期");
            return;
        }
        if (g_type == -1) {
            ToastUtil.show("请选择年级");
            return;
        }
        if (StringUtils.isEmpty(e_id)) {
            ToastUtil.show("请选择教材");
            return;
        }
        // When both nianji and xueqi are set, the practice request sends only semester and grade.
        // Otherwise the full change is sent with publisher id, result code and publisher name.
        if (nianji != 0 && xueqi != 0) {
            presenter.setPracticeNew(this, s_type, g_type);
        } else {
            presenter.setBookNew(this, s_type, g_type, e_id, TYPE, publishName);
        }
    }

    @Override
    public void changeSuccess(BookBean bookBean) {
        // Stores whether g_type is 6 or below: grade type 7 stores false and 6 stores true.
        if (g_type > 6) {
            SharedObj.setEleGrade(mContext, false);
        } else {
            SharedObj.setEleGrade(mContext, true);
        }
        Intent intent = new Intent();
        intent.putExtra("publishName", publishName);
        intent.putExtra("mid", bookBean.getMid());
        // Returns the publisher name and the response's mid, with TYPE as the result code.
        setResult(TYPE, intent);
        finish();
    }

    @Override
    public void changePractice() {
        if (g_type > 6) {
            SharedObj.setEleGrade(mContext, false);
        } else {
            SharedObj.setEleGrade(mContext, true);
        }
        finish();
        // This path returns no result intent. After finishing, it posts an EventBean tagged
        // "practice" on the default EventBus.
        EventBus.getDefault().post(new EventBean("practice"));
    }
}
