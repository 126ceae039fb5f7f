/*
 * Load, content and error view contract with PhotoWork as its data.
 */
package com.belvitro.homework.work.photo;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface PhotoWorkView extends MvpLceView<PhotoWork> {
}
