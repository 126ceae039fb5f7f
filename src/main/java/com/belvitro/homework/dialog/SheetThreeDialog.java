/*
 * Shows an answer sheet like SheetDialog but uses AnswerSheetThreeView. It adds an optional title
 * and a loading state that swaps the bottom button for a progress view. Each Record's isSel() flag
 * becomes one boolean in the sheet. Tapping an entry passes its position to the listener and
 * closes the dialog. The bottom button closes the dialog or calls commint, depending on isOver.
 */
package com.belvitro.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.widget.AnswerSheetThreeView;
import com.belvitro.homework.work.photo.judge.Record;

import java.util.ArrayList;
import java.util.List;

//答题卡Dialog
public class SheetThreeDialog extends Dialog {

    private AnswerSheetThreeView answerSheetView;
    private List<Record> data;
    private OnItemSheetClickListener onItemSheetClickListener;
    private TextView tv_commint;
    private boolean isOver = false;
    private TextView dialog_sheet_three_title;
    /**
     * The progress container that showLoadingView reveals in place of the bottom button.
     */
    private LinearLayout load_more_loading_view;

    public SheetThreeDialog(Context context) {
        super(context);
    }

    protected SheetThreeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SheetThreeDialog(Context context, int themeResId, List<Record> datas) {
        super(context, themeResId);
        this.data = datas;
    }

    public void setOnItemSheetClickListener(OnItemSheetClickListener onItemSheetClickListener) {
        this.onItemSheetClickListener = onItemSheetClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sheet_three);
        answerSheetView = (AnswerSheetThreeView) findViewById(R.id.dialog_sheet_three_answersheet);
        dialog_sheet_three_title = (TextView) findViewById(R.id.dialog_sheet_three_title);
        tv_commint = (TextView) findViewById(R.id.dialog_sheet_three_commit);
        load_more_loading_view= (LinearLayout) findViewById(R.id.load_more_loading_view);
        List<Boolean> answerSheetDatas = new ArrayList<Boolean>();
        // Builds the sheet's boolean list in record order, so a tapped position is also the index
        // into `data`; `data` must be non-null by now.
        for (Record record : data) {
            answerSheetDatas.add(record.isSel());
        }
        answerSheetView.setData(answerSheetDatas);
        answerSheetView.setOnItemClickListener(new AnswerSheetThreeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onItemSheetClickListener != null) {
                    onItemSheetClickListener.sheetClick(position);
                }
                // Closes the dialog after forwarding the tap, even when no listener is set.
                dismiss();
            }
        });
        if (isOver) {
            tv_commint.setText("提交");
        } else {
            tv_commint.setText("继续答题");
        }
        tv_commint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit mode calls commint and leaves the dialog open; callers can then call
                // showLoadingView while the submission runs.
                if (isOver) {
                    //提交
                    if (onItemSheetClickListener != null) {
                        onItemSheetClickListener.commint();
                    }
                } else {
                    //继续答题
                    dismiss();
                }

            }
        });

    }

    public interface OnItemSheetClickListener {
        void sheetClick(int position);

        void commint();
    }

    public void setData(List<Record> data) {
        this.data = data;
        List<Boolean> answerSheetDatas = new ArrayList<Boolean>();
        // Before onCreate only the list is stored, and onCreate builds the sheet from it.
        if (answerSheetView != null) {
            for (Record record : data) {
                answerSheetDatas.add(record.isSel());
            }
            answerSheetView.setData(answerSheetDatas);
        }
    }

    /**
     * Requires onCreate to have run, since it uses views found there without a null check; no
     * method here hides the loading view again.
     */
    public void showLoadingView(){
        load_more_loading_view.setVisibility(View.VISIBLE);
        tv_commint.setVisibility(View.GONE);
    }

    public void setIsOver(boolean isOver) {
        this.isOver = isOver;
        if (isOver && tv_commint != null) {
            tv_commint.setText("提交");
        } else if (!isOver && tv_commint != null) {
            tv_commint.setText("继续答题");
        }
    }


    /**
     * With a String argument Java picks this overload over Dialog.setTitle(CharSequence), so the
     * text goes to the layout's title view; a call made before onCreate is dropped and not stored.
     */
    public void setTitle(String str){
        if (dialog_sheet_three_title!=null){
            dialog_sheet_three_title.setVisibility(View.VISIBLE);
            dialog_sheet_three_title.setText(str);
        }
    }

}
