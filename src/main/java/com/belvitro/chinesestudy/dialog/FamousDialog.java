/*
 * Shows a fixed information layout and closes when the famous_ok image is tapped; all content
 * comes from the layout.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;

import com.belvitro.chinesestudy.R;

/**
 * 名着基础信息
 */

public class FamousDialog extends Dialog {

    /**
     * Found in onCreate, so it stays null until the dialog is first shown.
     */
    private ImageView famous_ok;

    public FamousDialog(@NonNull Context context) {
        super(context);
    }

    public FamousDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_famous);
        famous_ok=(ImageView)findViewById(R.id.famous_ok);
        // The only close handler set here; the dialog's default back and outside-touch cancel
        // settings are left unchanged.
        famous_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
