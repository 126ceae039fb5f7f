/*
 * Mosby load-content-error view for MyClass, plus setChange, which receives null when the
 * changeable-class request fails.
 */
package com.belvitro.chinesestudy.my.myclass;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.my.change.teacher.ChangeClass;

public interface MyClassView extends MvpLceView<MyClass> {

    /***
     * 可更换班级
     * @param changeClass
     */
    void setChange(ChangeClass changeClass);

    void showJoinClass();

}
