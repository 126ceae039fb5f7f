/*
 * Screen on the "/dodo/work" route that shows one fragment chosen by the integer extra from, and
 * asks before leaving unfinished work. Values 0 and 2 open WorkFragment for se_id, 3 opens
 * AnalyzeFragment on a passed TestQuestion, 4 only shows a toast, and any other value opens
 * AnalyzeFragment by wr_id. Back presses go through finishActivity, which finishes at once or
 * opens a dialog whose confirm button posts an AnswerSaveEvent and then finishes.
 */
package com.belvitro.homework.dodo;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.AnswerSaveEvent;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/dodo/work")
public class WorkActivity extends BaseActivityN {
    private TipDialog dialog;
    /**
     * Built only for from 0 or 2 as from, an underscore and se_id; from 2 with se_id 15 gives
     * "2_15", and the other branches leave it null.
     */
    private String primaryKey;
    private int from;

    int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, so an Intent without from takes the WorkFragment branch.
            from = intent.getIntExtra("from", 0);
            if (from == 0 || from == 2) {
                int se_id = intent.getIntExtra("se_id", 0);
                String title = intent.getStringExtra("title");
                primaryKey = from + "_" + se_id;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragmentContainer, WorkFragment.newInstance(se_id, title, from, false))
                        .commit();

            } else if (from == 3) {
                // The extra must be a TestQuestion or the cast throws ClassCastException; a
                // missing extra gives null, which is passed straight to AnalyzeFragment.
                TestQuestion homeWork = (TestQuestion) intent.getSerializableExtra("homeWork");
                boolean showAllOrNot = intent.getBooleanExtra("showAllOrNot", false);
                String homeworkName = intent.getStringExtra("title");
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, AnalyzeFragment.newInstance(homeWork, showAllOrNot, from, null, homeworkName)).commit();

            } else if (from == 4) {
                ToastUtil.show("来了");
            } else {
                // Reached for 1, for negative values and for anything above 4.
                String wrId = intent.getStringExtra("wr_id");
                String title = intent.getStringExtra("title");
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, AnalyzeFragment.newInstance(true, from, wrId, title)).commit();
            }

        }
    }

    /**
     * Asks for confirmation only when SharedObj reports the work unfinished and from is 0 or 2;
     * any other from, or finished work, closes directly.
     */
    public void finishActivity() {
        if (!SharedObj.getHasFinish(mContext)) {
            if (from == 0) {
                showDialog("练习还没有做完，确定要离开吗？");
            } else if (from == 2) {
                showDialog("是否确定关闭正在答题页面？下次可继续答题");
            } else
                finish();
        } else
            finish();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }


    /**
     * Each call builds a new TipDialog and overwrites the field, so onDestroy only sees the latest
     * one; the first button just closes the dialog and keeps the screen.
     */
    public void showDialog(String title) {
        dialog = new TipDialog(mActivity, R.style.dialog_notitle4, "取消", "确定");
        dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
            @Override
            public void onClickListening(TipDialog dialog) {
                EventBus.getDefault().post(new AnswerSaveEvent("1", "lastqnum"));
                WorkActivity.this.finish();
            }
        });
        dialog.show();
        dialog.setTitle(title);
        dialog.setTip("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog here keeps its window from outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
