/*
 * Sends the request that turns a prize into a physical order and acts on the server's reply. A
 * code of 200 shows a success toast, posts an exchange event, opens the order detail screen with
 * the returned id and then tells the view. A code of 403 shows the server's own message. Any other
 * code, or a failed request, shows a generic failure toast.
 */
package com.belvitro.chinesestudy.store.Fruitaddress;

import android.content.Context;
import android.content.Intent;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.store.exchangedetail.ExchangeDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换实物
 */

public class FruitAddressPresenter extends BasePresenterA<FruitAddressView> {

    public FruitAddressPresenter(Context context) {
        super(context);
    }

    /**
     * All four arguments go to the API unchanged as strings, so the count arrives already
     * formatted.
     */
    public void creatOrder(String id,String address_id,String num,String remarks) {
        ApiClient.getInstance().getChineseStudyApi().creatOrder(id, address_id, num, remarks).compose(RxSchedulers.applySchedulers())
                .subscribe(new RxSubscriber<HttpResult<String>>() {
                    @Override
                    public void _onNext(HttpResult<String> result) {
                        // If the view has been detached, a reply is dropped with no toast or
                        // navigation. A failure still toasts in _onError, because that path does
                        // not check the view.
                        if (getView() != null) {
                            if (result.getCode() == 200) {
                                ToastUtil.show("兑换成功");
                                // The event goes to every EventBus subscriber before the detail
                                // screen starts.
                                EventBus.getDefault().post(new EventBean("exchange_yes"));
                                Intent intent=new Intent(context,ExchangeDetailActivity.class);
                                // The reply's data string is passed on as the order id for the
                                // detail screen.
                                intent.putExtra("order_id",result.getData());
                                context.startActivity(intent);
                                getView().getSuccess();
                            } else if (result.getCode() == 403) {
                                ToastUtil.show(result.getDescb());
                            } else {
                                ToastUtil.show("兑换失败，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable e, String message) {
                        ToastUtil.show("兑换失败，请稍后重试");
                    }
                });
    }
}
