package com.belvitro.chinesestudy.main;

import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.widget.MessageNum;
import com.belvitro.chinesestudy.model.HasMsg;
import com.belvitro.chinesestudy.model.Version;
import com.belvitro.shopping.main.video.SelectClassBean;
import com.belvitro.syncexplan.explain3.main.ChangeClarityBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * The main screen as MainPresenter drives it.
 */
public interface MainView extends MvpView {

    void getSelectClass(List<SelectClassBean> selectClassBeans);

    void changeClarity(ChangeClarityBean changeClarityBean);

    void hasMsg(HasMsg hasMsg);

    void deleteAlias();

    void showNewVersonDialog(Version version);

    void setAdvertisement(List<AdvertisementNew> advertisement);

    void setMsgNum(MessageNum unread, boolean isRead);

    /**
     * Today's key of the eye-care screen (month and day of month joined, e.g. "35" for March 5).
     */
    void showEye(String start_time);
}
