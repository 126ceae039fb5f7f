/*
 * Shows one user's teacher-correction page: a header with avatar, name and counts, and a paged
 * list of compositions. loadData sends the current page to TeacherModifyPresenter, and the result
 * comes back through setData. setData appends the rows to mData, fills the header on page 1 and
 * hands the list to the adapter. Swipe refresh, the adapter's load-more callback and EventBus
 * events all drive this same cycle; refresh and events first reset page, adapter and list. Clicks
 * go through onclick, whose upload branch reads the bean saved by initView.
 */
package com.belvitro.article.teachermodify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvitro.article.R;
import com.belvitro.article.TSwipeRefreshLayout;
import com.belvitro.article.privilege.PrivilegeActivity;
import com.belvitro.article.teachermodify.uploading.TeacherUploadingActivity;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through ARouter under this path.
 */
@Route(path = "/article/teachermodify/TeacherModifyActivity")
public class TeacherModifyActivity extends BaseActivity<RelativeLayout, TeacherModifyBean, TeacherModifyView, TeacherModifyPresenter> implements TeacherModifyView {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.activity_teacher_modify_yes_image_conver)
    ImageView activity_teacher_modify_yes_image_conver;

    @BindView(R.id.ctivity_teacher_refresh_layout)
    TSwipeRefreshLayout ctivity_teacher_refresh_layout;

    @BindView(R.id.activity_teacher_modify_yes_text_name)
    TextView activity_teacher_modify_yes_text_name;

    @BindView(R.id.activity_teacher_modify_yes_text_tongxue)
    TextView activity_teacher_modify_yes_text_tongxue;

    @BindView(R.id.activity_teacher_modify_yes_text_number)
    TextView activity_teacher_modify_yes_text_number;

    @BindView(R.id.activity_teacher_modify_yes_image_go)
    ImageView activity_teacher_modify_yes_image_go;

    @BindView(R.id.activity_teacher_recy)
    RecyclerView activity_teacher_recy;

    @BindView(R.id.activity_teacher_rela_no)
    RelativeLayout activity_teacher_rela_no;

    @BindView(R.id.activity_reacher_text_uploading)
    TextView activity_reacher_text_uploading;

    @BindView(R.id.activity_reacher_text_scroll)
    ScrollView activity_reacher_text_scroll;

    @BindView(R.id.ib_back)
    RelativeLayout ib_back;

    /**
     * Built lazily by initRecy; setting it to null before a reload makes initRecy create a fresh
     * adapter over the new mData.
     */
    private TeacherModifyAdapter teacherModifyAdapter;

    /**
     * Saved by initView on page 1 only; onclick reads its permission when the upload view is
     * clicked.
     */
    private TeacherModifyBean teacherModifyBean;


    /**
     * Recreated on every setData call and shown only when permission is 3.
     */
    private TeacherNoPrivilegeDialog teacherNoPrivilegeDialog;

    /**
     * One-based page number, sent to the API as a string; refresh and events reset it to 1, and
     * load-more increments it before requesting.
     */
    int page = 1;

    /**
     * Rows gathered across pages; the adapter is given this same list, and item clicks index into
     * it by position.
     */
    private List<TeacherModifyBean.CompositionBean> mData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_modify);
        tv_title.setText("名师一对一");
        // Paired with unregister in onDestroy; without it event() never receives the reload flags.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public TeacherModifyPresenter createPresenter() {
        return new TeacherModifyPresenter();
    }

    @Override
    protected void init() {
        super.init();
        mData = new ArrayList<>();
        // Child clicks come from the row view the adapter registers with addOnClickListener; the
        // position indexes mData to get the id sent as tg_id.
        activity_teacher_recy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/teacher/detail").withString("tg_id", mData.get(position).getId() + "").navigation();
            }
        });
        ctivity_teacher_refresh_layout.setColorSchemeResources(
                R.color.refresh1,
                R.color.refresh2,
                R.color.refresh3,
                R.color.refresh4);
        // Pull-to-refresh discards the adapter and list, so the next setData starts over: page 1
        // rebuilds the header and initRecy builds a new adapter.
        ctivity_teacher_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                teacherModifyAdapter = null;
                mData = new ArrayList<TeacherModifyBean.CompositionBean>();
                loadData(true);
            }
        });
    }

    @Override
    public void setData(TeacherModifyBean data) {
        // A null composition adds nothing, so mData stays as it was.
        if (data.getComposition() != null) {
            mData.addAll(data.getComposition());
        }
        // Only the first page refreshes the header; later pages only extend the list.
        if (page == 1) {
            initView(data);
        }
        ctivity_teacher_refresh_layout.setRefreshing(false);
        // Status 2 shows the list and allows swipe refresh; any other status shows the upload
        // panel and the empty layout and turns swipe refresh off.
        if (data.getStatus() == 2) {
            activity_teacher_recy.setVisibility(View.VISIBLE);
            activity_teacher_rela_no.setVisibility(View.GONE);
            activity_reacher_text_scroll.setVisibility(View.GONE);
            ctivity_teacher_refresh_layout.setEnabled(true);
        } else {
            activity_teacher_recy.setVisibility(View.GONE);
            activity_teacher_rela_no.setVisibility(View.VISIBLE);
            activity_reacher_text_scroll.setVisibility(View.VISIBLE);
            ctivity_teacher_refresh_layout.setEnabled(false);
        }

        // Later pages put the list back in view whatever their status, but swipe refresh keeps the
        // state set above.
        if (page > 1) {
            activity_teacher_recy.setVisibility(View.VISIBLE);
            activity_teacher_rela_no.setVisibility(View.GONE);
            activity_reacher_text_scroll.setVisibility(View.GONE);
        }
        teacherNoPrivilegeDialog = new TeacherNoPrivilegeDialog(this, R.style.dialog_notitle4);
        // Example: page 1 returns 10 rows, so mData holds 10 and a new adapter is built. Load-more
        // then sets page to 2, 10 more rows make mData 20, and initRecy pushes them to the
        // existing adapter.
        initRecy(data);
    }

    private void initView(TeacherModifyBean teacherModifyBean) {
        this.teacherModifyBean = teacherModifyBean;
        // The avatar is cropped to a circle by GlideCircleTransform.
        Glide.with(this).load(teacherModifyBean.getUserinfo().getU_headerimg())
                .transform(new GlideCircleTransform(mContext))
                .into(activity_teacher_modify_yes_image_conver);
        activity_teacher_modify_yes_text_name.setText("" + teacherModifyBean.getUserinfo().getU_realname());
        // With status 2 the count line shows the correction count as two colored HTML spans, or
        // fixed text when the count is null. Other statuses always show the fixed text and put the
        // people count into the second line as colored HTML.
        if (teacherModifyBean.getStatus() == 2) {
            if (teacherModifyBean.getCorrect_count() != null) {
                activity_teacher_modify_yes_text_number.setText(Html.fromHtml("<font color='#ffffff' >已批改：</font><font color='#fffA73'>" + teacherModifyBean.getCorrect_count() + "篇</font>"));
            } else {
                activity_teacher_modify_yes_text_number.setText("暂未批改过作文");
            }

            if (teacherModifyBean.getPeople_count() != null) {
                // In this branch the people count is plain text, without the HTML styling used
                // below.
                activity_teacher_modify_yes_text_tongxue.setText(teacherModifyBean.getPeople_count());
            } else {
                activity_teacher_modify_yes_text_tongxue.setVisibility(View.GONE);
            }


        } else {
            activity_teacher_modify_yes_text_number.setText("暂未批改过作文");
            if (teacherModifyBean.getPeople_count() != null) {
                activity_teacher_modify_yes_text_tongxue.setText(Html.fromHtml("<font color='#fffA73'>" + teacherModifyBean.getPeople_count() + "</font><font color='#ffffff' > 位同学正在批改</font>"));
            } else {
                activity_teacher_modify_yes_text_tongxue.setVisibility(View.GONE);
            }
        }
        // isCorrect picks which of two images the privilege button shows; the click handler does
        // not read it.
        if (teacherModifyBean.isCorrect()) {
            activity_teacher_modify_yes_image_go.setBackgroundResource(R.mipmap.icon_yiduiyi_wodetequan);
        } else {
            activity_teacher_modify_yes_image_go.setBackgroundResource(R.mipmap.btn_yiduiyi_kaitongtequan);
        }
    }

    private void initRecy(TeacherModifyBean data) {
        // The first call after a reset creates the adapter over mData and wires load-more to the
        // RecyclerView; disableLoadMoreIfNotFullPage stops load-more when the first page does not
        // fill the screen.
        if (teacherModifyAdapter == null) {
            activity_teacher_recy.setLayoutManager(new LinearLayoutManager(this));
            teacherModifyAdapter = new TeacherModifyAdapter(mData);
            teacherModifyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page is advanced before the request, so its response reaches setData
                    // with page above 1 and skips the header.
                    page++;
                    loadData(false);
                }
            }, activity_teacher_recy);
            activity_teacher_recy.setAdapter(teacherModifyAdapter);
            teacherModifyAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // Later pages reuse the adapter; mData already holds the new rows, because setData
            // appended them before calling here.
            teacherModifyAdapter.setNewData(mData);
            teacherModifyAdapter.notifyDataSetChanged();
        }
        // A null or empty composition stops load-more for this adapter.
        if (data.getComposition() != null && !data.getComposition().isEmpty()) {
            teacherModifyAdapter.loadMoreComplete();
            teacherModifyAdapter.setEnableLoadMore(true);
        } else {
            teacherModifyAdapter.loadMoreEnd();
            teacherModifyAdapter.setEnableLoadMore(false);
        }

    }


    @OnClick({R.id.ib_back, R.id.activity_reacher_text_uploading, R.id.activity_teacher_modify_yes_image_go})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            //上传
            case R.id.activity_reacher_text_uploading:
                // Permission 1 opens the upload screen, 2 shows a fixed toast, 3 shows the
                // no-privilege dialog; other values do nothing.
                if (teacherModifyBean.getPermission() == 1) {
                    Intent intent = new Intent(TeacherModifyActivity.this, TeacherUploadingActivity.class);
                    startActivity(intent);
                } else if (teacherModifyBean.getPermission() == 2) {
                    ToastUtil.show("名师一对一批改机会已用完");
                } else if (teacherModifyBean.getPermission() == 3) {
                    teacherNoPrivilegeDialog.show();
                }
                break;
            //开通特权
            case R.id.activity_teacher_modify_yes_image_go:
                // A stored "isqudao" value of "1" opens PrivilegeActivity; a missing or different
                // value routes to the payment path with a "modify" extra.
                if("1".equals(SharedObj.getString(this, "isqudao", null)) ){
                    Intent i= new Intent(this, PrivilegeActivity.class);
                    startActivity(i);
                }else{

                    ARouter.getInstance().build("/pay/pay")
                            .withString("modify", "modify").navigation();
                }
                break;
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The page travels as a string, so page 2 becomes "2"; pullToRefresh is passed to the
        // presenter unchanged.
        presenter.getTeachecrModify(pullToRefresh, page + "");
    }

    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        // Runs after the base setup, so the transparent status bar is the final state.
        StatusBarUtil.setTransparent(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean eventBean) {
        if ("teacherUploading".equals(eventBean.getFlag())) {
            page = 1;
            teacherModifyAdapter = null;
            mData = new ArrayList<TeacherModifyBean.CompositionBean>();
            loadData(true);
        } else if ("getno".equals(eventBean.getFlag())) {
            page = 1;
            teacherModifyAdapter = null;
            mData = new ArrayList<TeacherModifyBean.CompositionBean>();
            loadData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
