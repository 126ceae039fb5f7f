/*
 * Base fragment for home screens that keeps an optional unread-message dot and count badge in step
 * with RefreshMessageEvent posts on RxBus. initEvent builds one subscriber, keeps it in a field
 * and subscribes it to the bus. Each event then updates the two views. onDestroy ends the
 * subscription. Either view may be missing from a subclass layout, and updates to a missing view
 * are skipped.
 */
package com.belvitro.chinesestudy.base;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.evententity.RefreshMessageEvent;
import com.belvitro.chinesestudy.R;

public abstract class BaseHomeFragment<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends BaseFragment<CV, M, V, P> {
    /**
     * Optional binding: the field is null when the layout has no such view, which is why every use
     * below checks it first.
     */
    @Nullable
    @BindView(R.id.chinese_dian)
    ImageView iv_dian;
    @Nullable
    @BindView(R.id.chinese_msg_num)
    TextView msg_num;
    protected RxSubscriber<RefreshMessageEvent> refreshMsgSubscriber;
    @Override
    protected void initEvent() {
        // Superclass setup runs first. The subscriber is kept in a field so onDestroy can end it.
        super.initEvent();
        refreshMsgSubscriber = new RxSubscriber<RefreshMessageEvent>() {
            @Override
            public void _onNext(RefreshMessageEvent refreshMessageEvent) {
                if (refreshMessageEvent.isHasNews()){
                    int msgNum = refreshMessageEvent.getMsgNum();
                    if (iv_dian != null){
                        iv_dian.setVisibility(View.VISIBLE);
                    }
                    if (msg_num != null){
                        // With news but a count of zero or less, the dot shows and the number
                        // hides. With msgNum 3, the dot shows and the text reads "3".
                        if (msgNum<=0){
                            msg_num.setVisibility(View.GONE);
                        }else {
                            msg_num.setVisibility(View.VISIBLE);
                            msg_num.setText(msgNum+"");
                        }
                    }
                }else {
                    if (iv_dian != null){
                        // INVISIBLE keeps the dot's space in the layout, while GONE takes the
                        // count out of it.
                        iv_dian.setVisibility(View.INVISIBLE);
                    }
                    if (msg_num != null){
                        msg_num.setVisibility(View.GONE);
                    }
                }
            }
            // Errors are ignored, so the badge keeps its last state.
            @Override
            public void _onError(Throwable e, String msg) {
            }
        };
        RxBus.getInstance().toObserverable(RefreshMessageEvent.class)
                .subscribe(refreshMsgSubscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initEvent never ran. isUnsubscribed avoids a second
        // unsubscribe.
        if ((refreshMsgSubscriber!=null)&&(!refreshMsgSubscriber.isUnsubscribed()))
            refreshMsgSubscriber.unsubscribe();
    }
}
