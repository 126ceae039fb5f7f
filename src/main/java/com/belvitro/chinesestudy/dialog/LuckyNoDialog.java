/*
 * Shows a simple popup that closes when the dialog_lucky_no_know text is clicked. Unlike the
 * reward dialogs, it keeps the Dialog default for cancelability, so a back press still closes it.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;

public class LuckyNoDialog extends Dialog {
    private TextView dialog_lucky_no_know;
    /**
     * Uses the Context's default dialog theme; the other constructor takes an explicit style
     * resource instead.
     */
    public LuckyNoDialog(@NonNull Context context) {
        super(context);
    }

    public LuckyNoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_no);
        dialog_lucky_no_know = (TextView) findViewById(R.id.dialog_lucky_no_know);
        dialog_lucky_no_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
