/*
 * Shows a popup that back presses and outside taps cannot close; the only way out is a click on
 * the goldunget_x image, which dismisses it.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.belvitro.chinesestudy.R;

public class GoldUnGetDialog  extends Dialog {

    private  ImageView goldunget_x;
    public GoldUnGetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goldunget);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // This must follow setContentView, because findViewById only searches the layout that has
        // been inflated.
        goldunget_x =(ImageView) findViewById(R.id.goldunget_x);
        goldunget_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
