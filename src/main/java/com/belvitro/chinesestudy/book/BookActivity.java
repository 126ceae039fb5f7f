/*
 * Screen for choosing a textbook by semester, grade and publisher, then sending that choice to the
 * server. onCreate reads the starting choice from the intent and checks the matching radio
 * buttons. The radio listeners and the publisher tag listener keep semester, grade, publishTg_id
 * and publishName current. loadData asks the presenter for the publisher list, which arrives
 * through setData and builds the tags. The confirm button passes the current fields to the
 * presenter, which closes the screen on success.
 */
package com.belvitro.chinesestudy.book;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.MultiLineRadioGroup;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.base.widget.flowtab.OnTagSelectListener;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.Publish;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/book/book")
public class BookActivity extends BaseActivity<RelativeLayout, Publish, BookView, BookPresenter>
        implements BookView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_book_ftl_publish)
    FlowTagLayout ftl_publish;
    @BindView(R.id.activity_book_rg_semester)
    RadioGroup rg_semester;
    @BindView(R.id.activity_book_rb_up)
    RadioButton rb_up;
    @BindView(R.id.activity_book_rb_down)
    RadioButton rb_down;
    @BindView(R.id.activity_book_rg_grade)
    MultiLineRadioGroup rg_grade;
    @BindView(R.id.activity_book_rb_one)
    RadioButton rb_one;
    @BindView(R.id.activity_book_rb_two)
    RadioButton rb_two;
    @BindView(R.id.activity_book_rb_three)
    RadioButton rb_three;
    @BindView(R.id.activity_book_rb_four)
    RadioButton rb_four;
    @BindView(R.id.activity_book_rb_five)
    RadioButton rb_five;
    @BindView(R.id.activity_book_rb_six)
    RadioButton rb_six;
    private BookPublishAdapter mBookPublishAdapter;
    //出版社list
    private List<Publish.DataBean> publishes;
    private List<String> names;
    //出版社status,0时不显示,1显示
    private String status;
    /**
     * Result code passed to setResult when the change succeeds. It comes from the type_book extra
     * and defaults to 0.
     */
    private int TYPE;
    /**
     * Index of the chosen publisher in publishes. It is also the tag shown as selected when the
     * adapter is built.
     */
    private int delPosition = 0;
    /**
     * Publisher id sent on confirm. It is "1" unless the m_eid extra overrides it, and it becomes
     * empty when the tag selection is cleared.
     */
    private String publishTg_id = "1";
    private String title;
    private int semester = 1;
    private int grade = 1;
    private String publishName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        TYPE = getIntent().getIntExtra("type_book", 0);
        title = getIntent().getStringExtra("title");
        // The three extras are read together. Once m_type is non-empty, both m_type and m_class
        // must parse as integers, or parseInt throws NumberFormatException.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("m_type"))) {
            semester = Integer.parseInt(getIntent().getStringExtra("m_type"));
            grade = Integer.parseInt(getIntent().getStringExtra("m_class"));
            publishTg_id = getIntent().getStringExtra("m_eid");
        }
        // This runs before initEvent attaches the listeners, so these checks do not pass through
        // them. The fields already hold the same values.
        setDefault(semester, grade);
        tv_title.setText(title);
        // setData appends publisher names to this list, so it must exist before data arrives.
        names = new ArrayList<>();
        initEvent();
    }

    @OnClick(R.id.activity_book_tv_sure)
    public void onClick(View view) {
        // Semester and grade go to the presenter as decimal strings, such as "2" and "5".
        presenter.change(this, "" + semester, "" + grade, publishTg_id, TYPE, publishName);
    }

    @OnClick(R.id.ib_back)
    public void OnClick() {
        finish();
    }

    private void initEvent() {
        rg_semester.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb_up counts as the second semester.
                if (checkedId == R.id.activity_book_rb_up) {
                    rb_up.setChecked(true);
                    semester = 1;
                } else {
                    rb_down.setChecked(true);
                    semester = 2;
                }
            }
        });
        rg_grade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unrecognised id leaves grade unchanged.
                if (checkedId == R.id.activity_book_rb_one) {
                    rb_one.setChecked(true);
                    grade = 1;
                } else if (checkedId == R.id.activity_book_rb_two) {
                    rb_two.setChecked(true);
                    grade = 2;
                } else if (checkedId == R.id.activity_book_rb_three) {
                    rb_three.setChecked(true);
                    grade = 3;
                } else if (checkedId == R.id.activity_book_rb_four) {
                    rb_four.setChecked(true);
                    grade = 4;
                } else if (checkedId == R.id.activity_book_rb_five) {
                    rb_five.setChecked(true);
                    grade = 5;
                } else if (checkedId == R.id.activity_book_rb_six) {
                    rb_six.setChecked(true);
                    grade = 6;
                }
            }
        });
    }

    @NonNull
    @Override
    public BookPresenter createPresenter() {
        return new BookPresenter();
    }

    @Override
    public void setData(Publish data) {
        status = data.getStutas();
        // Status "0" hides the second-semester button. Any other value, including null, shows it.
        if ("0".equals(status)) {
            rb_down.setVisibility(View.GONE);
        } else {
            rb_down.setVisibility(View.VISIBLE);
        }
        publishes = data.getData();
        // Collects the tag names and finds the entry whose E_id equals publishTg_id. For example,
        // ids "3", "1", "5" with publishTg_id "1" give delPosition 1. With no match, delPosition
        // keeps its earlier value.
        for (int i = 0; i < publishes.size(); i++) {
            names.add(publishes.get(i).getE_name());
            if (publishTg_id.equals(publishes.get(i).getE_id())) {
                delPosition = i;
            }
        }
        mBookPublishAdapter = new BookPublishAdapter(this, delPosition);
        // single-choice mode
        ftl_publish.setTagCheckedMode(1);
        ftl_publish.setAdapter(mBookPublishAdapter);
        ftl_publish.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    // If several indices arrive, the last one sets the id and the name.
                    for (int index : selectedList) {
                        delPosition = index;
                        publishTg_id = publishes.get(index).getE_id();
                        publishName = publishes.get(index).getE_name();
                    }
                } else {
                    // Clearing the selection empties the id but leaves publishName as it was.
                    publishTg_id = "";
                }
            }
        });
        mBookPublishAdapter.onlyAddAll(names);
        // Re-reads the id and name at delPosition, so an unmatched publishTg_id falls back to that
        // entry. publishes must be non-empty at this point.
        publishTg_id = publishes.get(delPosition).getE_id();
        publishName = publishes.get(delPosition).getE_name();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        showLoading(false);
        presenter.getVersions();
    }

    /**
     * A semester other than 1 checks the second-semester button. A grade outside 1 to 6 leaves no
     * grade button checked.
     */
    private void setDefault(int semeter, int grate) {
        //一上 二下
        if (semeter == 1) {
            rb_up.setChecked(true);
        } else {
            rb_down.setChecked(true);
        }
        if (grate == 1) {
            rb_one.setChecked(true);
        } else if (grate == 2) {
            rb_two.setChecked(true);
        } else if (grate == 3) {
            rb_three.setChecked(true);
        } else if (grate == 4) {
            rb_four.setChecked(true);
        } else if (grate == 5) {
            rb_five.setChecked(true);
        } else if (grate == 6) {
            rb_six.setChecked(true);
        }
    }
}
