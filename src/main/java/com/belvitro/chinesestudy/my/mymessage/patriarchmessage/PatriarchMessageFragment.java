/*
 * Lists messages of type "3" in a swipe-to-delete list with pull-to-refresh and load-more.
 * loadData asks the presenter for the current page and for the unread counts. setData appends each
 * page to lists, clearing it first on page 1, then updates the adapter and advances page. Tapping
 * a row opens a web page or MessageInfoActivity and passes status "1" to the adapter. Swiping
 * shows a delete item; once the server confirms the delete, delItem animates the row out and
 * removes it. The adapter, the click handlers and the delete animation share lists, so every
 * position indexes it directly.
 */
package com.belvitro.chinesestudy.my.mymessage.patriarchmessage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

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
import com.belvitro.chinesestudy.my.mymessage.MyMessageActivity;
import com.belvitro.chinesestudy.my.mymessage.messageinfo.MessageInfoActivity;
import com.belvitro.chinesestudy.my.mymessage.questionmessage.QuestionMessage;
import com.belvitro.chinesestudy.my.mymessage.questionmessage.QuestionMessageEvent;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PatriarchMessageFragment extends BaseFragment<LinearLayout, List<MyMessage>, PatriarchMessageView, PatriarchMessagePresenter> implements PatriarchMessageView {
    @BindView(R.id.activity_fragment_patriarchmsg_lv)
    SwipeMenuListView listView;
    @BindView(R.id.patriarchmessage_refresh)
    SwipeRefreshLoadMoreLayout refreshLayout;
    private PatriarchmessageAdapter adapter;
    private List<MyMessage> lists;
    /**
     * Next page to request. It starts at 1, is reset to 1 on pull-to-refresh, and is incremented
     * at the end of each setData.
     */
    private int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_patriarchmessage;
    }


    @Override
    protected void initEvent() {
        // BOTH allows pulling from the top to refresh and from the bottom to load more; setData
        // narrows it to REFRESH when a page comes back null.
        refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With page back at 1, setData clears lists before adding the fresh first
                        // page. Setting BOTH re-enables load-more after an earlier null page
                        // turned it off.
                        page = 1;
                        refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
                        loadData(true);
                        refreshLayout.refreshComplete();
                        // After a refresh, QuestionMessageEvent is posted on RxBus for its
                        // subscribers.
                        RxBus.getInstance().post(new QuestionMessageEvent());
                    }
                }, 1500);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is not reset here, so this requests the page after the last one
                        // received.
                        loadData(true);
                        refreshLayout.refreshComplete();
                    }
                }, 1500);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps before any data has been loaded.
                if (lists == null || lists.size() <= 0 || position < 0) {
                    return;
                }

                // A non-empty zbhref takes priority over h5url, and only the zbhref branch also
                // calls addGold. Rows with neither link open the detail screen, which fetches the
                // message itself, so readMsg runs only for web links. Example: zbhref empty and
                // h5url set gives readMsg, then WebViewActivity with the h5url.
                if (!StringUtils.isEmpty(lists.get(position).getZbhref())) {
                    presenter.addGold("查看周报日报", "0.5");
                    presenter.readMsg(lists.get(position).getMsid(), lists.get(position).getMuid());
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("web_url", lists.get(position).getZbhref());
                    intent.putExtra("web_title", lists.get(position).getMsgtitle());
                    startActivity(intent);
                } else if (!StringUtils.isEmpty(lists.get(position).getH5url())) {
                    presenter.readMsg(lists.get(position).getMsid(), lists.get(position).getMuid());
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("web_url", lists.get(position).getH5url());
                    intent.putExtra("web_title", lists.get(position).getMsgtitle());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, MessageInfoActivity.class);
                    intent.putExtra("msid", lists.get(position).getMsid());
                    intent.putExtra("muid", lists.get(position).getMuid());
                    // "3" is the same message type this fragment lists and the presenter requests.
                    intent.putExtra("type", "3");
                    startActivity(intent);
                }
                // This runs for every branch, so the row is passed status "1" even when no readMsg
                // call was made.
                adapter.changeType("1", position);
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row is not removed here; it goes only after the server confirms and the
                // presenter calls delItem(position).
                presenter.delItem(position, lists.get(position).getMsid(), lists.get(position).getMuid());
                return false;
            }
        });
    }

    @Override
    public PatriarchMessagePresenter createPresenter() {
        return new PatriarchMessagePresenter();
    }

    @Override
    public void setData(List<MyMessage> data) {
        // lists is created once and then reused, because the adapter holds this same instance.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        if (page == 1) {
            lists.clear();
        }
        if (data != null) {
            lists.addAll(data);
        } else {
            // A null page means there is nothing more to load, so load-more is turned off. The
            // toast appears only past the first page. Example: page 3 returns null, so the mode
            // becomes REFRESH, the toast shows and page becomes 4.
            refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            if(page!=1)
            ToastUtil.show("没有更多消息");
        }
        // The adapter is created once with lists; later pages only notify it, since lists stays
        // the same object.
        if (adapter == null) {
            adapter = new PatriarchmessageAdapter(mContext, lists);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Each row's swipe menu holds one delete item with a white background and the
        // basic_del_item icon.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.white)));

                // AutoUtils scales the 233 width to the current screen.
                deleteItem.setWidth(AutoUtils.getPercentWidthSize(233));
                // set a icon
                deleteItem.setIcon(R.mipmap.basic_del_item);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        listView.setMenuCreator(creator);
        page++;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Both calls set the view's loading state. getMessage fetches the list page, and getData
        // fetches the counts that end in resultCount.
        presenter.getMessage(pullToRefresh, page);
        presenter.getData(false);
    }

    @Override
    public void delItem(int position) {
        // getChildAt counts only visible children, so the adapter position is offset by the first
        // visible position. Example: position 7 with first visible 5 gives child 2. A row that has
        // scrolled off screen yields null.
        View itemView = listView.getChildAt(position - listView.getFirstVisiblePosition());
        del(position, itemView);
    }

    @Override
    public void resultCount(QuestionMessage questionMessage) {
        // The three counts go to setMessageNum, which requires the host context to be a
        // MyMessageActivity; otherwise the cast throws ClassCastException.
        String leaderMesCount = questionMessage.getSysMesCount();
        String technicalMesCount = questionMessage.getTecMesCount();
        String masterMesCount = questionMessage.getParMesCount();
        ((MyMessageActivity) mContext).setMessageNum(leaderMesCount, technicalMesCount, masterMesCount);
    }

    @Override
    public void flushMsgNum() {
        // Posted after a read or a delete so that EventBus subscribers can refresh their counts.
        EventBus.getDefault().post(new RefreshMessageEvent(false));
    }

    /**
     * Marks every loaded message read locally by setting mustatus to "1". It needs lists and
     * adapter, so a page must already have been shown.
     */
    public void readAll() {
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setMustatus("1");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties only the local list; nothing is sent to the server here.
     */
    public void clean() {
        lists.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Plays del_anim on the row and removes index when the animation ends, so the row stays
     * visible until the animation finishes.
     */
    private void del(final int index, View view) {
        Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.del_anim);

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lists.remove(index);
                adapter.notifyDataSetChanged();
                // When the last row is removed, the error view shows an empty-inbox message
                // instead of a blank list.
                if (lists.size() == 0) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.changeTipsTextView("小主人，你还没有收到通知哦", "");
                }
                flushMsgNum();
                animation.cancel();
            }
        };
        animation.setAnimationListener(listener);

        // A row that is no longer on screen has no view to animate, so it is removed at once.
        if (view == null) {
            listener.onAnimationEnd(animation);
            return;
        }
        view.startAnimation(animation);
    }

}
