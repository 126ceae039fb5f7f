/*
 * A confirmation dialog with a content text, a no button, a yes button, and a close image. The
 * button labels come only from the four-argument constructor; the other constructors leave them
 * null. The close image dismisses the dialog. The yes and no buttons only call their registered
 * callbacks, if any, and leave the dialog open, so callers dismiss it themselves. The content text
 * view is looked up in onCreate, so setContent works only once the dialog has been created.
 */
package com.belvitro.homework.homeworkbig.follow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;

public class FollowReadThreerDailog extends Dialog {
    private String textNo;
    private String textYes;
    private OnClickNo onClickNo;
    private OnClickYes onClickYes;
    private TextView dialog_follow_read_text_content;


    /**
     * This constructor does not set the button labels, so textNo and textYes stay null.
     */
    protected FollowReadThreerDailog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * This is the only constructor that supplies the labels shown on the no and yes buttons.
     */
    public FollowReadThreerDailog(@NonNull Context context, int themeResId, String textNo, String textYes) {
        super(context, themeResId);
        this.textNo = textNo;
        this.textYes = textYes;
    }

    public FollowReadThreerDailog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_follow_read);
        ImageView dialog_follow_read_image_delete = (ImageView) findViewById(R.id.dialog_follow_read_image_delete);
        dialog_follow_read_text_content = (TextView) findViewById(R.id.dialog_follow_read_text_content);
        TextView dialog_follow_read_text_no = (TextView) findViewById(R.id.dialog_follow_read_text_no);
        TextView dialog_follow_read_text_yes = (TextView) findViewById(R.id.dialog_follow_read_text_yes);
        dialog_follow_read_text_no.setText(textNo);
        dialog_follow_read_text_yes.setText(textYes);
        dialog_follow_read_image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        dialog_follow_read_text_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback registered, clicking does nothing, and the dialog does not
                // close itself either way.
                if (onClickNo != null) {
                    onClickNo.setNo();
                }

            }
        });
        dialog_follow_read_text_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickYes != null) {
                    onClickYes.setYes();
                }
            }
        });
    }

    /**
     * dialog_follow_read_text_content is assigned only in onCreate, which runs when the dialog is
     * first created or shown, so calling this earlier dereferences a null field.
     */
    public void setContent(String content) {
        dialog_follow_read_text_content.setText(content);
    }

    /**
     * The callbacks are read at click time, so they can be set before or after the dialog is
     * shown.
     */
    public void setOnClickNo(OnClickNo onClickNo) {
        this.onClickNo = onClickNo;
    }

    public void setOnClickYes(OnClickYes onClickYes) {
        this.onClickYes = onClickYes;
    }

    public interface OnClickNo {
        void setNo();
    }

    public interface OnClickYes {
        void setYes();
    }
}
