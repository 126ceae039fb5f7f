/*
 * Shows an animated GIF from a drawable resource in the top image view of its layout. The three
 * constructors pass straight to Dialog. The layout and the GIF are set up in onCreate, which runs
 * when the dialog is first created, normally on its first show.
 */
package com.belvitro.article.aimodify.uploading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitro.article.R;

public class AiUploadingDialog extends Dialog{
    public AiUploadingDialog(@NonNull Context context) {
        super(context);
    }

    public AiUploadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AiUploadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai_uploading);
        ImageView dialog_gif = (ImageView) findViewById(R.id.dialog_uploading_top);
        // asGif makes Glide decode the resource as an animated GIF; DiskCacheStrategy.SOURCE
        // caches the undecoded source data rather than resized frames.
        Glide.with(getContext())
                .load(R.drawable.uploading_jindutiao)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(dialog_gif);
    }
}
