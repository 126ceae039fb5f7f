/*
 * Dialog whose whole content is the download layout; the caller chooses its theme.
 */
package com.belvitro.homework.examination.handpick.handpickdetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belvitro.homework.R;

/**
 * "Downloading" notice shown while a featured paper's file is fetched.
 */
public class DownloadDialog extends Dialog {

    public DownloadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The layout is set in onCreate after super, so it is applied when the dialog is first created
     * for showing, not in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
    }
}
