/*
 * Bottom-anchored text input dialog. onCreate inflates dialog_zhuguan, fills its EditText with the
 * text given to the three-argument constructor and wires up two images. The no image only
 * dismisses. The yes image passes the current text to the OnZhuGuanListener set through
 * setOnZhuGuanListener, then dismisses. The listener must be set before the user confirms: with no
 * listener, a confirm does nothing and the dialog stays open.
 */
package com.belvitro.homework.question;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvitro.homework.R;

/**
 * <p>
 * desc: 主观题对话框
 */
public class ZhuGuanDialog extends Dialog {
    private EditText dialog_zhuguan_edit;
    private OnZhuGuanListener onZhuGuanListener;
    private String string_content;
    private Context context;

    /**
     * This constructor and the protected one leave string_content null, so the edit box starts
     * empty.
     */
    public ZhuGuanDialog(@NonNull Context context) {
        super(context);
    }

    public ZhuGuanDialog(@NonNull Context context, int themeResId,String string_content) {
        super(context, themeResId);
        this.context = context;
        this.string_content=string_content;
    }

    protected ZhuGuanDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhuguan);
        Window window = this.getWindow();
        // Bottom gravity together with a MATCH_PARENT width and WRAP_CONTENT height turns the
        // dialog into a full-width sheet along the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog_zhuguan_edit = (EditText) findViewById(R.id.dialog_zhuguan_edit);
        ImageView dialog_zhuguan_image_no = (ImageView) findViewById(R.id.dialog_zhuguan_image_no);
        ImageView dialog_zhuguan_image_yes = (ImageView) findViewById(R.id.dialog_zhuguan_image_yes);
        if ( string_content != null)
            dialog_zhuguan_edit.setText(string_content);
        dialog_zhuguan_image_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhuGuanDialog.this.dismiss();
            }
        });
        dialog_zhuguan_image_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onZhuGuanListener != null) {
                    onZhuGuanListener.getData(dialog_zhuguan_edit.getText().toString());
                    ZhuGuanDialog.this.dismiss();
                }
            }
        });

    }

    public void setOnZhuGuanListener(OnZhuGuanListener onZhuGuanListener) {
        this.onZhuGuanListener = onZhuGuanListener;
    }


    public interface OnZhuGuanListener {
        void getData(String str);
    }
}
