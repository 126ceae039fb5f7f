/*
 * Shows a confirm/cancel dialog from a layout, with an optional title passed to the constructor.
 * Confirming runs the registered OnItemClick callback, if any, and then dismisses; cancelling or
 * touching outside only dismisses.
 */
package com.belvitro.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.R;

public class PermissionDialog extends Dialog {

    public interface OnItemClick {
        void onClick();
    }

    private TextView dialog_permission_tv_ok,dialog_permission_tv_no,dialog_permission_tv_title;

    private String title;
    private Context context;
    private OnItemClick onItemClick;

    public PermissionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PermissionDialog(Context context, int themeResId,String title) {
        super(context, themeResId);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);

        // Touching outside the dialog closes it without running the callback, the same as the
        // cancel button.
        setCanceledOnTouchOutside(true);

        dialog_permission_tv_ok = (TextView) findViewById(R.id.dialog_permission_tv_ok);
        dialog_permission_tv_no = (TextView) findViewById(R.id.dialog_permission_tv_no);
        dialog_permission_tv_title = (TextView) findViewById(R.id.dialog_permission_tv_title);
        // A null title keeps the layout's text, but an empty string still replaces it.
        if (title != null){
            dialog_permission_tv_title.setText(title);
        }

        /**
         * 确定按钮
         */
        dialog_permission_tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing. Dismissal happens even when no callback is set.
                if (onItemClick != null) onItemClick.onClick();
                dismiss();
            }
        });

        /**
         * 取消按钮
         */
        dialog_permission_tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Can be called before or after show, because the click handler reads the field at click time.
     */
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

}
