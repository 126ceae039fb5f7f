/*
 * Shows a popup with a text body and an action button. A click on the button goes to an
 * OnAddressListener, or closes the dialog when no listener is set. The body comes from the
 * constructor string at onCreate. setContent and setTip can change the body and the button text
 * later, but only after onCreate has found the views.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;

public class LuckyYesDialog extends Dialog {

    private TextView dialog_lucky_yes_add ;

    private OnAddressListener onAddressListener;

    public OnAddressListener getOnAddressListener() {
        return onAddressListener;
    }

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    /**
     * Set only by the three-argument constructor; it stays null with the other two.
     */
    private String content;
    private TextView dialog_lucky_yes_content;

    public LuckyYesDialog(@NonNull Context context) {
        super(context);
    }

    public LuckyYesDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public LuckyYesDialog(@NonNull Context context, @StyleRes int themeResId, String content) {
        super(context, themeResId);
        this.content=content;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_yes);
        dialog_lucky_yes_add =(TextView)findViewById(R.id.dialog_lucky_yes_add);
        dialog_lucky_yes_content
                =(TextView) findViewById(R.id.dialog_lucky_yes_content);
        // When StringUtils.isEmpty rejects the content, the text from the layout is kept.
        if(!StringUtils.isEmpty(content))
        {
            dialog_lucky_yes_content.setText(content);
        }
        dialog_lucky_yes_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener that is set replaces the dismiss, so it gets the dialog and must
                // close it itself. The field is read at click time, so a listener set after show
                // still takes effect.
                if(onAddressListener!=null){
                    onAddressListener.onAddress(LuckyYesDialog.this);
                }else{
                    dismiss();
                }
            }
        });
    }

    public void setContent(String content){
        // Before onCreate the view is null and the text is dropped, not saved for later, so call
        // this after show.
        if(dialog_lucky_yes_content!=null){
            dialog_lucky_yes_content.setText(content);
        }
    }
    public void setTip(String tip){
        if(dialog_lucky_yes_add !=null){
            dialog_lucky_yes_add.setText(tip);
        }
    }
    public interface OnAddressListener{
        public void onAddress(LuckyYesDialog dia);
    }
}
