/*
 * Lists the questions of one group as rows, each showing its analysis as images or HTML text, plus
 * a right and a wrong toggle. Tapping a toggle writes "1" or "0" into the isright of the matching
 * bean in uanswerMap and marks that row in countMap. uanswerMap is keyed by question id and shared
 * with the caller. Once every row has been tapped at least once, the listener receives waiPosition
 * and a verdict for the whole group.
 */
package com.belvitro.homework.work.photo.judge;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.dialog.CorrectionDialog;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.result.BaseWrongWorkAdapter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class JudgeListAdapter extends BaseWrongWorkAdapter {

    private LayoutInflater inflater;
    private List<PrimaryWork.QuestionBean> lists;
    private OnNeiFinishListener onNeiFinishListener;

    private int waiPosition;

    /**
     * Maps each row index to the last toggle tapped there, with "" meaning never tapped; the
     * constructor seeds every row with "", so the finish callback waits until no "" is left.
     */
    private Map<Integer,String> countMap=new TreeMap<>();
    /**
     * Beans are changed in place, so whoever owns this map sees each judgment; every question in
     * lists needs an entry, because getView reads it without a null check.
     */
    private Map<String,AnswerThreeBean> uanswerMap;

    public JudgeListAdapter(Context context, List<PrimaryWork.QuestionBean> lists,
                            Map<String,AnswerThreeBean> uanswerMap,int waiPosition) {
        this.context=context;
        // waiPosition is only handed back in onNeiFinish, so the caller can tell which group
        // finished.
        this.waiPosition=waiPosition;
        this.lists=lists;
        this.uanswerMap=uanswerMap;
        inflater=LayoutInflater.from(context);
        for (int i=0;i<lists.size();i++){
            countMap.put(i,"");
        }
    }

    public void setOnNeiFinishListener(OnNeiFinishListener onNeiFinishListener) {
        this.onNeiFinishListener = onNeiFinishListener;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
         ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_item_judge,null);
            holder.tv_answer= (TextView) convertView.findViewById(R.id.item_item_judge_tv_answer);
            holder.iv_answer1= (ImageView) convertView.findViewById(R.id.item_item_judge_iv_answer1);
            holder.dohomework_work_correction=  (ImageView) convertView.findViewById(R.id.dohomework_work_correction);
            holder.iv_answer2= (ImageView) convertView.findViewById(R.id.item_item_judge_iv_answer2);
            holder.tv_right= (TextView) convertView.findViewById(R.id.item_item_judge_tv_right);
            holder.tv_wrong= (TextView) convertView.findViewById(R.id.item_item_judge_tv_wrong);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }


        // Listeners are set on every bind so a recycled row view acts on this row's question
        // through the captured position.
        holder.dohomework_work_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CorrectionDialog(context,R.style.dialog_notitle,lists.get(position).getQsid()).show();
            }
        });

        // An analyzetype of "1" sends the analysis and its size string to the inherited setImage
        // with both image views; any other value shows it as HTML text.
        if("1".equals(lists.get(position).getDetail().getAnalyzetype())){
            holder.tv_answer.setVisibility(View.GONE);
            holder.iv_answer1.setVisibility(View.VISIBLE);
            setImage(lists.get(position).getDetail().getAnalyze(),lists.get(position).getDetail().getAnalyzesize(),
                    holder.iv_answer1,holder.iv_answer2);
        }else{
            holder.tv_answer.setVisibility(View.VISIBLE);
            holder.iv_answer1.setVisibility(View.GONE);
            holder.iv_answer2.setVisibility(View.GONE);
            // Html.fromHtml ignores raw line breaks, so each CRLF becomes <br /> to keep the lines
            // apart.
            holder.tv_answer.setText(Html.fromHtml(lists.get(position).getDetail().getAnalyze().replace("\r\n","<br />")));
        }

        // Restores the toggles from the bean: "1" selects right, "0" selects wrong, and anything
        // else clears both, so a recycled view never shows another row's choice.
        if("1".equals(uanswerMap.get(lists.get(position).getQsid()).getIsright())){
            holder.tv_right.setSelected(true);
            holder.tv_wrong.setSelected(false);
        }else if("0".equals(uanswerMap.get(lists.get(position).getQsid()).getIsright())){
            holder.tv_right.setSelected(false);
            holder.tv_wrong.setSelected(true);
        }else{
            holder.tv_right.setSelected(false);
            holder.tv_wrong.setSelected(false);
        }

        final ViewHolder holder1=holder;
        holder.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the toggle that is already selected leaves the bean unchanged, but the
                // row still counts as tapped.
                if(!holder1.tv_right.isSelected()){
                    holder1.tv_right.setSelected(true);
                    holder1.tv_wrong.setSelected(false);
                    uanswerMap.get(lists.get(position).getQsid()).setIsright("1");
                }
                // Example with three rows: after taps on rows 0 and 2, countMap is
                // {0:"1",1:"",2:"1"} and nothing fires; the tap on row 1 removes the last "" and
                // the callback runs, and it runs again on every later tap.
                countMap.put(position,"1");
                if(!countMap.containsValue("")){
                    if(onNeiFinishListener!=null){
                        String OverAnswer="1";
                        // The verdict stays "1" only if no question in the group has isright "0";
                        // one wrong answer makes it "0".
                        for (int i=0;i<lists.size();i++){
                            if("0".equals(uanswerMap.get(lists.get(i).getQsid()).getIsright())){
                                OverAnswer="0";
                                break;
                            }
                        }
                        onNeiFinishListener.onNeiFinish(waiPosition,OverAnswer);
                    }
                }
            }
        });
        holder.tv_wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!holder1.tv_wrong.isSelected()){
                    holder1.tv_right.setSelected(false);
                    holder1.tv_wrong.setSelected(true);
                    uanswerMap.get(lists.get(position).getQsid()).setIsright("0");
                }
                countMap.put(position,"0");
                if(!countMap.containsValue("")){
                    if(onNeiFinishListener!=null){
                        // Sends "0" without scanning, since the row just marked wrong already puts
                        // a wrong answer in the group.
                        onNeiFinishListener.onNeiFinish(waiPosition,"0");
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Receives the group position passed to the constructor and "1" or "0" as the group's verdict.
     */
    public interface OnNeiFinishListener{
        void onNeiFinish(int waiPosition,String answer);
    }


    static class ViewHolder{
        private TextView tv_answer;
        private ImageView iv_answer1;
        private ImageView dohomework_work_correction;
        private ImageView iv_answer2;
        private TextView tv_right;
        private TextView tv_wrong;
    }
}
