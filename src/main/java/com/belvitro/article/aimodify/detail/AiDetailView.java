/*
 * Marker contract for the detail screen; it declares nothing beyond MvpView.
 */
package com.belvitro.article.aimodify.detail;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface AiDetailView extends MvpView {
}
