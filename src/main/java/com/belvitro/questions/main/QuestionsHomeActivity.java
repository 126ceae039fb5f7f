/*
 * Shows a paged, sortable feed of questions with a strip of up to three teachers above it, and
 * lets the user open, like, collect, share or comment on each entry. The paging state (page,
 * order_time, grade) goes into loadData, which asks the presenter for a page. Results come back
 * through the view callbacks setData, setTeacherList, showError and the like, collect and share
 * handlers, which update the shared lists and refresh the adapters. Pull-to-refresh, the sort
 * tabs, the grade dialog, most bus events and one activity result code all reset page to 1 before
 * reloading, so setData replaces the list instead of appending to it. The bus subscription made in
 * init is released in onDestroy.
 */
package com.belvitro.questions.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.base.Constants;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.base.EasyPermissions;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.R;
import com.belvitro.questions.apply.ApplyHomeActivity;
import com.belvitro.questions.apply.check.CheckTeacherActivity;
import com.belvitro.questions.askquestion.AskQuestionActivity;
import com.belvitro.questions.askquestion.teacherlist.TeacherList;
import com.belvitro.questions.askquestion.teacherlist.TeacherListActivity;
import com.belvitro.questions.askquestion.teacherlist.teacherinfo.TeacherInfoActivity;
import com.belvitro.questions.center.TeacherCenterActivity;
import com.belvitro.questions.dialog.ChangeGradeDialog;
import com.belvitro.questions.info.QuestionsInfoActivity;
import com.belvitro.questions.utils.Num2WordUtil;
import com.belvitro.questions.widget.AutoCoordinatorLayout;
import com.belvitro.questions.widget.event.QuestionHomeEvent;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 知识积累首页
 */
@Route(path = "/questions/main/questionshome")
public class QuestionsHomeActivity extends BaseActivity<AutoCoordinatorLayout, List<QuestionsHome>,
        QuestionsHomeView, QuestionsHomePresenter> implements QuestionsHomeView, EasyPermissions.PermissionCallbacks {
    @BindView(2131493287)
    @SuppressWarnings("all")
    NestedScrollView nestedScrollView;
    @BindView(2131493412)
    @SuppressWarnings("all")
    AppBarLayout appBarLayout;
    @BindView(2131493503)
    @SuppressWarnings("all")
    SwipeRefreshLayout refreshLayout;
    @BindView(2131493414)
    @SuppressWarnings("all")
    RecyclerView mRecyclerView;
    @BindView(2131493416)
    @SuppressWarnings("all")
    RecyclerView topRecyclerView;
    @BindView(2131493635)
    @SuppressWarnings("all")
    TextView tv_title;
    @BindView(2131493486)
    @SuppressWarnings("all")
    TextView questions_tv_teacher;
    /**
     * Return-to-top button: init hides it, and the scroll listener shows it while the view is
     * scrolled down but not yet at the bottom.
     */
    @BindView(2131493415)
    @SuppressWarnings("all")
    ImageView home_returntop;
    @BindView(2131493418)      //年级
    @SuppressWarnings("all")
    TextView questions_home_tv_grade;
    /**
     * Visible only when setData sees teacher status "1" together with teacher type "1". It is
     * hidden in every other case and by the cancel bus event.
     */
    @BindView(2131493482)      //老师状态提示
    @SuppressWarnings("all")
    TextView questions_tv_teacher_dian;
    /**
     * Sort tabs. Exactly one of the hot and new tabs is selected and bold at a time. A selected
     * hot tab goes with an empty order_time.
     */
    @BindView(2131493419)
    @SuppressWarnings("all")
    TextView questions_home_tv_hot;
    @BindView(2131493420)
    @SuppressWarnings("all")
    TextView questions_home_tv_new;
    /**
     * 最赞，最新，分年级
     */
    @SuppressWarnings("all")
    @OnClick({2131493109, 2131493483, 2131493413, 2131493415, 2131493419, 2131493420, 2131493417, 2131493418})
    public void click(View view) {
        // One handler dispatches every bound click by view id. Ids not matched by any branch do
        // nothing.
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        } else if (view.getId() == R.id.questions_rl_teacher) {
            // A user already marked as a teacher goes straight to the teacher center. Everyone
            // else is routed by teacher_status, which setData copies from each page and the bus
            // events can override.
            if (SharedObj.isTeacher(this)) {
                startActivity(new Intent(QuestionsHomeActivity.this, TeacherCenterActivity.class));
            } else {
                // Statuses "0" and "2" open the check screen. Status "3" and any other value,
                // including null before a page has loaded, open the application screen with
                // request code 1, whose result comes back through onActivityResult.
                if ("0".equals(teacher_status) || "2".equals(teacher_status)) {
                    startActivity(new Intent(QuestionsHomeActivity.this, CheckTeacherActivity.class));
                } else if ("3".equals(teacher_status)) {
                    startActivityForResult(new Intent(QuestionsHomeActivity.this, ApplyHomeActivity.class), 1);
                } else {    //去申请
                    startActivityForResult(new Intent(QuestionsHomeActivity.this, ApplyHomeActivity.class), 1);
                }
            }
        } else if (view.getId() == R.id.questions_home_returntop) {
            // Posted so the jump runs after pending layout. fling(0) stops any ongoing fling
            // before the jump to the top. Expanding the app bar brings its offset back to 0, which
            // lets the offset listener turn pull-to-refresh back on.
            nestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.fling(0);
                    nestedScrollView.fullScroll(View.FOCUS_UP);
                    appBarLayout.setExpanded(true);
                }
            });
        } else if (view.getId() == R.id.questions_home_ask_fab) {
            startActivity(new Intent(QuestionsHomeActivity.this, AskQuestionActivity.class));
        } else if (view.getId() == R.id.questions_home_tv_hot) {
            questions_home_tv_hot.setSelected(true);
            questions_home_tv_new.setSelected(false);
            questions_home_tv_hot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            questions_home_tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Changing the sort restarts from page 1 so setData replaces the list rather than
            // appending to it. The content then jumps to the top without expanding the app bar.
            order_time = "";
            page = 1;
            loadData(true);
            nestedScrollView.fling(0);
            nestedScrollView.fullScroll(View.FOCUS_UP);
        } else if (view.getId() == R.id.questions_home_tv_new) {
            // An analytics event is logged only when the newest tab is chosen.
            MobclickAgent.onEvent(mContext, "zsjl_zx");
            questions_home_tv_hot.setSelected(false);
            questions_home_tv_new.setSelected(true);
            questions_home_tv_hot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            questions_home_tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            order_time = "1";
            page = 1;
            loadData(true);
            nestedScrollView.fling(0);
            nestedScrollView.fullScroll(View.FOCUS_UP);
        } else if (view.getId() == R.id.questions_home_top_teacher_more) {
            Intent intent = new Intent(QuestionsHomeActivity.this, TeacherListActivity.class);
            intent.putExtra("from", "1");
            startActivity(intent);
        } else if (view.getId() == R.id.questions_home_tv_grade) {
            // The listener is attached after show(). The dialog reports the chosen grade as an
            // int, and the callback dismisses the dialog itself.
            ChangeGradeDialog gradeDialog = new ChangeGradeDialog(QuestionsHomeActivity.this, R.style.dialog_notitle);
            gradeDialog.show();
            gradeDialog.setOnGradeClickListener(new ChangeGradeDialog.OnGradeClickListener() {
                        @Override
                        public void onGrade(ChangeGradeDialog dialog, int grade) {
                            // Grade 0 is sent as an empty grade string, while the raw int, 0
                            // included, is saved so init can restore it. For example, picking 3
                            // sends "3" and saves 3.
                            if (grade == 0) {
                                QuestionsHomeActivity.this.grade = "";
                            } else {
                                QuestionsHomeActivity.this.grade = grade + "";
                            }
                            SharedObj.setQuestionGrade(QuestionsHomeActivity.this, grade);
                            questions_home_tv_grade.setText(Num2WordUtil.gradenum2Word(grade) + "年级");
                            dialog.dismiss();
                            page = 1;
                            loadData(true);
                        }
                    });
        }
    }

    /**
     * Created lazily by the first setData call. Later pages only notify it.
     */
    private QuestionsHomeListAdapter adapter;
    private QuestionsHomeTopAdapter topAdapter;
    /**
     * Backing list shared by the list adapter, the bus subscriber and every positional callback.
     * Positions handed to those callbacks index it directly, so they must refer to its current
     * contents.
     */
    private List<QuestionsHome> lists;
    private RxSubscriber questionHomeSubscriber;
    public static final int REQUEST_READ_PERM = 102;

    /**
     * Full teacher list from the last setTeacherList call.
     */
    private List<TeacherList> tLists;

    /**
     * The first three teachers at most. The top adapter keeps this same list object, so clearing
     * and refilling it changes what the strip shows.
     */
    private List<TeacherList> tempLists;

    private String order_time = ""; //空为最热，1为最新
    private String grade = "";      //年级
    /**
     * Null until the first non-null page arrives. After that it is overwritten by each page and by
     * bus events "4" and "5".
     */
    private String teacher_status;     //老师状态
    /**
     * Allows at most one like request in flight at a time. It is cleared by setZanResult or
     * setZanError.
     */
    private boolean isZaning = false;
    /**
     * Allows at most one collect request in flight at a time. It is cleared by setShoucangResult
     * or setShoucangError.
     */
    private boolean isShoucanging = false;

    /**
     * Next page number to request. setData raises it after each non-null page, so once the first
     * page lands it is 2.
     */
    private int page = 1;

    private boolean canLoad = true;

    /**
     * Last vertical offset reported by the app bar. It is 0 when fully expanded and negative as
     * the bar collapses. The teacher strip's scroll listener reads it.
     */
    private int appBarOffset = 0;

    /**
     * Position of the last share tap. The permission result reuses it to retry the share.
     */
    private int index;

    /**
     * Storage permissions that can be passed to checkMyPermission.
     */
    private String[] permiss = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity_questions_home);
    }

    @Override
    protected void init() {
        tv_title.setText("知识积累");
        home_returntop.setVisibility(View.GONE);
        // Runs while no grade has been chosen in this session and restores the saved grade. A
        // saved 0 becomes an empty grade, just as in the grade dialog.
        if (StringUtils.isEmpty(grade)) {
            int questionGrade = SharedObj.getQuestionGrade(QuestionsHomeActivity.this);
            if (questionGrade == 0) {
                grade = "";
            } else {
                grade = questionGrade + "";
            }
            // The label uses the raw saved number, so 0 also goes through gradenum2Word.
            questions_home_tv_grade.setText(Num2WordUtil.gradenum2Word(SharedObj.getQuestionGrade
                    (QuestionsHomeActivity.this)) + "年级");
        }


        // The lists are created here, so setData and the callbacks can use them without null
        // checks. The top adapter later holds tempLists itself.
        tLists = new ArrayList<>();
        tempLists = new ArrayList<>();
        lists = new ArrayList<>();


        // Nested scrolling is off in both lists, so the outer NestedScrollView does the vertical
        // scrolling and its listener handles the bottom check.
        topRecyclerView.setNestedScrollingEnabled(false);
        topRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll of the horizontal teacher strip turns pull-to-refresh off, so a
                // sideways swipe is not read as a pull. When the strip comes to rest it is turned
                // back on if the app bar is fully expanded.
                refreshLayout.setEnabled(newState == RecyclerView.SCROLL_STATE_IDLE && appBarOffset == 0);
            }
        });

        mRecyclerView.setNestedScrollingEnabled(false);
        // The default tab is hot, matching the initial empty order_time.
        questions_home_tv_hot.setSelected(true);
        questions_home_tv_new.setSelected(false);
        questions_home_tv_hot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        questions_home_tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        refreshLayout.setColorSchemeResources(R.color.refresh1, R.color.refresh2, R.color.refresh3, R.color.refresh4);
        //仅在AppBarLayout完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Pull-to-refresh is allowed only at offset 0, so pulling down while the bar is
                // collapsed does not start a refresh. While a refresh is running its enabled state
                // is left unchanged.
                appBarOffset = i;
                if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setEnabled(i == 0);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page.
                page = 1;
                loadData(true);
            }
        });

        //滑到底部加载更多，否则切换返回顶部按钮的显示
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom check: the content height minus the viewport height is the largest
                // possible scrollY. For example, with 3000 px of content in a 1200 px view, the
                // next page loads once scrollY reaches 1800. Only canLoad gates repeated calls
                // here; it is cleared while a page loads, set again by setData for a non-null
                // page or by showError, and left false when a null page arrives.
                if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (canLoad) {
                        canLoad = false;
                        loadData(true);
                    }
                } else if (scrollY > 0) {
                    home_returntop.setVisibility(View.VISIBLE);
                } else {
                    home_returntop.setVisibility(View.GONE);
                }
            }
        });
        // Each event carries a type string and a position in lists. The handler patches that row
        // in place or, for unknown types, reloads from page 1.
        questionHomeSubscriber = new RxSubscriber<QuestionHomeEvent>() {
            @Override
            public void _onNext(QuestionHomeEvent o) {
                if ("1".equals(o.getType())) {     //赞
                    setZanResult(o.getIs_appreciate_collection(), o.getPosition());
                } else if ("2".equals(o.getType())) {      //收藏
                    setShoucangResult(o.getIs_appreciate_collection(), o.getPosition());
                } else if ("3".equals(o.getType())) {      //评论
                    // Adds one comment with an empty count read as 0, so "" becomes "1" and "4"
                    // becomes "5". Then only that row is redrawn.
                    lists.get(o.getPosition()).setComment_num(Integer.parseInt(StringUtils.isEmpty(lists.get(o
                            .getPosition()).getComment_num()) ? "0" : lists.get(o.getPosition())
                            .getComment_num()) + 1 + "");
                    if (adapter != null) {
                        adapter.notifyItemChanged(o.getPosition());
                    }
                } else if ("4".equals(o.getType())) {      //取消
                    // Cancelling teacher status drops the local teacher flag. A later click on the
                    // teacher entry then falls through to the application screen.
                    teacher_status = "4";
                    SharedObj.setIsTeacher(QuestionsHomeActivity.this, false);
                    questions_tv_teacher_dian.setVisibility(View.GONE);
                } else if ("5".equals(o.getType())) {      //已经申请
                    teacher_status = "2";
                } else {
                    // Any other type, null included, reloads from page 1.
                    page = 1;
                    loadData(true);
                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {

            }
        };
        // The subscription stays active until onDestroy unsubscribes it.
        RxBus.getInstance().toObserverable(QuestionHomeEvent.class).subscribe(questionHomeSubscriber);
    }

    @Override
    @NonNull
    public QuestionsHomePresenter createPresenter() {
        return new QuestionsHomePresenter();
    }

    @Override
    public void setData(List<QuestionsHome> list) {
        // A page-1 result always clears old rows first, even when the new page is null, so an
        // empty reload leaves an empty list.
        if (page == 1) {
            lists.clear();
        }
        // A null page means there is nothing more. canLoad stays false, so scrolling to the bottom
        // stops requesting until a later non-null page sets it again. The toast appears only past
        // the first page.
        if (null != list) {
            canLoad = true;
            page++;
            // The teacher state is taken from the first item of every non-null page. It updates
            // the saved teacher flag and the status dot.
            teacher_status = list.get(0).getTeacher_status();
            if ("1".equals(teacher_status)) {
                SharedObj.setIsTeacher(QuestionsHomeActivity.this, true);
                if ("1".equals(list.get(0).getTeacher_type())) {
                    questions_tv_teacher_dian.setVisibility(View.VISIBLE);
                } else {
                    questions_tv_teacher_dian.setVisibility(View.GONE);
                }

            } else {
                SharedObj.setIsTeacher(QuestionsHomeActivity.this, false);
                questions_tv_teacher_dian.setVisibility(View.GONE);

            }
            lists.addAll(list);
        } else {
            canLoad = false;
            if (page > 1) {
                ToastUtil.show("暂无更多内容");
            }
        }
        // The first call sets up the layout manager, click handlers and adapter. Later calls only
        // notify the existing adapter, which already holds lists.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            manager.setAutoMeasureEnabled(true);
            mRecyclerView.setLayoutManager(manager);
            adapter = new QuestionsHomeListAdapter(mContext, lists);
            adapter.setOnItemClickListener(new QuestionsHomeListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Rows of type "4" are ads. Their fields are copied into an AdvertisementNew
                    // and routed through the scheme jump, and a null postcard means nothing is
                    // opened.
                    if ("4".equals(lists.get(position).getType())) {      //广告
                        AdvertisementNew an = new AdvertisementNew();
                        QuestionsHome home = lists.get(position);
                        an.setAp_href(home.getAp_href());
                        an.setAp_hreftype(home.getAp_hreftype());
                        an.setAp_id(home.getAp_id());
                        an.setAp_image(home.getAp_image());
                        an.setAp_name(home.getAp_name());
                        an.setAp_params(home.getAp_params());

                        Postcard postcard = SchemeJumpNewUtil.jump(mContext, an);
                        if (postcard != null) {
                            postcard.navigation();
                        }
                    } else {
                        // Other rows open the detail screen with the question id and the row
                        // position.
                        Intent intent = new Intent(QuestionsHomeActivity.this, QuestionsInfoActivity.class);
                        intent.putExtra("question_id", lists.get(position).getPr_id());
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }

                }
            });

            adapter.setOnBottomFunctionListener(new QuestionsHomeListAdapter.OnBottomFunctionListener() {
                @Override
                public void onZan(View view, int position, String check) {
                    // A second tap while a like request is pending is ignored.
                    if (!isZaning) {
                        isZaning = true;
                        presenter.zan(lists.get(position).getPr_id(), "1", check, position);
                    }
                }

                @Override
                public void onShoucang(View view, int position, String check) {
                    // A second tap while a collect request is pending is ignored.
                    if (!isShoucanging) {
                        isShoucanging = true;
                        presenter.shoucang(lists.get(position).getPr_id(), check, position);
                    }
                }

                @Override
                public void onShare(View view, int position) {
                    // The position is saved before the check so the permission result can retry
                    // the same row.
                    index = position;
                    if (SDCardUtils.ExistSDCard()) {
                        shareQuestion(position);
                    } else {
                        ToastUtil.show("SD卡不存在");
                    }
                }

                @Override
                public void onPinglun(View view, int position) {
                    Intent intent = new Intent(QuestionsHomeActivity.this, QuestionsInfoActivity.class);
                    intent.putExtra("question_id", lists.get(position).getPr_id());
                    intent.putExtra("position", position);
                    // The comment count is parsed as a number. A count above zero also asks the
                    // detail screen to jump to the comments, while an empty or zero count does
                    // not.
                    if (!StringUtils.isEmpty(lists.get(position).getComment_num()) && Double.parseDouble(lists.get(position).getComment_num()) > 0) {
                        intent.putExtra("locationpinglun", true);
                    }
                    startActivity(intent);
                }
            });
            // Stable ids plus the disabled change animations below keep notifyItemChanged from
            // flashing the edited row.
            adapter.setHasStableIds(true);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // This runs on every call. The cast relies on the list's item animator being a
        // SimpleItemAnimator, which the default animator is.
        SimpleItemAnimator item = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        item.setSupportsChangeAnimations(false);
    }

    /**
     * Replaces the teacher data, shows at most three teachers and ends the refresh spinner. The
     * list is not stopped by setData.
     */
    @Override
    public void setTeacherList(List<TeacherList> list) {

        if (null == tLists) {
            tLists = new ArrayList<>();
        } else {
            tLists.clear();
        }
        if (null != list) {
            tLists.addAll(list);
        }
        tempLists.clear();
        // Caps the strip at three. For example, five teachers show the first three and two
        // teachers show both.
        if (tLists.size() > 3) {
            for (int i = 0; i < 3; i++) {
                tempLists.add(tLists.get(i));
            }
        } else {
            tempLists.addAll(tLists);
        }
        // A new horizontal layout manager is set on every call, even when the adapter already
        // exists.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(manager);

        if (topAdapter == null) {
            topAdapter = new QuestionsHomeTopAdapter(mContext, tempLists);
            topAdapter.setOnItemClickListener(new QuestionsHomeTopAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clicks read from tempLists, the same list the strip displays, so positions
                    // match what is shown.
                    Intent intent = new Intent(QuestionsHomeActivity.this, TeacherInfoActivity.class);
                    intent.putExtra("teacher_id", tempLists.get(position).getTeacher_id());
                    intent.putExtra("from", "1");
                    startActivity(intent);
                }
            });
            topRecyclerView.setAdapter(topAdapter);
        } else {
            topAdapter.notifyDataSetChanged();
        }

        // The spinner ends here when teacher data arrives.
        stopRefresh();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Sends the current page, grade and sort. Every caller in this class passes true.
        presenter.getData(pullToRefresh, page, grade, order_time);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // A failed load lets the next bottom scroll ask for the same page again.
        canLoad = true;
        super.showError(e, pullToRefresh);
    }

    @Override
    public void setZanResult(String check, int position) {
        isZaning = false;
        if ("1".equals(check)) {
            lists.get(position).setIs_appreciate_check("1");
            lists.get(position).setAppreciate_count(Integer.parseInt(lists.get(position).getAppreciate_count()) + 1
                    + "");
        } else {
            lists.get(position).setAppreciate_count(Integer.parseInt(lists.get(position).getAppreciate_count()) - 1
                    + "");
            lists.get(position).setIs_appreciate_check("0");
        }
        // Only the changed row is redrawn.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setZanError(String error_message) {
        // Clearing the guard lets the user try again after a failure.
        isZaning = false;
        ToastUtil.show(error_message);
    }

    @Override
    public void setShoucangResult(String check, int position) {
        isShoucanging = false;
        if ("1".equals(check)) {
            lists.get(position).setIs_collection_check("1");
            lists.get(position).setCollection_count(Integer.parseInt(StringUtils.isEmpty(lists.get(position).getCollection_count()) ? "0" : lists.get(position).getCollection_count()) + 1 + "");
        } else {
            lists.get(position).setCollection_count(Integer.parseInt(StringUtils.isEmpty(lists.get(position).getCollection_count()) ? "0" : lists.get(position).getCollection_count()) - 1 + "");
            lists.get(position).setIs_collection_check("0");
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setShoucangError(String error_message) {
        // Clearing the guard lets the user try again after a failure.
        isShoucanging = false;
        ToastUtil.show(error_message);
    }

    @Override
    public void addShareNum(int position) {
        lists.get(position).setShare_count(Integer.parseInt(StringUtils.isEmpty(lists.get(position)
                .getShare_count()) ? "0" : lists.get(position).getShare_count()) + 1 + "");
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * The only request code that onRequestPermissionsResult acts on.
     */
    private int REQUEST_CODE = 1002;

    /**
     * Builds a web share for the row: a link made from the base item URL plus the question id, the
     * question title, a fixed subtitle and the app logo as thumbnail. It opens a board limited to
     * four platforms. Only a successful share reports back to the presenter and posts an
     * AddFlowerEvent.
     */
    private void shareQuestion(int position) {


        UMImage image = new UMImage(this, R.mipmap.logoclient);
        UMWeb web = new UMWeb(String.format(Constants.Url.ASK_QUESTION_HONE_ITEM + lists.get(position).getPr_id()));
        web.setTitle(lists.get(position).getTitle());
        web.setDescription(getString(R.string.questions_share_question_vice_title));
        web.setThumb(image);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show("分享成功");
                        // The position captured at share time is used again here when the callback
                        // fires.
                        presenter.shareadd(lists.get(position).getPr_id(), position);
                        RxBus.getInstance().post(new AddFlowerEvent());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.show("分享失败" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.show("取消分享");
                    }
                }).open(config);

    }

    @Override
    public void stopRefresh() {
        // The guard means a call with no refresh running does nothing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    private static final int REQUEST_IMAGE = 10086;
    private static final int REQUEST_CAMERA = 10010;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 10111 from any request reloads the feed from page 1. The result is then
        // passed to the base class and to the share library, which needs activity results for
        // shares it starts.
        if (resultCode == 10111) {
            page = 1;
            loadData(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the bus from calling into this activity after it is destroyed. The
        // null assignment keeps a second call harmless.
        super.onDestroy();
        if (null != questionHomeSubscriber) {
            questionHomeSubscriber.unsubscribe();
            questionHomeSubscriber = null;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when at least one permission was permanently denied. The dialog offers
            // the app settings screen and uses REQUEST_READ_PERM as its request code.
            new AppSettingsDialog.Builder(this, "当前App需要申请读写权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(REQUEST_READ_PERM)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored here.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Every result must be granted. An empty result array leaves granted true, so the share is
        // retried for the saved index.
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            shareQuestion(index);
        } else {
            // On any denial the user is sent to the app details page with an explanation.
            PermissionUtil.openAppDetails(this, "为了更好地下载试卷、观看课程、更换头像、分享课程，" +
                    "需要您开启存储功能。");
        }
    }


    /**
     * 检查权限
     */
    private boolean checkMyPermission(String[] _Permissions) {

        // A null or empty array counts as granted. Otherwise the first permission not yet granted
        // makes the method return false.
        if (_Permissions != null && _Permissions.length > 0) {

            for (String permission : _Permissions) {

                if (ContextCompat.checkSelfPermission(this, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

            return true;

        }

        return true;

    }

}
