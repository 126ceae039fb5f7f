/*
 * Adds no behaviour of its own: it only passes the context to BasePresenterA's constructor.
 */
package com.belvitro.article.aimodify.detail;

import android.content.Context;

import com.belvitro.base.base.BasePresenterA;

public class AiDetailPresenter extends BasePresenterA<AiDetailView> {
    public AiDetailPresenter(Context context) {
        super(context);
    }
}
