/*
 * Supplies one ViewPager page per top-level question for marking answers right or wrong. A
 * question without children gets a right/wrong button pair. A grouped question gets a ListView
 * driven by JudgeListAdapter. Every mark is written as "1" or "0" into the uanswerMap shared with
 * the activity, and the page position is then reported through OnDoFinishListener. Pages re-read
 * existing marks from the map when they are built, so a rebuilt page shows the earlier choice.
 */
package com.belvitro.homework.work.photo.judge;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.dialog.CorrectionDialog;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.result.BaseWrongPagerAdapter;

import java.util.List;
import java.util.Map;

public class JudgeAdapter extends BaseWrongPagerAdapter {
    /**
     * Same list instance as the activity's works; the page position indexes it.
     */
    public List<PrimaryWork.QuestionBean> dates;
    /**
     * Shared with the activity, which reads the isright values written here when it scores the
     * submission.
     */
    private Map<String, AnswerThreeBean> uanswerMap;


    public JudgeAdapter(Context context, List<PrimaryWork.QuestionBean> dates, Map<String, AnswerThreeBean> uanswerMap) {
        this.dates = dates;
        this.uanswerMap=uanswerMap;
        this.context = context;
    }


    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Questions without children get a right/wrong pair, and grouped questions get a list of
        // their children.
        if(dates.get(position).getChildqs()==null){
            View view = LayoutInflater.from(context).inflate(R.layout.item_judge, null);
            TextView tvAnswer = (TextView) view.findViewById(R.id.item_judge_tv_answer);
            ImageView ivAnswer1 = (ImageView) view.findViewById(R.id.item_judge_iv_answer1);
            ImageView ivAnswer2 = (ImageView) view.findViewById(R.id.item_judge_iv_answer2);
            ImageView ivCorrection= (ImageView) view.findViewById(R.id.dohomework_work_correction);
             final TextView tv_right = (TextView) view.findViewById(R.id.item_judge_tv_right);
             final TextView tv_wrong = (TextView) view.findViewById(R.id.item_judge_tv_wrong);

            // The position is stored as a tag and read back in the click handlers.
            tv_right.setTag(position);
            tv_wrong.setTag(position);
            // Restores an earlier mark when the page is rebuilt; with no entry, both choices stay
            // unselected.
            AnswerThreeBean markBean = uanswerMap.get(dates.get(position).getQsid());
            if (markBean != null) {
                tv_right.setSelected("1".equals(markBean.getIsright()));
                tv_wrong.setSelected("0".equals(markBean.getIsright()));
            }
            // Each tap opens a new CorrectionDialog for this question's qsid.
            ivCorrection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 CorrectionDialog correctionDialog=new CorrectionDialog(context,R.style.dialog_notitle,dates.get(position).getQsid());
                 correctionDialog.show();
                }
            });
            // An analyzetype of "1" passes the analysis and its size through the inherited
            // setImage into the two image views; any other value renders the analysis as HTML
            // text.
            if ("1".equals(dates.get(position).getDetail().getAnalyzetype())) {
                tvAnswer.setVisibility(View.GONE);
                ivAnswer1.setVisibility(View.VISIBLE);
                setImage(dates.get(position).getDetail().getAnalyze(), dates.get(position).getDetail().getAnalyzesize(), ivAnswer1, ivAnswer2);
            } else {
                tvAnswer.setVisibility(View.VISIBLE);
                ivAnswer1.setVisibility(View.GONE);
                ivAnswer2.setVisibility(View.GONE);
                // HTML ignores raw line breaks, so each \r\n is turned into <br /> first.
                tvAnswer.setText(Html.fromHtml(dates.get(position).getDetail().getAnalyze().replace("\r\n","<br />")));
            }

            // Right and wrong are exclusive: a tap selects one and clears the other, writes "1" or
            // "0" to the map and notifies the listener, even when that choice was already
            // selected.
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos= (int) v.getTag();
                    if (!tv_right.isSelected()) {
                        tv_right.setSelected(true);
                    }
                    tv_wrong.setSelected(false);
                    uanswerMap.get(dates.get(pos).getQsid()).setIsright("1");
                    if (onDoFinishListener != null) {
                        onDoFinishListener.onFinish(pos);
                    }
                }
            });
            tv_wrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos= (int) v.getTag();
                    if (!tv_wrong.isSelected()) {
                        tv_wrong.setSelected(true);
                    }
                    tv_right.setSelected(false);
                    uanswerMap.get(dates.get(pos).getQsid()).setIsright("0");
                    if (onDoFinishListener != null) {
                        onDoFinishListener.onFinish(pos);
                    }
                }
            });
           ((ViewPager) container).addView(view, 0);
            return view;
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_judge_list, null);
            ListView lvJudge= (ListView) view.findViewById(R.id.item_judge_list_lv);
            List<PrimaryWork.QuestionBean> listQuestion=dates.get(position).getChildqs();
            // The child adapter gets the shared map and this page position; its callback writes
            // the given str to the entry of dates.get(pos), then notifies the listener the same
            // way a single question does.
            JudgeListAdapter childAdapter=new JudgeListAdapter(context,listQuestion,uanswerMap,position);
            childAdapter.setOnNeiFinishListener(new JudgeListAdapter.OnNeiFinishListener() {
                @Override
                public void onNeiFinish(int pos, String str) {
                    uanswerMap.get(dates.get(pos).getQsid()).setIsright(str);
                    if (onDoFinishListener != null) {
                        onDoFinishListener.onFinish(pos);
                    }
                }
            });
            lvJudge.setAdapter(childAdapter);
            ((ViewPager) container).addView(view, 0);
            return view;
        }

    }

    /**
     * Removes the view that instantiateItem returned as the page key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Optional: when it is null, marks still go into the map, but nothing is notified.
     */
    private OnDoFinishListener onDoFinishListener;

    public void setOnDoFinishListener(OnDoFinishListener onDoFinishListener) {
        this.onDoFinishListener = onDoFinishListener;
    }

    public interface OnDoFinishListener {
        void onFinish(int position);
    }
}
