package com.belvitro.chinesestudy.login.registernew;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The register screen as RegistPresenter drives it: tips under the fields, the code countdown and
 * the push alias of the new user.
 */
public interface RegistView extends MvpView {

    void showTipPhone(String message);

    void showTipAuth(String message);

    void showTipPwd(String message);

    /**
     * A register answer that is not a success; also enables the register button again.
     */
    void showAuth(String auth);

    void showTipName(String message);

    void showTipTeanum(String message);

    void hideTip();

    void change2Time();

    void jump2Auth();

    void setAlias(String alias);
}
