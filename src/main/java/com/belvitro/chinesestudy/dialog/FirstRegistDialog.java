/*
 * Shows the first sign-in layout and dismisses when the firstregist view is tapped.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.belvitro.chinesestudy.R;

/**
 * 首次签到Dialog
 */

public class FirstRegistDialog extends Dialog{
    public FirstRegistDialog(@NonNull Context context) {
        super(context);
    }

    public FirstRegistDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_firstregist);
        // No cast is needed because only a click listener is attached to this view.
        findViewById(R.id.firstregist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
