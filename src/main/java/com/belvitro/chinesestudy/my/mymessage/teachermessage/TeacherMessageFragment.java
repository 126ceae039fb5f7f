/*
 * Shows teacher messages in a pull-to-refresh, swipe-to-delete list and wires it to
 * TeacherMessagePresenter. Every load goes through loadData with the current page; the presenter
 * hands results to setData, which appends them to one list shared with the adapter and then
 * advances the page. Pull-down resets the page to 1, pull-up asks for the next page, and a null
 * result turns load-more off until the next refresh. Tapping a row opens it according to its type
 * and marks it read; swiping shows a delete button whose server call ends in delItem, an animation
 * and removal from the list.
 */
package com.belvitro.chinesestudy.my.mymessage.teachermessage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.evententity.RefreshMessageEvent;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.base.widget.slidelistview.SwipeMenu;
import com.belvitro.base.widget.slidelistview.SwipeMenuCreator;
import com.belvitro.base.widget.slidelistview.SwipeMenuItem;
import com.belvitro.base.widget.slidelistview.SwipeMenuListView;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.main.WebViewActivity;
import com.belvitro.chinesestudy.model.MyMessage;
import com.belvitro.chinesestudy.my.mymessage.messageinfo.MessageInfoActivity;
import com.belvitro.chinesestudy.my.mymessage.questionmessage.QuestionMessageEvent;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 教师消息
 */

public class TeacherMessageFragment extends BaseFragment<LinearLayout, List<MyMessage>, TeacherMessageView, TeacherMessagePresenter> implements TeacherMessageView{

    @BindView(R.id.activity_fragment_teachermsg_lv)
    SwipeMenuListView listView;


    @BindView(R.id.teachermessage_refresh)
    SwipeRefreshLoadMoreLayout refreshLayout;

    private TeacherMessageAdapter adapter;
    /**
     * Next page to request; starts at 1, is reset by refresh and is incremented by each setData.
     */
    private int page = 1;
    /**
     * This same instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced after creation.
     */
    private List<MyMessage> lists;



    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_teachermessage;
    }

    @Override
    public TeacherMessagePresenter createPresenter() {
        return new TeacherMessagePresenter();
    }



    @Override
    protected void initEvent() {

        // BOTH allows pull-down refresh as well as pull-up load-more.
        refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The work is delayed 1500 ms on the main thread; refreshComplete runs right after
                // loadData returns, not when the result arrives.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        // Page 1 makes setData clear the list, and restoring BOTH re-enables the
                        // load-more that an earlier null page may have turned off. A
                        // QuestionMessageEvent is also posted on RxBus.
                        page = 1;
                        refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
                        loadData(true);
                        refreshLayout.refreshComplete();
                        RxBus.getInstance().post(new QuestionMessageEvent());
                    }
                }, 1500);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the page already advanced by the last setData, so a pull-up after
                        // page 1 loaded asks for page 2.
                        loadData(true);
                        refreshLayout.refreshComplete();
                    }
                }, 1500);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips the adapter's placeholder row, which exists only while lists is empty.
                if (lists != null && lists.size()> 0 && position >= 0) {

                    // Order matters: mstype "16" goes to the teacher detail route first; otherwise
                    // a message without h5url opens MessageInfoActivity; only with an h5url does
                    // mstype "15" go to the article route; any other message opens its h5url in
                    // WebViewActivity. Every branch except MessageInfoActivity also calls readMsg.
                    if ("16".equals(lists.get(position).getMstype())){
                        presenter.readMsg(lists.get(position).getMsid());
                        ARouter.getInstance().build("/teacher/detail").withString("tg_id",lists.get(position).getCo_id()+"").navigation();
                    } else if (StringUtils.isEmpty(lists.get(position).getH5url())) {
                        Intent to = new Intent(mContext, MessageInfoActivity.class);
                        to.putExtra("msid", lists.get(position).getMsid());
                        to.putExtra("type", "2");
                        startActivity(to);
                    } else if ("15".equals(lists.get(position).getMstype())){
                        presenter.readMsg(lists.get(position).getMsid());
                        ARouter.getInstance().build("/article/detail").withString("tg_id", lists.get(position).getTg_id()).navigation();
                    }else {
                        presenter.readMsg(lists.get(position).getMsid());
                        Intent web = new Intent(mContext, WebViewActivity.class);
                        web.putExtra("web_url", lists.get(position).getH5url());
                        web.putExtra("web_title",lists.get(position).getMsgtitle());
                        startActivity(web);
                    }
                    // Marks the row read locally after any branch, so the dot disappears without a
                    // reload.
                    adapter.changeType("1", position);
                }
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only asks the server; the row is removed later, when the presenter calls delItem
                // back on success.
                presenter.delItem(position, lists.get(position).getMsid());
                return false;
            }
        });
    }

    @Override
    public void setData(List<MyMessage> data) {
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // Page 1 means a fresh load, so existing rows are dropped before the new ones are
        // appended.
        if (page == 1) {
            lists.clear();
        }

        // A null result is taken as the end of the data: load-more is switched off, and the toast
        // appears only when this was not the first page.
        if (data != null) {
            lists.addAll(data);
        } else {
            refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            if (page != 1) {
                ToastUtil.show("没有更多消息");
            }
        }
        // The adapter is created once around the shared list; later calls only notify it.
        if (adapter == null) {
            adapter = new TeacherMessageAdapter(mContext, lists);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Each row's swipe menu holds one delete item with a white background, an icon and width
        // 233 scaled by AutoUtils.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.white)));
                // set item width
                deleteItem.setWidth(AutoUtils.getPercentWidthSize(233));
                // set a icon
                deleteItem.setIcon(R.mipmap.basic_del_item);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
        // Runs even when data is null, so the next request moves one page further.
        page++;
    }

    @Override
    public void loadData(boolean pullToRefresh) {

        presenter.getMessage(pullToRefresh, page);
    }

    @Override
    public void delItem(int position) {
        // Converts the adapter position into an index among the visible child views; position 7
        // with first visible 5 gives child 2. A row that is off screen gives null and is removed
        // without animation.
        del(position, listView.getChildAt(position - listView.getFirstVisiblePosition()));
    }

    @Override
    public void flushMsgNum() {
        EventBus.getDefault().post(new RefreshMessageEvent(false));
    }

    /**
     * Marks every loaded message read locally only, with no server call.
     */
    public void readAll() {
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setMustatus("1");
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Empties the shared list and redraws, which leaves the adapter's single placeholder row.
     */
    public void clean() {
        lists.clear();
        adapter.notifyDataSetChanged();

    }

    private void del(final int position, View view) {
        // The row is taken out of the list only when the delete animation ends.
        final Animation animation = AnimationUtils.loadAnimation(listView.getContext(), R.anim.del_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeAt(position);
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (view != null) {
            view.startAnimation(animation);
        } else {
            removeAt(position);
        }

    }

    private void removeAt(int position) {
        // Removing from the shared list is what the adapter sees on notify. When the last message
        // goes, the error view shows an empty-inbox tip, and flushMsgNum posts a refresh of the
        // message count.
        lists.remove(position);
        adapter.notifyDataSetChanged();
        if (lists.size() == 0) {
            errorView.setVisibility(View.VISIBLE);
            errorView.changeTipsTextView("小主人，你还没有收到通知哦", "");
        }
        flushMsgNum();
    }
}
