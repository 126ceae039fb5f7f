/*
 * Shows a paged, pull-to-refresh list of question-related messages filtered by the "type" intent
 * extra, and lets the user open, mark read, delete or clear them. Pull gestures call loadData,
 * which asks the presenter for the page held in the page field; the presenter returns results
 * through setData, which replaces or appends rows and advances page. Read and delete actions go
 * through presenter.readMsg, and success comes back in setSucc, which resets page to 1, reloads
 * and posts refresh events. Because every path shares page, it must be 1 before a reload for
 * setData to replace rows instead of appending them.
 */
package com.belvitro.chinesestudy.my.mymessage.questionmessage.list;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.RefreshMessageEvent;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.base.widget.slidelistview.SwipeMenu;
import com.belvitro.base.widget.slidelistview.SwipeMenuCreator;
import com.belvitro.base.widget.slidelistview.SwipeMenuItem;
import com.belvitro.base.widget.slidelistview.SwipeMenuListView;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.my.mymessage.questionmessage.QuestionMessageEvent;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionMessageListActivity extends BaseActivity<LinearLayout,
        List<QuestionMessageList>, QuestionMessageListView, QuestionMessageListPresenter> implements QuestionMessageListView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_notify)
    ImageButton msg_more;
    @BindView(R.id.questionmessage_refresh)
    SwipeRefreshLoadMoreLayout refreshLayout;
    @BindView(R.id.activity_fragment_questionmessage_lv)
    SwipeMenuListView listView;

    /**
     * Message category from the launching intent; it picks the title and the item-click route, and
     * it is sent to the server with each list request and each bulk read or clear request.
     */
    private String type;
    /**
     * Backing list given to the adapter; it is created once and then changed in place, so the
     * adapter keeps seeing the same instance.
     */
    private List<QuestionMessageList> lists;
    private QuestionMessageAdapter adapter;
    /**
     * Next page number to request. setData raises it after each response, so the first load moves
     * it from 1 to 2.
     */
    private int page = 1;
    /**
     * Built on the first tap of the more button and reused on later taps.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionmessagelist);

        // The header's notify button serves as the more-actions button that opens the read-all and
        // clear popup.
        msg_more.setVisibility(View.VISIBLE);
        msg_more.setImageResource(R.mipmap.msg_more);
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");

        // A type outside 1 to 5 leaves the title text untouched here.
        if("1".equals(type)){
            tv_title.setText("收到的评论");
        }else if("2".equals(type)){
            tv_title.setText("收到的赞");
        }else if("3".equals(type)){
            tv_title.setText("收到的提问");
        }else if("4".equals(type)){
            tv_title.setText("收到的回答");
        }else if("5".equals(type)){
            tv_title.setText("收到的其他消息");
        }

        initEvent();
    }

    private void initEvent() {
        // BOTH allows pull-down refresh and pull-up load more; setData narrows this to REFRESH
        // once a page comes back null, and onRefreshBegin restores BOTH.
        refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // After a 1500 ms delay, load more requests whatever page setData left;
                // refreshComplete is called as soon as the request is issued.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(true);
                        refreshLayout.refreshComplete();
                    }
                }, 1500);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page to 1 makes setData clear the list before adding the first
                        // page again.
                        page = 1;
                        refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
                        loadData(true);
                        refreshLayout.refreshComplete();
                    }
                }, 1500);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The guards stop a click from indexing into a list that has not loaded yet.
                if (lists != null && lists.size() > 0 && position >= 0) {
                    // Types 1, 2 and 4 open the question detail and type 3 opens the answer
                    // screen. Other types route by the message's own msgclass: 8 records the user
                    // as a teacher and then opens the teacher center, and 9 opens the teacher
                    // application check only for users not already marked as teachers.
                    if("1".equals(type)||"2".equals(type)||"4".equals(type)){
                        ARouter.getInstance().build("/questions/info/questioninfo").withString("question_id", lists.get(position).getProblem_id()).navigation();
                    }else if("3".equals(type)){
                        ARouter.getInstance().build("/questions/answer/answerquestion").withString("question_id", lists.get(position).getProblem_id()).navigation();
                    }else if("8".equals(lists.get(position).getMsgclass())){
                        SharedObj.setIsTeacher(QuestionMessageListActivity.this,true);
                        ARouter.getInstance().build("/questions/center/teachercenter").navigation();
                    }else if("9".equals(lists.get(position).getMsgclass())){
                        if(!SharedObj.isTeacher(QuestionMessageListActivity.this)) {
                            ARouter.getInstance().build("/questions/apply/check/checkteacher").navigation();
                        }
                    }
                    // The clicked item is marked read on the server with oper "1" and set to
                    // status "1" locally, so the row redraws as read without waiting for a reload.
                    presenter.readMsg(lists.get(position).getMsid(), "", "1");
                    lists.get(position).setMustatus("1");
                    adapter.notifyDataSetChanged();
                }
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // the placeholder row shown for an empty list has no message behind it
                if (lists != null && position >= 0 && position < lists.size()) {
                    // oper "2" deletes the swiped message; on success, setSucc reloads from page
                    // 1.
                    presenter.readMsg(lists.get(position).getMsid(), "", "2");
                }
                return false;
            }
        });
    }

    @NonNull
    @Override
    public QuestionMessageListPresenter createPresenter() {
        return new QuestionMessageListPresenter();
    }

    @Override
    public void setData(List<QuestionMessageList> data) {
        // Created lazily, so the first response creates the list instance the adapter wraps.
        if (lists == null) {
            lists = new ArrayList<>();
        }

        // Page 1 means a first load or a refresh, so the older rows are dropped; later pages are
        // appended.
        if (page == 1) {
            lists.clear();
        }

        if (data != null) {
            lists.addAll(data);
        } else {
            // A null page ends paging. Pull-up load is turned off, and the toast appears only for
            // a load more, not for an empty first page.
            refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            if (page != 1) {
                ToastUtil.show("没有更多消息");
            }
        }

        // The adapter is created on the first response and only notified afterwards, since it
        // holds the same lists instance.
        if (adapter == null) {
            adapter = new QuestionMessageAdapter(mContext, lists);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Defines one white delete item, 233 wide as scaled by AutoUtils, and sets the creator
        // again on every response.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mContext);
                // set item background
                openItem.setBackground(new ColorDrawable(getResources().getColor(
                        R.color.white)));
                // set item width
                openItem.setWidth(AutoUtils.getPercentWidthSize(233));
                // set item icon
                openItem.setIcon(R.mipmap.basic_del_item);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };

        // set creator
        listView.setMenuCreator(creator);

        // This runs even when data is null. Example: the first load requests "1" and leaves page
        // at 2, a load more requests "2" and leaves 3, and a refresh resets it to 1.
        page++;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // page goes to the server as a string along with type; pullToRefresh reaches only the
        // presenter's error handling.
        presenter.getData(pullToRefresh, page + "", type);
    }

    @OnClick({R.id.ib_back, R.id.ib_notify})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        } else if (view.getId() == R.id.ib_notify) {
            // The popup and its two click handlers are built only once; later taps toggle
            // visibility.
            if(popupWindow == null) {
                final View popoView = LayoutInflater.from(mContext).inflate(R.layout.layouy_msg_pop,null);
                popupWindow = new PopupWindow(popoView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,R.color.white)));
                popupWindow.setOutsideTouchable(true);
                popoView.findViewById(R.id.pop_msg_tv_readall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read-all sends an empty msid and passes type as msgclass, so the server
                        // marks the whole category as read.
                        presenter.readMsg("", type, "1");
                        if(popoView != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                popoView.findViewById(R.id.pop_msg_tv_clean).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing asks for confirmation, and only the first button sends oper "2"
                        // for the whole type. The popup closes right away while the dialog stays
                        // open.
                        TipDialog tipDialog = new TipDialog(mContext, R.style.dialog_notitle4, "清空", "暂不清空");
                        tipDialog.show();
                        tipDialog.setTip("确认清空所有消息?清空后无法恢复!");
                        tipDialog.hideTitle();
                        tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                            @Override
                            public void onClickListening(TipDialog dialog) {
                                presenter.readMsg("", type, "2");
                                dialog.dismiss();
                            }
                        });
                        if(popoView != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                popupWindow.showAsDropDown(msg_more);
            }else{
                // Later taps on the more button toggle the existing popup.
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    popupWindow.showAsDropDown(msg_more);
                }
            }

        }
    }

    @Override
    public void setSucc(String oper) {
        // Reset so the reload triggered below replaces the list instead of appending to it.
        page = 1;
        // oper "2" (single delete or clear all) shows a toast and reloads with pullToRefresh
        // false; read operations reload with true.
        if ("2".equals(oper)) {
            ToastUtil.show("删除成功");
            loadData(false);
        }else{
            loadData(true);
        }
        // Posted after every successful status change, including single-item reads from item
        // clicks.
        RxBus.getInstance().post(new QuestionMessageEvent());
        EventBus.getDefault().post(new RefreshMessageEvent(false));
    }
}
