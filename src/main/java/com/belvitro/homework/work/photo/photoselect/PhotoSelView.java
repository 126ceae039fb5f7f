/*
 * Callbacks the presenter uses to report the joined image paths or a failed upload.
 */
package com.belvitro.homework.work.photo.photoselect;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface PhotoSelView extends MvpView {
    void setImagePath(String imgPath);
    void failure();
}
