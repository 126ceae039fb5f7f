/*
 * Shows a modal prompt built from the basic_dialog_work_tip layout: a title, a tip line, two text
 * buttons in a button row, a close icon and a loading view. onCreate looks up every view, applies
 * the button captions given to the constructor and wires the clicks. The view fields are null
 * until then, so the setters throw NullPointerException until show() or create() has run onCreate.
 * A button click goes to its listener when one is registered and otherwise dismisses;
 * showLoadingView later swaps the button row for the loading view.
 */
package com.belvitro.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitro.base.R;
import com.belvitro.base.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class WorkTipDialog extends Dialog {

    private TextView tv_title,tv_tip,tv_one,tv_two;
    private ImageView iv_cancel;
    /**
     * Container of both text buttons; showLoadingView hides it as a whole.
     */
    private LinearLayout linear_button;
    /**
     * Made visible by showLoadingView; no method here hides it again.
     */
    private LinearLayout load_more_loading_view;
    private Context context;

    /**
     * Looked up when a button is clicked, not when the click is wired, so registering after show()
     * still takes effect.
     */
    private OnFirstClickListening firstClickListening;
    private OnSecondClickListening secondClickListening;

    private String first;
    private String second;

    public void setOnFirstClickListening(OnFirstClickListening firstClickListening){
        this.firstClickListening=firstClickListening;
    }


    public void setOnSecondClickListening(OnSecondClickListening secondClickListening){
        this.secondClickListening=secondClickListening;
    }

    public OnFirstClickListening getFirstClickListening(){
        return firstClickListening;
    }

    public OnSecondClickListening getSecondClickListening(){
        return secondClickListening;
    }


    public WorkTipDialog(Context context) {
        super(context);
        this.context=context;
    }

    public WorkTipDialog(Context context, int theme) {
        super(context, theme);
    }

    public WorkTipDialog(Context context, int theme,String first,String second) {
        super(context, theme);
        this.first=first;
        this.second=second;
    }
    /**
     * Ignores the theme argument in favour of dialog_notitle4 and leaves second null, which gives
     * a single first button.
     */
    public WorkTipDialog(Context context, int theme,String first) {
        super(context, R.style.dialog_notitle4);
        this.first=first;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_dialog_work_tip);
        tv_title=(TextView) findViewById(R.id.dialog_tip_tv_title);
        tv_tip=(TextView) findViewById(R.id.dialog_tip_tv_tip);
        tv_one=(TextView) findViewById(R.id.dialog_tip_tv_one);
        tv_two=(TextView) findViewById(R.id.dialog_tip_tv_two);
        iv_cancel=(ImageView) findViewById(R.id.dialog_tip_iv_cancel);
        linear_button=(LinearLayout) findViewById(R.id.linear_button);
        load_more_loading_view=(LinearLayout) findViewById(R.id.load_more_loading_view);
        if(!StringUtils.isEmpty(first)) {
            tv_one.setText(first);
        }
        // Without a second caption the second button is removed and the first takes the dialog_yes
        // background, so the first button stands alone with that background.
        if(!StringUtils.isEmpty(second)) {
            tv_two.setText(second);
        }else{
            tv_two.setVisibility(View.GONE);
            tv_one.setBackgroundResource(R.drawable.dialog_yes);
        }
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(firstClickListening==null){
                    dismiss();
                }else {
                    // The dialog stays open unless the listener calls dismiss() on the dialog it
                    // is handed.
                    firstClickListening.onClickListening(WorkTipDialog.this);
                }

            }
        });
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(secondClickListening==null){
                    dismiss();
                }else {
                    secondClickListening.onClickListening(WorkTipDialog.this);
                }

            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * Hides the whole button row, both buttons included, and shows the loading view; nothing in
     * this class reverses the swap.
     */
    public void showLoadingView() {
        load_more_loading_view.setVisibility(View.VISIBLE);
        linear_button.setVisibility(View.GONE);
    }

    /**
     * px is scaled to screen width by AutoUtils, and setTextSize reads the result as pixels.
     */
    public void setTitleSize(int px){
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(px));
    }

    public void setTitle(String title){
        tv_title.setText(title);
    }

    public void setTitleColor(int color){
        tv_title.setTextColor(color);
    }

    public void hideTitle(){
        tv_title.setVisibility(View.GONE);
    }


    /**
     * Empty text hides the tip line, and a later non-empty call only sets the text without
     * restoring visibility.
     */
    public void setTip(String tip){
        if(StringUtils.isEmpty(tip)){
            tv_tip.setVisibility(View.GONE);
        }else {
            tv_tip.setText(tip);
        }

    }

    /**
     * Scales like setTitleSize before applying the size as pixels.
     */
    public void setTipSize(int px){
        tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(px));
    }

    public void setTipColor(int color){
        tv_tip.setTextColor(color);
    }

    public void hideFirstButton(){
        tv_one.setVisibility(View.GONE);
    }

    /**
     * If called after onCreate, this replaces the dialog_yes background that onCreate gives a lone
     * first button.
     */
    public void setFirstBg(int resid){
        tv_one.setBackgroundResource(resid);
    }

    public void setSecondBg(int resid){
        tv_two.setBackgroundResource(resid);
    }

    public void setFirstText(String text){
        tv_one.setText(text);
    }

    public void setSecondText(String text){
        tv_two.setText(text);
    }

    /**
     * Clicks on the close icon always dismiss, regardless of any listener.
     */
    public void showX(){
        iv_cancel.setVisibility(View.VISIBLE);
    }






    public interface OnFirstClickListening{
        void onClickListening(WorkTipDialog dialog);
    }

    public interface OnSecondClickListening{
        void onClickListening(WorkTipDialog dialog);
    }


}
