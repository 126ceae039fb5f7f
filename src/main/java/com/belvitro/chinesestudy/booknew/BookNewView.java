/*
 * Load-content-error view, adding callbacks for both successful textbook-change requests.
 */
package com.belvitro.chinesestudy.booknew;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface BookNewView extends MvpLceView<BookNew>{
    void changeSuccess(BookBean bookBean);

    void changePractice();

}
