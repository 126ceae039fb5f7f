/*
 * Shows the wrong-question list grouped by unit and keeps it refreshed. initEvent registers this
 * fragment on EventBus and subscribes it to HomeWrongEvent on RxBus. Either source, like loadData,
 * ends in presenter.getPracticeError. The presenter answers with setData, which hides the failure
 * panel and rebuilds the list, or with errorTblx, which shows that panel. onDestroy undoes both
 * registrations.
 */
package com.belvitro.chinesestudy.practice;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.evententity.HomeWrongEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/practice/PracticeErrorFragment")
public class PracticeErrorFragment extends BaseFragment<LinearLayout, PracticeErrorBean, PracticeErrorView, PracticeErrorPresenter> implements PracticeErrorView {
    @BindView(R.id.recyclerview_tb_record)
    RecyclerView recyclerview_tb_record;
    @BindView(R.id.errorView)
    ErrorLayout errorLayout;
    /**
     * Failure panel: errorTblx makes it visible and every setData hides it again.
     */
    @BindView(R.id.tblx_error)
    AutoRelativeLayout tblx_error;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_practice_error;
    }

    /**
     * Kept so onDestroy can end the RxBus subscription; it stays null until initEvent runs.
     */
    private RxSubscriber<HomeWrongEvent> subscriber;
    @Override
    protected void initEvent() {
        super.initEvent();
        errorLayout.setBgColor(mContext.getResources().getColor(R.color.transparent));
        // setOnClick receives EventBean posts only while this registration holds; the unregister
        // in onDestroy pairs with it.
        EventBus.getDefault().register(this);
        subscriber = new RxSubscriber<HomeWrongEvent>() {
            @Override
            public void _onNext(HomeWrongEvent o) {
                // Any HomeWrongEvent triggers a full refetch; the event's contents are not read.
                loadData(true);
            }

            @Override
            public void _onError(Throwable e, String message) {

            }
        };
        RxBus.getInstance().toObserverable(HomeWrongEvent.class).subscribe(subscriber);
    }

    @Override
    public PracticeErrorPresenter createPresenter() {
        return new PracticeErrorPresenter();
    }

    @Override
    public void setData(PracticeErrorBean data) {
        tblx_error.setVisibility(View.GONE);
        initRecy(data);
    }

    /**
     * Builds a new layout manager and adapter on every call, so each refresh replaces the whole
     * list rather than updating the old adapter.
     */
    private void initRecy(PracticeErrorBean data){
        List<PracticeErrorBean.UnitBean> list = data.getUnit();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerview_tb_record.setLayoutManager(manager);
        PracticeErrorAdapter adapter = new PracticeErrorAdapter(getActivity());
        adapter.setList(list);
        // The total wrong-question count is handed to the adapter separately from the unit list.
        adapter.setWrong_question_count(data.getWrong_question_count());
        recyclerview_tb_record.setAdapter(adapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; every load runs the same presenter request.
        presenter.getPracticeError();
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    /**
     * Delivered on the main thread, so the presenter call and navigation below run there; flags
     * other than the two checked are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnClick(EventBean bean){
        if (bean.getFlag().equals("practiceError")){
            presenter.getPracticeError();
        }else if (bean.getFlag().equals("error")){
            // A post with flag "error" must carry a SonBean in obj; any other object makes this
            // cast throw ClassCastException.
            PracticeErrorBean.UnitBean.SonBean s = (PracticeErrorBean.UnitBean.SonBean)bean.getObj();
            // Opens the analysis route for that question, passing se_id as hwkey, se_name as
            // title, its qid, and fixed from and flag values.
            ARouter.getInstance().build("/work/primary/primaryanalyze").withString("hwkey",s.getSe_id()).withString("title",s.getSe_name())
                    .withString("qid",s.getQid()).withString("from","again").withString("flag","practice").navigation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    @Override
    public void errorTblx() {
        tblx_error.setVisibility(View.VISIBLE);
    }
}
