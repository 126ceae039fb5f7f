/*
 * Shows the user's collected questions in a swipe-menu list with pull-to-refresh and load-more,
 * fetching pages through the presenter and deleting entries through a swipe action. The page
 * counter is shared state: it starts at 1 and is reset to 1 before each refresh. setData clears
 * the list on page 1 and advances the counter after every non-null batch. A null batch, which the
 * presenter sends when a later page fails, ends paging. An RxBus event also reloads from page 1.
 */
package com.belvitro.article.usercollect.question;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.article.R;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.entity.UserCollectQuestionEvent;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.base.widget.slidelistview.SwipeMenu;
import com.belvitro.base.widget.slidelistview.SwipeMenuCreator;
import com.belvitro.base.widget.slidelistview.SwipeMenuItem;
import com.belvitro.base.widget.slidelistview.SwipeMenuListView;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UserCollectQuestionFragment extends BaseFragment<LinearLayout, List<UserCollectQuestion>, UserCollectQuestionView, UserCollectQuestionPresenter> implements UserCollectQuestionView {


    @BindView(R.id.swiperefresh_user_collcet)
    SwipeRefreshLoadMoreLayout swiperefreshUserCollcet;

    @BindView(R.id.listview_user_collcet)
    SwipeMenuListView listView;

    /**
     * Next page to request. It is reset to 1 by refresh and by bus events, and incremented in
     * setData after every non-null result, including an empty one.
     */
    private int page = 1;
    private List<UserCollectQuestion> lists;
    private UserCollectQuestionAdapter adapter;
    private RxSubscriber<UserCollectQuestionEvent> eventSubscriber;

    @Override
    protected int getLayoutRes() {
        return R.layout.article_fragment_user_collect_question;
    }

    @Override
    public UserCollectQuestionPresenter createPresenter() {
        return new UserCollectQuestionPresenter();
    }

    @Override
    protected void initEvent() {
        // Created here, before any load, because setData and the click handlers use it and the
        // adapter keeps the same reference.
        lists = new ArrayList<>();
        //item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen by its route path, passing the row's pr_id and marking
                // the source as "my".
                ARouter.getInstance()
                        .build("/questions/info/questioninfo")
                        .withString("question_id", lists.get(position).getPr_id())//传参格式
                        .withString("from", "my")
                        .navigation();
            }
        });

        //item菜单点击事件
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row is removed only after the server confirms, when the presenter calls
                // delItem with this same position.
                presenter.delCollect(lists.get(position).getPr_id(),position);
                return false;
            }
        });

        swiperefreshUserCollcet.setMode(PtrFrameLayout.Mode.BOTH);
        swiperefreshUserCollcet.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Loads after a 1500 ms delay and keeps page, so the next page is fetched.
                // refreshComplete ends the indicator as soon as the request starts, not when data
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(true);
                        swiperefreshUserCollcet.refreshComplete();
                    }
                }, 1500);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        loadData(true);
                        swiperefreshUserCollcet.refreshComplete();
                    }
                }, 1500);
            }
        });

        // Drops any earlier subscription, so a repeated initEvent does not leave two listeners
        // that each reload on one event.
        if (eventSubscriber != null) {
            eventSubscriber.unsubscribe();
        }
        RxBus.getInstance()
                .toObserverable(UserCollectQuestionEvent.class)//注意RxBus泛型很重要
                .subscribe(eventSubscriber = new RxSubscriber<UserCollectQuestionEvent>() {
                    @Override
                    public void _onNext(UserCollectQuestionEvent e) {
                        // Any collection event reloads the list from page 1, passing false for
                        // pull-to-refresh.
                        page = 1;
                        loadData(false);
                    }

                    @Override
                    public void _onError(Throwable throwable, String errorMessage) {

                    }
                });
    }

    @Override
    public void setData(List<UserCollectQuestion> data) {

        // Page 1 means a new load: load-more is turned back on and the old rows are cleared before
        // the new batch is added.
        if(page == 1){

            swiperefreshUserCollcet.setMode(PtrFrameLayout.Mode.BOTH);
            //第一次加载
            lists.clear();
        }

        if(data != null){

            page ++;

            lists.addAll(data);
        }else{

            // Null data ends paging and leaves only pull-to-refresh enabled. The toast appears
            // only after page 1.
            swiperefreshUserCollcet.setMode(PtrFrameLayout.Mode.REFRESH);

            if(page != 1){
                //说明已经不是第一次加载
                ToastUtil.show("暂无更多收藏");
            }
        }

        // The adapter is built on the first result and afterwards only notified, because it shares
        // the lists reference.
        if(adapter == null){

            adapter = new UserCollectQuestionAdapter(mContext,lists);

            listView.setAdapter(adapter);

            listView.setDividerHeight(AutoUtils.getPercentHeightSize(30));
        }else{

            adapter.notifyDataSetChanged();
        }

        // The swipe menu has one item per row, with a transparent background, an icon and red
        // text, all sized by AutoUtils from design units. It is set again on every setData call.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                // create "delete" item

                SwipeMenuItem deleteItem = new SwipeMenuItem(

                        mContext);

                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.transparent)));

                // set item width
                deleteItem.setWidth(AutoUtils.getPercentWidthSize(233));

                // set a icon

                deleteItem.setIcon(R.mipmap.basic_del_item);

                // set item title

                deleteItem.setTitle( "取消收藏") ;

                // set item title fontsize

                deleteItem.setTitleSize(AutoUtils.getPercentHeightSize(13));

                // set item title font color

                deleteItem.setTitleColor(getResources().getColor(R.color.red_ee5757_text));

                // add to menu

                menu.addMenuItem(deleteItem);

            }

        };

        listView.setMenuCreator(creator);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops bus events from calling loadData after the views are released.
        if (eventSubscriber != null) {
            eventSubscriber.unsubscribe();
            eventSubscriber = null;
        }
        super.onDestroyView();
    }

    @Override
    public void loadData( boolean pullToRefresh) {
        // Sends the current page, so callers set page before calling.
        presenter.getData(pullToRefresh,page);
    }

    @Override
    public void delItem(final int position) {

        // The removal waits for the end of the animation, so the row animates before the list
        // shifts.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.del_anim);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the row at the position captured when the swipe item was tapped, then
                // redraws. An emptied list shows the error view with a 404 ResultException.
                lists.remove(position);
                adapter.notifyDataSetChanged();

                if(lists.size() == 0){
                    showError(new ResultException(404,"暂无收藏问题"), false);
                }
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // getChildAt takes an index among the visible rows, so the adapter position is offset by
        // the first visible one. A row scrolled off screen gives null and is removed without
        // animation.
        View child = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (child != null) {
            child.startAnimation(animation);
        } else {
            lists.remove(position);
            adapter.notifyDataSetChanged();
            if(lists.size() == 0){
                showError(new ResultException(404,"暂无收藏问题"), false);
            }
        }
    }

}
