/*
 * Shows a paged list of homework entries with pull-down refresh, pull-up load more, an edit mode
 * for deleting entries, and navigation into each entry. loadData asks HomeWork3Presenter for the
 * page held in page, filtered by time. The presenter then calls back setData, faildData,
 * successDelete or successAll on the main thread. The refresh handlers, the RxBus period
 * subscriber and the EventBus handler all share page and time, and each path that restarts the
 * list sets page to 1 before loading. isOnclick marks edit mode: item taps are ignored while it is
 * true, and every exit path clears it together with the adapter's delete state and the bottom bar.
 */
package com.belvitro.homework.work;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.HomeWorkNewEvent;
import com.belvitro.base.listener.OnHomeWorkMainListener;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.MessageNum;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.R2;
import com.belvitro.homework.work.result.WorkResultActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/homework/fragment/work/homeworknew")
public class HomeWork3Fragment extends BaseFragment<LinearLayout, List<HomeWork3>, HomeWork3View, HomeWork3Presenter> implements HomeWork3View {

    @BindView(R2.id.homework3_listview)
    ListView listView;

    @BindView(R2.id.homework3_refresh)
    SwipeRefreshLoadMoreLayout refreshLayout;

    @BindView(R2.id.homework3_lin)
    RelativeLayout homework3_lin;

    @BindView(R2.id.homework3_text_delete)
    TextView homework3_text_delete;

    @BindView(R2.id.homework3_text_no)
    TextView homework3_text_no;

    @BindView(R2.id.homework3_rela_no)
    RelativeLayout homework3_rela_no;
    @BindView(R2.id.homework3_rela_no_text_error)
    TextView homework3_rela_no_text_error;

    @BindView(R2.id.homework3_image_next)
    ImageView homework3_image_next;

    private HomeWork3Adapter adapter;

    /**
     * True while edit mode is on. The tv_delete event sets it; cancel, screen_no and a delete that
     * empties or clears the list reset it.
     */
    private boolean isOnclick;

    private OnHomeWorkMainListener onHomeWorkMainListener;

    /**
     * Next page to request. setData increments it after each non-null batch, so once page 1 has
     * arrived it is 2 and a pull-up asks for page 2.
     */
    private int page = 1;
    /**
     * Period filter sent with every request. It starts empty, is set from HomeWorkNewEvent and is
     * cleared again by the all_time event.
     */
    private String time = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_homework3;
    }

    @Override
    protected void initEvent() {
        // Paired with unregister in onDestroy; event() below receives the posted flags.
        EventBus.getDefault().register(this);
        if (getActivity() instanceof OnHomeWorkMainListener) {
            onHomeWorkMainListener = (OnHomeWorkMainListener) getActivity();
        }

        // BOTH enables pull-down and pull-up. setData switches to REFRESH-only when a later page
        // comes back null, and a pull-down restores BOTH.
        refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a 1.5 s delay this restarts from page 1. refreshComplete runs right after
                // the request is sent, not when its data arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
                        loadData(true);
                        refreshLayout.refreshComplete();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page was already advanced by the last setData, so this asks for the
                        // following page with the current time filter.
                        loadData(true);
                        refreshLayout.refreshComplete();
                    }
                }, 1500);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored in edit mode so that tapping while deleting does not open the
                // entry.
                if (!isOnclick) {
                    if (SharedObj.isElementary(mContext)) {
                        if (null != lists && lists.size() != 0) {
                            ARouter.getInstance().build("/homeworkbig/homeworkbig")
                                    .withString("hwkey", lists.get(position).getHwkey())
                                    .withString("title", lists.get(position).getHtitle())
                                    .withString("time", lists.get(position).getOvertime())
                                    .navigation();
                        }
                    } else {
                        if (null != lists && lists.size() > 0) {
                            // Status "2" opens the result screen keyed by hwkey. Any other status
                            // opens the work screen with key, title and overtime.
                            if ("2".equals(lists.get(position).getStatus())) {
                                Intent intent = new Intent(mContext, WorkResultActivity.class);
                                intent.putExtra("thid", lists.get(position).getHwkey());
                                intent.putExtra("title", lists.get(position).getHtitle());
                                startActivity(intent);
                            } else {
                                ARouter.getInstance().build("/work/primary/primarywork")
                                        .withString("thid", lists.get(position).getHwkey())
                                        .withString("name", lists.get(position).getHtitle())
                                        .withString("time", lists.get(position).getOvertime())
                                        .navigation();
                            }
                        }
                    }
                }
            }
        });

        //练习周期选择回调
        subscriber = new RxSubscriber<HomeWorkNewEvent>() {
            @Override
            public void _onNext(HomeWorkNewEvent homeWorkNewEvent) {
                // Page 0 means reload from page 1 and keep the current time. Any other value takes
                // both page and time from the event before loading.
                if (homeWorkNewEvent.getPage() == 0) {
                    page = 1;
                    loadData(true);
                } else {
                    page = homeWorkNewEvent.getPage();
                    time = homeWorkNewEvent.getTime();
                    loadData(true);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
            }
        };

        // The subscription is kept in subscriber so onDestroyView can end it.
        RxBus.getInstance().toObserverable(HomeWorkNewEvent.class).subscribe(subscriber);
    }

    @Override
    protected void setAdd() {

    }

    @Override
    protected void setRemove() {

    }

    @Override
    public HomeWork3Presenter createPresenter() {
        return new HomeWork3Presenter();
    }

    /**
     * Backing list, created on the first setData and handed to the adapter when the adapter is
     * first built.
     */
    private List<HomeWork3> lists;

    @Override
    public void setData(List<HomeWork3> lists) {
        listView.setVisibility(View.VISIBLE);
        if (null == this.lists) {
            this.lists = new ArrayList<>();
        }
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            this.lists.clear();//加载第一页则清除原来的数据
        }
        // tv_yes is posted only for a first page loaded outside edit mode.
        if (page == 1 && !isOnclick) {
            EventBus.getDefault().post(new EventBean("tv_yes"));
        }
        // null means there is no more data; the presenter sends it when a request for a later page
        // fails.
        if (null != lists) {
            homework3_rela_no.setVisibility(View.GONE);

            this.lists.addAll(lists);
            page++;
            // Each item shows a month header only when its month differs from the previous item's.
            // For months 3, 3, 4, the second item gets needshow false and the third gets true. The
            // loop never sets the first item's flag.
            for (int i = 0; i < this.lists.size() - 1; i++) {
                if (this.lists.get(i + 1).getMonth().equals(this.lists.get(i).getMonth())) {
                    this.lists.get(i + 1).setNeedshow(false);
                } else {
                    this.lists.get(i + 1).setNeedshow(true);
                }
            }
        } else {
            // Pull-up stays disabled until a pull-down resets the mode. The toast appears only
            // when a later page ran out, not on page 1.
            refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            if (page != 1) {
                ToastUtil.show("暂无更多训练信息");
            }
        }

        // The adapter is created once with this.lists; later calls only notify it of changes.
        if (null == adapter) {
            adapter = new HomeWork3Adapter(mContext, this.lists);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R2.id.homework3_text_delete, R2.id.homework3_text_no, R2.id.homework3_image_next})
    public void onclick(View v) {
        if (v.getId() == R.id.homework3_text_delete) {
            final TipDialog tipDialog = new TipDialog(getContext(), R.style.dialog_notitle4, "确认", "取消");
            tipDialog.show();
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.hideTitle();
            tipDialog.setTip("训练删除后将无法找回，\n确认删除吗？");
            // Only the confirm button is handled. It asks the presenter to delete everything and
            // closes the dialog, and successAll then reloads the list.
            tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    presenter.deleteAll(true);
                    dialog.dismiss();
                }
            });
        } else if (v.getId() == R.id.homework3_text_no) {//取消编辑
            // Leaving edit mode takes four steps: post tv_delete_no, reset the adapter, clear
            // isOnclick and hide the bottom bar. successDelete, successAll and the screen_no event
            // repeat the same steps, so change them together.
            EventBus.getDefault().post(new EventBean("tv_delete_no"));
            adapter.isDelete(false);
            isOnclick = false;
            homework3_lin.setVisibility(View.GONE);
        } else if (v.getId() == R.id.homework3_image_next) {//去练习
            // The grade stored under last_info_grade, or an empty string if none, is passed to the
            // practice screen.
            String grade = SharedObj.getString(mContext, "last_info_grade", "");
            ARouter.getInstance().build("/app/practice/practice")
                    .withString("type", "1")
                    .withString("grade", grade)
                    .navigation();
        }

    }


    @Override
    public void loadData(boolean pullToRefresh) {
        // The homework page and the message count are requested together, and their callbacks
        // arrive independently.
        presenter.getHomeWork(pullToRefresh, page, time);
        presenter.getMessageNum();
    }

    private RxSubscriber<HomeWorkNewEvent> subscriber;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the RxBus period subscription along with the view. EventBus stays registered until
        // onDestroy.
        if (null != subscriber) {
            subscriber.unsubscribe();
        }
    }

    @Override
    public void setDiColor(int colorId) {
        if (onHomeWorkMainListener != null) {
            onHomeWorkMainListener.setDiColor(colorId);
        }
    }

    @Override
    public void setMsgNum(MessageNum num) {
        if (onHomeWorkMainListener != null) {
            // An empty count becomes 0; otherwise the string is parsed as an int.
            onHomeWorkMainListener.setNum(StringUtils.isEmpty(num.getHomework_number()) ? 0 : Integer.parseInt(num.getHomework_number()));
        }
    }


    @Override
    public void successDelete() {
        ToastUtil.show("删除成功");
        presenter.getMessageNum();//获取消息数
        // index is the row saved by the image_delete event that started this delete request.
        adapter.deleteSuccess(index);
        // Once the held list is empty, the fragment reloads from page 1 and leaves edit mode.
        if (lists.size() == 0) {
            page = 1;
            loadData(true);//删除后没有消息了，则重新加载
            EventBus.getDefault().post(new EventBean("tv_delete_no"));
            adapter.isDelete(false);
            isOnclick = false;
            homework3_lin.setVisibility(View.GONE);
        }
    }

    @Override
    public void successAll() {
        ToastUtil.show("删除成功");
        // Everything was deleted, so the list restarts from page 1 and edit mode is closed.
        page = 1;
        loadData(true);//删除后没有消息了，则重新加载作业
        EventBus.getDefault().post(new EventBean("tv_delete_no"));
        adapter.isDelete(false);
        isOnclick = false;
        homework3_lin.setVisibility(View.GONE);
    }

    @Override
    public void faildData(String msg) {
        // The presenter calls this only when page 1 fails with its specific no-homework message.
        // It hides the list and the edit bar, then shows the empty panel.
        listView.setVisibility(View.GONE);
        homework3_lin.setVisibility(View.GONE);
        homework3_rela_no.setVisibility(View.VISIBLE);
        homework3_rela_no_text_error.setText("老师还没发作业");

    }

    /**
     * Row position of the pending single delete, saved in event() and read by successDelete.
     */
    private int index;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean eventBean) {
        // tv_delete enters edit mode: the adapter shows delete controls, isOnclick blocks item
        // taps and the bottom bar appears.
        if ("tv_delete".equals(eventBean.getFlag())) {
            adapter.isDelete(true);
            isOnclick = true;
            homework3_lin.setVisibility(View.VISIBLE);
        } else if ("image_delete".equals(eventBean.getFlag())) {
            // The event carries the row index in obj and the list in list_obj. The hwkey of that
            // row is sent for deletion, and index is kept for successDelete.
            index = (int) eventBean.getObj();
            List<HomeWork3> list = (List<HomeWork3>) eventBean.getList_obj();
            presenter.deleteWork(list.get(index).getHwkey());
        } else if ("all_time".equals(eventBean.getFlag())) {
            // Clears the period filter and reloads from page 1.
            time = "";
            page = 1;
            loadData(true);
        } else if ("screen_no".equals(eventBean.getFlag())) {
            EventBus.getDefault().post(new EventBean("tv_delete_no"));
            adapter.isDelete(false);
            isOnclick = false;
            homework3_lin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
