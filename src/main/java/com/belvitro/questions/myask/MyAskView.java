/*
 * Load, content and error view contract for the List<MyAsk> screen.
 */
package com.belvitro.questions.myask;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface MyAskView extends MvpLceView<List<MyAsk>> {
}
