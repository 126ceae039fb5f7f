/*
 * Shows an update prompt with an HTML-rendered message, a confirm button and a cancel icon. The
 * message and the force flag come only from the four-argument constructor and are applied in
 * onCreate. The one-argument constructor leaves the message unset and the cancel icon visible.
 * Confirm hands the dialog to UpdateListener, which can call changeToLoadding while its work runs
 * and dismiss when it is done; without a listener, confirm just dismisses.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;

public class UpdateDialog extends Dialog{
    private TextView update_tv;
    private ImageView update_no;
    private TextView update_yes;
    private String msg;
    private boolean isForce;
    private UpdateListener updateListener;

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateDialog(@NonNull Context context,  @StyleRes int themeResId,String msg,boolean isForce) {
        super(context, themeResId);
        this.msg = msg;
        this.isForce = isForce;
    }

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public void setOnUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update);
        update_tv = findViewById(R.id.update_tv);
        update_no = findViewById(R.id.update_no);
        update_yes = findViewById(R.id.update_yes);

        // When msg is empty, the layout's own text stays in place.
        if(!StringUtils.isEmpty(msg)) {
            update_tv.setText(Html.fromHtml(msg));
        }

        // A forced update leaves no cancel control on screen, so the only button left is confirm.
        if (isForce){
            update_no.setVisibility(View.GONE);
        }

        update_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        update_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(updateListener!=null){
                    updateListener.update(UpdateDialog.this);
                }else{
                    dismiss();
                }
            }
        });
    }

    //隐藏取消按钮
    public void hideNo(){
        // Before onCreate the view is null and this call does nothing; to hide the icon from the
        // start, pass isForce to the constructor instead.
        if(update_no!=null){
            update_no.setVisibility(View.GONE);
        }
    }

    //更改为加载中
    public void changeToLoadding(){
        // Disabling the button blocks further confirm taps, so update is not triggered twice while
        // loading; nothing in this class enables it again.
        if(update_yes!=null){
            update_yes.setClickable(false);
            update_yes.setEnabled(false);
            update_yes.setText(R.string.updating_version);
        }
    }

    public interface UpdateListener{
        public void update(UpdateDialog dialog);
    }
}
