/*
 * Shows a paged list of TeacherBean items with pull-to-refresh and load-more, and opens a detail
 * route when a row is tapped. Gestures adjust the page counter and call loadData, which asks the
 * presenter for that page. The result comes back through setData, which clears, extends or ends
 * the shared list_teacher and pushes it into the adapter. list_teacher is created in initEvent, so
 * setData must not run before it.
 */
package com.belvitro.article.usercontribute.teacher;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvitro.article.R;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public  class TeacherFragment extends BaseFragment<RelativeLayout,List<TeacherBean>, TeacherView,TeacherPresenter>
        implements TeacherView {

    /**
     * 1-based page to request next. Refresh resets it to 1 and each load-more raises it by one.
     */
    private int page=1;
    /**
     * Holds every loaded item in display order. It is the same list object the adapter shows, so
     * click positions index into it directly.
     */
    private List<TeacherBean> list_teacher;
    @BindView(R.id.fragment_teacher_load)
    SwipeRefreshLoadMoreLayout fragment_teacher_load;
    @BindView(R.id.fragment_teacher_recy)
    RecyclerView fragment_teacher_recy;
    private TeacherAdapter teacherAdapter;
    @Override
    protected void initEvent() {
        super.initEvent();
        fragment_teacher_load.setMode(PtrFrameLayout.Mode.BOTH);
        fragment_teacher_load.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each gesture waits 1500 ms before acting. refreshComplete is called right after
                // loadData starts the request, not when its result arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        // Mode BOTH turns load-more back on after setData switched it off for an
                        // empty page.
                        fragment_teacher_load.setMode(PtrFrameLayout.Mode.BOTH);
                        loadData(true);
                        fragment_teacher_load.refreshComplete();
                    }
                }, 1500);
            }
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter rises before the request, so page already names the fetched
                        // page when setData sees the result.
                        page++;
                        loadData(true);
                        fragment_teacher_load.refreshComplete();
                    }
                }, 1500);
            }
        });
        list_teacher=new ArrayList<>();
    }
    @Override
    public void setData(List<TeacherBean> data) {
        if(data==null){
            data=new ArrayList<>();
        }
        // Page 1 means a refresh or first load, so older items are dropped first.
        if(page==1){
            list_teacher.clear();
        }

        if(!data.isEmpty()) {
            list_teacher.addAll(data);
        }else{
            // An empty result ends paging. For example, if page 3 comes back empty, load-more is
            // switched off and the toast shows. An empty page 1 just leaves the list cleared, with
            // no toast.
            fragment_teacher_load.setMode(PtrFrameLayout.Mode.REFRESH);
            if(page!=1){
                ToastUtil.show("没有更多消息");
            }
        }
        // register the click listener only once, on first load
        if(teacherAdapter==null){
            fragment_teacher_recy.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ARouter.getInstance().build("/teacher/detail").withString("tg_id",list_teacher.get(position).getId()).navigation();
                }
            });
        }
        // The first call creates the layout manager and adapter. Later calls hand the same list
        // back and redraw every row.
        if(teacherAdapter==null){
            fragment_teacher_recy.setLayoutManager(new LinearLayoutManager(getContext()));
            teacherAdapter=new TeacherAdapter(list_teacher);
            fragment_teacher_recy.setAdapter(teacherAdapter);
        }else{
            teacherAdapter.setNewData(list_teacher);
            teacherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_teacher;
    }
    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getTeacher(pullToRefresh, page+"");
    }
}
