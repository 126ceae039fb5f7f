/*
 * Shows a paged list of AI-corrected articles in an MVP load-content-error fragment.
 * Pull-to-refresh resets page to 1 and load-more increments it, each after a 1.5 s delay. Either
 * one then calls loadData, which asks AiPresenter for that page. The presenter hands the result to
 * setData. setData clears the list or appends to it depending on page, drops robot-flagged items
 * from the first page, toggles the empty view, turns off load-more when a later page is empty, and
 * creates the adapter on its first call.
 */
package com.belvitro.article.usercontribute.ai;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.article.R;
import com.belvitro.article.aimodify.AiModifyRecyAdapter;
import com.belvitro.article.aimodify.detail.AiDetailActivity;
import com.belvitro.article.aimodify.uploading.AiModifyRecyBean;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AiFragment extends BaseFragment<RelativeLayout, List<AiModifyRecyBean>, AiView, AiPresenter> implements AiView {

    /**
     * Current 1-based page, shared by the pull handlers and setData. setData reads it to choose
     * between clearing and appending, so it must still hold the requested page when the response
     * arrives.
     */
    private int page = 1;

    @BindView(R.id.fragment_ai_recy)
    RecyclerView fragment_ai_recy;
    @BindView(R.id.fragment_ai_load)
    SwipeRefreshLoadMoreLayout fragment_ai_load;
    @BindView(R.id.fragment_ai_error)
    RelativeLayout fragment_ai_error;
    private List<AiModifyRecyBean> list_aiModify;

    private AiModifyRecyAdapter aiModifyRecyAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_ai;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        fragment_ai_load.setMode(PtrFrameLayout.Mode.BOTH);

        fragment_ai_load.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 1500 ms the page is reset and a request starts. refreshComplete runs as
                // soon as loadData returns, before the network response comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Restores load-more, which an earlier empty page may have switched off by
                        // setting REFRESH mode.
                        fragment_ai_load.setMode(PtrFrameLayout.Mode.BOTH);
                        loadData(true);
                        fragment_ai_load.refreshComplete();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is incremented before the request, so setData sees the new page
                        // number. Starting from 1, the first load-more asks for page 2.
                        page++;
                        loadData(true);
                        fragment_ai_load.refreshComplete();
                    }
                }, 1500);
            }
        });
        list_aiModify = new ArrayList<>();
    }

    @Override
    public void setData(List<AiModifyRecyBean> data) {
        // Treats a null first-page response as an empty page.
        if (data == null && page == 1) {
            data = new ArrayList<>();
        }
        if (page == 1)//如果是第一页则清空集合
            list_aiModify.clear();
        // Enters for any non-empty page, or for page 1 even when it is empty. A later page that is
        // null or empty goes to the else branch.
        if (data != null && (data.size() > 0 || page == 1)) {
            if (page == 1) {
                // Only page 1 is filtered. The decrement re-checks the index that just shifted:
                // for flags [1, 1, 0], the loop removes index 0, re-checks 0, removes again, and
                // keeps the last item.
                for (int i = 0; i < data.size(); i++) {
                    if ("1".equals(data.get(i).getArticleIsRobot())) {
                        data.remove(i);
                        i--;
                    }
                }
            }
            list_aiModify.addAll(data);
            // The empty view appears only when page 1 ends up with no items, which includes a page
            // where every item was filtered out.
            if (data.size() == 0 && page == 1) {
                fragment_ai_error.setVisibility(View.VISIBLE);
            } else {
                fragment_ai_error.setVisibility(View.GONE);
            }
        } else {
            // A later page came back empty, so load-more is turned off until the next refresh
            // turns it back on. Page 1 never reaches this branch, because it is non-null by this
            // point.
            fragment_ai_load.setMode(PtrFrameLayout.Mode.REFRESH);
            if (page != 1) {
                ToastUtil.show("没有更多消息");
            }
        }
        // 只在首次创建列表时注册点击监听，避免重复打开详情页
        if (aiModifyRecyAdapter == null) {
            fragment_ai_recy.addOnItemTouchListener(new OnItemClickListener() {

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent_detail = new Intent(getContext(), AiDetailActivity.class);
                    // Position indexes list_aiModify, the same list the adapter displays, so the
                    // tapped row and its articleId stay in step.
                    intent_detail.putExtra("articleId", list_aiModify.get(position).getArticleId());
                    startActivity(intent_detail);
                }

            });
        }

        // The first call creates the adapter over list_aiModify. Later calls reattach it if the
        // RecyclerView now holds a different adapter, then push the merged list and redraw.
        if (aiModifyRecyAdapter == null) {
            fragment_ai_recy.setLayoutManager(new LinearLayoutManager(getContext()));
            aiModifyRecyAdapter = new AiModifyRecyAdapter(R.layout.recy_fragment_ai_modify, list_aiModify);
            fragment_ai_recy.setAdapter(aiModifyRecyAdapter);
        } else {
            if (fragment_ai_recy.getAdapter() != aiModifyRecyAdapter) {
                fragment_ai_recy.setLayoutManager(new LinearLayoutManager(getContext()));
                fragment_ai_recy.setAdapter(aiModifyRecyAdapter);
            }
            aiModifyRecyAdapter.setNewData(list_aiModify);
            aiModifyRecyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public AiPresenter createPresenter() {
        return new AiPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Sends the current page as a string. The third argument is always true here.
        presenter.getAiModifyRecy(pullToRefresh, "" + page, true);
    }

}
