/*
 * A Dialog that inflates the dialog_jinguo layout when it is created and keeps a reference to its
 * dialog_jinguo_image view.
 */
package com.belvitro.shopping.confirm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.belvitro.shopping.R;

public class JinguoDialog extends Dialog {
    private ImageView dialog_jinguo_image;

    public JinguoDialog(@NonNull Context context) {
        super(context);
    }

    public JinguoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected JinguoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to run before findViewById; without a content view the lookup cannot
        // find the image and the field stays null.
        setContentView(R.layout.dialog_jinguo);
        dialog_jinguo_image = findViewById(R.id.dialog_jinguo_image);

    }

}
