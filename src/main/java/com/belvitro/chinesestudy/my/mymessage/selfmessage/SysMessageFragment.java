/*
 * Shows the paged list of system messages with pull-to-refresh, load-more, tap-to-open and
 * swipe-to-delete, acting as the SysMessageView for SysMessagPresenter. Loads go out through
 * loadData with the current page, and the presenter's reply lands in setData, which merges it into
 * lists and advances page. The lists object is handed once to SysMessageAdapter, so every later
 * change mutates it in place and is followed by notifyDataSetChanged. Deletion takes two steps:
 * the swipe menu asks the presenter, and only a successful reply calls delItem, which animates and
 * removes the row.
 */
package com.belvitro.chinesestudy.my.mymessage.selfmessage;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 系统消息Fragment
 */
public class SysMessageFragment extends BaseFragment<LinearLayout, List<MyMessage>, SysMessageView, SysMessagPresenter> implements SysMessageView {
    @BindView(R.id.sysmessage_refresh)
    SwipeRefreshLoadMoreLayout refreshLayout;
    @BindView(R.id.activity_fragment_sysmsg_lv)
    SwipeMenuListView listView;
    @BindView(R.id.item_sysmessage_tv_tip)
    TextView tv_tip;
    private SysMessageAdapter adapter;
    private List<MyMessage> lists;
    /**
     * Next page to request. setData increments it after each reply, and a refresh resets it to 1.
     */
    private int page = 1;

    @Override
    public SysMessagPresenter createPresenter() {
        return new SysMessagPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sysmessage;
    }

    @Override
    protected void initEvent() {
        // BOTH enables pull down to refresh and pull up to load more.
        refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The 1500 ms delay runs before the request is sent. refreshComplete is then
                // called at once, without waiting for the reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets paging so the next setData clears the list. It also restores
                        // BOTH, because setData drops to REFRESH-only once a page comes back null.
                        page = 1;
                        refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
                        loadData(true);
                        refreshLayout.refreshComplete();
                        // Every pull-down also posts a QuestionMessageEvent on RxBus, so listeners
                        // of that event run on each refresh.
                        RxBus.getInstance().post(new QuestionMessageEvent());
                    }
                }, 1500);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Requests the current page, which setData has already advanced past the
                        // last loaded page; e.g. after pages 1 and 2 are shown, page is 3.
                        loadData(true);
                        refreshLayout.refreshComplete();
                    }
                }, 1500);

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while nothing is loaded.
                if (lists == null || lists.size() <= 0 || position < 0) {
                    return;
                }
                // A curriculum id other than null, empty or "0" routes to a course screen, and the
                // read is reported to the server before navigating.
                if (lists.get(position).getCurriculum_id() != null && !"".equals(lists.get(position).getCurriculum_id()) && !"0".equals(lists.get(position).getCurriculum_id())) {
                    presenter.readMsg(lists.get(position).getMsid());
                    // Curriculum types "1" and "2" open the same route with different type extras,
                    // and "3" opens another route. Any other type opens nothing, but the row is
                    // still marked read below.
                    if ("1".equals(lists.get(position).getCuriculum_type())) {
                        ARouter.getInstance().build("/shopping/detail/livedetail").withString("curriculum_id", lists.get(position).getCurriculum_id())
                                .withString("type", "3")
                                .navigation();
                    } else if ("2".equals(lists.get(position).getCuriculum_type())) {
                        ARouter.getInstance().build("/shopping/detail/livedetail").withString("curriculum_id", lists.get(position).getCurriculum_id())
                                .withString("type", "2")
                                .navigation();
                    } else if ("3".equals(lists.get(position).getCuriculum_type())) {
                        ARouter.getInstance().build("/shopping/info/shopinfo").withString("curriculum_id", lists.get(position).getCurriculum_id())
                                .withString("type", "3")
                                .navigation();
                    }
                } else {
                    // Without an H5 URL the message opens in MessageInfoActivity, and no readMsg
                    // call is made from this branch.
                    if (StringUtils.isEmpty(lists.get(position).getH5url())) {
                        Intent intent = new Intent(mContext, MessageInfoActivity.class);
                        intent.putExtra("msid", lists.get(position).getMsid());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else {
                        presenter.readMsg(lists.get(position).getMsid());
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("web_url", lists.get(position).getH5url());
                        intent.putExtra("web_title", lists.get(position).getMsgtitle());
                        startActivity(intent);
                    }
                }
                // Marks the row read locally whichever branch ran. changeType posts its event only
                // if the status was not already "1".
                adapter.changeType("1", position);
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only asks the server here; the row stays in the list until the presenter's
                // success callback calls delItem.
                presenter.delItem(position, lists.get(position).getMsid());
                return false;
            }
        });
    }

    @Override
    public void setData(List<MyMessage> data) {
        // The list is created lazily on the first reply.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // Page 1 means a first load or a refresh, so earlier rows are dropped before the new ones
        // are added.
        if (page == 1) {
            lists.clear();
        }
        if (data != null) {
            lists.addAll(data);
        } else {
            // A null page switches off load-more. The toast appears only past page 1, so an empty
            // first load shows just the tip text.
            refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            if (page != 1) {
                ToastUtil.show("没有更多消息");
            }
        }
        // The adapter is created once with this list; later replies only notify it.
        if (adapter == null) {
            adapter = new SysMessageAdapter(mContext, lists);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (lists.size() == 0) {
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
        //创建滑动删除
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Each setData call builds a fresh creator and sets it again. The creator adds one
            // delete item with a white background and the delete icon.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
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
        listView.setMenuCreator(creator);
        // Advances even when data is null; e.g. a null reply for page 3 leaves page at 4.
        page++;
    }

    @Override
    public void loadData(boolean isFlush) {
        // isFlush is passed through to the presenter, which hands it to showLoading and showError.
        presenter.getMessage(isFlush, page);
    }

    @Override
    public void delItem(int position) {
        // getChildAt takes an index among visible rows. For example, position 12 with first
        // visible 10 gives child 2. Rows scrolled away return null and are removed without
        // animation.
        del(position, listView.getChildAt(position - listView.getFirstVisiblePosition()));
    }

    @Override
    public void flushMsgNum() {
        // Posts RefreshMessageEvent(false) on the greenrobot EventBus. It runs after a successful
        // read and after each row removal.
        EventBus.getDefault().post(new RefreshMessageEvent(false));
    }

    /**
     * Marks every loaded row read locally, with no server call and no EventBus post. lists and
     * adapter must already exist, so a prior setData is needed.
     */
    public void readAll() {
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setMustatus("1");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 清空所有消息
     */
    public void clean() {
        // Only clears the local list, and like readAll it needs a prior setData.
        lists.clear();
        adapter.notifyDataSetChanged();
    }

    private void del(final int index, View view) {
        // index is the position captured when the delete succeeded. The row leaves lists only when
        // the animation ends.
        final Animation del_anim = AnimationUtils.loadAnimation(mContext, R.anim.del_anim);
        final Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                lists.remove(index);
                adapter.notifyDataSetChanged();
                if (lists.size() == 0) {
                    // An emptied list shows the inherited error view with its tip, not tv_tip.
                    errorView.setVisibility(View.VISIBLE);
                    errorView.changeTipsTextView("小主人，你还没有收到通知哦", "");
                }
                flushMsgNum();
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };
        del_anim.setAnimationListener(listener);
        if (view == null) {
            // The row is off screen, so remove it without the animation.
            listener.onAnimationEnd(del_anim);
            return;
        }
        view.startAnimation(del_anim);
    }
}
