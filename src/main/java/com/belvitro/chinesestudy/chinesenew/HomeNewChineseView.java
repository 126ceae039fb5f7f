/*
 * Declares the screen callbacks that HomeNewChinesePresenter calls with each request result, on
 * top of Mosby's MvpLceView loading, content and error states for HomeChineseBean.
 */
package com.belvitro.chinesestudy.chinesenew;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.entity.GuangxiMonsterHome;
import com.belvitro.base.entity.School;
import com.belvitro.base.school.InformationResult;
import com.belvitro.chinesestudy.chinese.HomeGoldNum;
import com.belvitro.chinesestudy.model.CheckPaperBean;
import com.belvitro.chinesestudy.model.GardenInfo;
import com.belvitro.chinesestudy.model.HomeChineseBean;
import com.belvitro.chinesestudy.model.PlayToken;
import com.belvitro.chinesestudy.model.TestCompletion;
import com.belvitro.homework.evaluation.EvaluationClassBean;
import com.belvitro.shopping.main.live.LiveList;
import com.belvitro.syncexplan.explain3.main.CheckInformationBean;

import java.util.List;

public interface HomeNewChineseView extends MvpLceView<HomeChineseBean> {
    void setGoldNum(HomeGoldNum goldNum);
    void setAdvertisement(List<AdvertisementNew> list);

    void setBanner(List<AdvertisementNew> bannerList);

    void setBottomBanner(List<AdvertisementNew> bottomBannerList);

    void deleteAlias();

    void getEvaluation(EvaluationClassBean evaluation);

    void getTestCompletion(TestCompletion completion);

    /**
     * Can receive null instead of a list when the server reports "所查暂无数据".
     */
    void getcenterBanner(List<AdvertisementNew> list);

    /**
     * Declared to throw, so the presenter wraps each call in try/catch and only prints what it
     * throws.
     */
    void getCCKeySuccess(String key) throws Exception;

    /**
     * Called after setData for the home data, in place of showContent.
     */
    void showMyContent();

    void getPlayToken(PlayToken playToken);

    void getvGradeInfo(GardenInfo gardenInfo);

    void getRecommend(List<LiveList> list);


    void checkPaper(CheckPaperBean checkPaperBean);

    /**
     * Called when the play-token request fails; it carries no error details.
     */
    void getPlayTokenerror();

    void showGuangxiMonsterDialog(GuangxiMonsterHome gxHome);

    /**
     * Called only when the detect response code is 400; it carries no data.
     */
    void getDetect();

    void checkInformation(CheckInformationBean infomationbean);

    void setSchoolData(List<School> schools);

    void finishInformation(InformationResult informationResult);
}
