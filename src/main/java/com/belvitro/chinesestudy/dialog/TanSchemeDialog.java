/*
 * Shows a dialog with one clickable image and a close icon, and loads the image from a URL through
 * Glide. Views are looked up in onCreate, so setImg only has an effect once the dialog has been
 * created. Tapping the close icon dismisses the dialog. Tapping the image hands the dialog to the
 * OnTanListener if one is set, and otherwise dismisses it.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvitro.chinesestudy.R;

public class TanSchemeDialog extends Dialog{
    /**
     * Kept so setImg can start a Glide request; both constructors set it.
     */
    private Context context;
    private ImageView tanscheme_iv;
    private ImageView tanscheme_x;
    private OnTanListener onTanListener;

    public TanSchemeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public TanSchemeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public OnTanListener getOnTanListener() {
        return onTanListener;
    }

    public void setOnTanListener(OnTanListener onTanListener) {
        this.onTanListener = onTanListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tanscheme);
        tanscheme_iv = findViewById(R.id.tanscheme_iv);
        tanscheme_x = findViewById(R.id.tanscheme_x);

        tanscheme_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tanscheme_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onTanListener!=null){
                    // The listener receives the dialog and decides whether to dismiss it; the
                    // dialog stays open unless the listener closes it.
                    onTanListener.onTan(TanSchemeDialog.this);
                }else{
                    dismiss();
                }
            }
        });
    }

    //设置url
    public void setImg(String url){
        // The image view is null until onCreate runs, so a URL passed earlier is dropped rather
        // than queued.
        if(tanscheme_iv!=null){
            Glide.with(context).load(url).into(tanscheme_iv);
        }
    }

    public interface OnTanListener{
        public void onTan(Dialog dialog);
    }
}
