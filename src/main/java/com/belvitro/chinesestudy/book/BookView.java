/*
 * View contract for the textbook screen, with Publish as its content type.
 */
package com.belvitro.chinesestudy.book;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.model.Publish;

public interface BookView extends MvpLceView<Publish> {
}
