/*
 * Dialog that asks for a paper name and passes it on with a choice of action. The OK icon only
 * locks the typed name into a read-only label. The start and down buttons each read the edit field
 * again and reject an empty name with a toast. Otherwise they call addPaper on the registered
 * listener, with 1 for dialog_constitute_text_start and 2 for dialog_constitute_text_down. The
 * delete icon simply dismisses. The listener must be set before a button is tapped, because with
 * none registered a valid name has no effect.
 */
package com.belvitro.homework.examination.constitute;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;

/*组卷名称弹框*/
public class ConstituteDialog extends Dialog {

    private Context context;
    private EditText dialog_constitute_edit_name;
    private TextView dialog_constitute_text_down,dialog_constitute_text_start,dialog_constitute_text_name;
    private ImageView dialog_constitute_image_delete,dialog_constitute_image_ok,iv_mask_tips;
    private OnDialogClcikListener onDialogClcikListener;

    /**
     * Holds the name last read from the edit field by any of the three confirming clicks.
     */
    private String string_name;

    public ConstituteDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context; the other two leave it null.
     */
    public ConstituteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected ConstituteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_constitute);
        // Touching outside no longer dismisses; the back key still cancels, since cancelable is
        // left unchanged.
        setCanceledOnTouchOutside(false);

        dialog_constitute_image_delete=findViewById(R.id.dialog_constitute_image_delete);
        dialog_constitute_image_ok=findViewById(R.id.dialog_constitute_image_ok);
        dialog_constitute_edit_name=findViewById(R.id.dialog_constitute_edit_name);
        dialog_constitute_text_down=findViewById(R.id.dialog_constitute_text_down);
        dialog_constitute_text_start=findViewById(R.id.dialog_constitute_text_start);
        dialog_constitute_text_name=findViewById(R.id.dialog_constitute_text_name);
        iv_mask_tips=findViewById(R.id.iv_mask_tips);
        dialog_constitute_image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        dialog_constitute_image_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the raw text without trimming, so a name made only of spaces passes the
                // empty check.
                string_name=dialog_constitute_edit_name.getText().toString();
                if (string_name.length()==0){
                    ToastUtil.show("请先输入试卷名称");
                }else {
                    dialog_constitute_text_name.setText(string_name);
                    // INVISIBLE rather than GONE keeps the field's space in the layout. The field
                    // also keeps its text, which the later start and down clicks read again.
                    dialog_constitute_edit_name.setVisibility(View.INVISIBLE);
                    dialog_constitute_image_ok.setVisibility(View.GONE);
                    dialog_constitute_text_name.setVisibility(View.VISIBLE);
                }
            }
        });
        // Re-reads the edit field instead of relying on the OK step, so the user may skip OK
        // entirely.
        dialog_constitute_text_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                string_name=dialog_constitute_edit_name.getText().toString();
                if (string_name.length()==0){
                    ToastUtil.show("请先输入试卷名称");
                }else {
                    if (onDialogClcikListener!=null){
                        // 1 marks this button and 2 the down button. The dialog stays open after
                        // either, so dismissing it is left to the listener.
                        onDialogClcikListener.addPaper(string_name,1);
                    }

                }

            }
        });
        dialog_constitute_text_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                string_name=dialog_constitute_edit_name.getText().toString();
                if (string_name.length()==0){
                    ToastUtil.show("请先输入试卷名称");
                }else {
                    if (onDialogClcikListener!=null){
                        onDialogClcikListener.addPaper(string_name,2);
                    }

                }
            }
        });




    }
    public void setOnDialogClcikListener(OnDialogClcikListener OnDialogClcikListener) {
        this.onDialogClcikListener = OnDialogClcikListener;
    }

    /**
     * Receives the entered name and 1 or 2 telling which button was tapped.
     */
    public interface OnDialogClcikListener {
        void addPaper(String paper_name, int num);
    }

    public void getName() {

    }



}
