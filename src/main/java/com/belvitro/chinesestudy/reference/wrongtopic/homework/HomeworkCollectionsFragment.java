/*
 * Shows the homework wrong-question collection list and opens a detail screen for a clicked row.
 * The presenter loads the list and calls setData. setData refills the shared lists object, marks
 * which rows start a new month, and creates or refreshes the HomeworkWrongAdapter. A failed load
 * calls errorTblx, which shows the tblx_error panel. Clicking a row highlights it and navigates by
 * ARouter, and each posted HomeWrongEvent reloads the list until onDestroyView cancels that
 * subscription.
 */
package com.belvitro.chinesestudy.reference.wrongtopic.homework;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.evententity.HomeWrongEvent;
import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeworkCollectionsFragment extends BaseFragment<LinearLayout, List<HomeworkWrong>, HomeworkWrongView, HomeworkWrongPresenter> implements HomeworkWrongView {

    @BindView(R.id.homework_wrong_listview)
    ListView listView;

    @BindView(R.id.errorView)
    ErrorLayout errorLayout;
    private HomeworkWrongAdapter adapter;

    private RxSubscriber<HomeWrongEvent> subscriber;
    @BindView(R.id.tblx_error)
    AutoRelativeLayout tblx_error;
    /**
     * The adapter gets this list by reference. setData only clears and refills it, so the adapter
     * always sees the current data without being rebuilt.
     */
    private List<HomeworkWrong> lists;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_homework_wrong;
    }

    @Override
    public HomeworkWrongPresenter createPresenter() {
        return new HomeworkWrongPresenter();
    }

    @Override
    protected void initEvent() {
        errorLayout.setBgColor(mContext.getResources().getColor(R.color.transparent));


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.changeSelected(i);
                // Items whose line is "1" open the primary analyze screen, keyed by hwkey and
                // passing the clicked position. All other items open the work result screen, keyed
                // by thid.
                if ("1".equals(lists.get(i).getLine())) {
                    ARouter.getInstance().build("/work/primary/primaryanalyze")
                            .withString("hwkey", lists.get(i).getThid())
                            .withString("title", lists.get(i).getHtitle())
                            .withString("from", "again")
                            .withInt("position", i)
                            .withString("flag", "collections")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/work/result/workresult")
                            .withString("thid", lists.get(i).getThid())
                            .withString("title", lists.get(i).getHtitle())
                            .withString("from", "offwrong")
                            .withString("flag", "collections")
                            .navigation();
                }
            }
        });

        // Each HomeWrongEvent posted on the bus triggers a pull-to-refresh reload, and bus errors
        // are ignored.
        subscriber = new RxSubscriber<HomeWrongEvent>() {
            @Override
            public void _onNext(HomeWrongEvent homeWrongEvent) {
                loadData(true);
            }

            @Override
            public void _onError(Throwable e, String error) {

            }
        };
        RxBus.getInstance().toObserverable(HomeWrongEvent.class).subscribe(subscriber);

    }

    @Override
    public void setData(List<HomeworkWrong> data) {
        tblx_error.setVisibility(View.GONE);

        if (lists == null) {
            lists = new ArrayList<>();
        }
        lists.clear();
        if (data != null) {
            lists.addAll(data);

            // Show the month header only where the month changes from the previous item
            for (int i = 0; i < lists.size() - 1; i++) {

                // The first item is never changed, so it keeps its needshow, which is true by
                // default. For example, months [Mar, Mar, Apr] give flags [true, false, true].
                if (lists.get(i + 1).getMonth().equals(lists.get(i).getMonth())) {
                    lists.get(i + 1).setNeedshow(false);
                } else {
                    lists.get(i + 1).setNeedshow(true);
                }
            }
        }

        if (adapter == null) {
            // The header total is the first item's wrong_sum, or 0 for an empty list. It is fixed
            // here, because later loads reuse the adapter and only notify it.
            adapter = new HomeworkWrongAdapter(mContext, lists, lists == null || lists.size() == 0 ? 0 : Integer.parseInt(lists.get(0).getWrong_sum()));
            listView.setAdapter(adapter);
        } else {
            // Attaches the adapter again when the ListView doesn't hold it, such as after a fresh
            // view binding, before notifying.
            if (listView.getAdapter() != adapter) {
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.questionWrongList(pullToRefresh);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    @Override
    public void errorTblx() {
        tblx_error.setVisibility(View.VISIBLE);
    }
}
