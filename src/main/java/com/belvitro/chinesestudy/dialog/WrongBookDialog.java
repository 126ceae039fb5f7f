/*
 * Shows a single image that dismisses the dialog when tapped; setWrong_book or setRead chooses
 * which picture it shows.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.belvitro.chinesestudy.R;

public class WrongBookDialog extends Dialog {

    private ImageView wrong_book;

    public WrongBookDialog( @NonNull Context context) {
        // A theme ID of 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public WrongBookDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wrong_book);
        wrong_book = findViewById(R.id.wrong_book);
        findViewById(R.id.wrong_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    //设置错题本背景
    public void setWrong_book(){
        // wrong_book is assigned in onCreate, so both setters need the dialog to have been created
        // first; each one replaces the background set by the other.
        wrong_book.setBackgroundResource(R.mipmap.tanchuang_erweimacuowu);
    }

    //设置名家朗读背景
    public void setRead(){
        wrong_book.setBackgroundResource(R.mipmap.pic_tanchuang_mingjialangdu);
    }
}
