/*
 * A simple confirmation dialog whose onCreate sets the layout and makes its one button dismiss it;
 * back press can also close it, as a Dialog is cancelable by default.
 */
package com.belvitro.chinesestudy.invitedetails;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.belvitro.chinesestudy.R;

/**
 * Tells the user the invite poster was shared and the reward granted; the button closes it.
 */
public class InviteDetailsDialog extends Dialog {

    public InviteDetailsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_details);
        // The lookup needs setContentView to have run first; before it findViewById returns null.
        findViewById(R.id.dialog_invite_details_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
