package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;

/**
 * Shown at launch when the partner's campus app is installed: this app is then entered through
 * that app. Not cancelable; its one button dismisses it, and the caller acts on the dismissal.
 */
public class HeEnterDialog extends Dialog {

    private TextView dialog_he_enter_sure;

    public HeEnterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_he_enter);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        dialog_he_enter_sure = (TextView) findViewById(R.id.dialog_he_enter_sure);
        dialog_he_enter_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
