/*
 * Fills ListView rows for the sub-questions of one multi-part question. Each row shows the
 * analysis as text or images, a correction button, whether the user's answer was right, and either
 * a video button or a no-explanation note. Rows are recycled through a ViewHolder stored in the
 * view tag, so each getView call rewrites the state a previous question could have left. Only then
 * does it look up the matching answer, comparing each answer's qid with the row's qsid in the
 * shared map.
 */
package com.belvitro.homework.work.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.CorrectionDialog;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

/**
 * 单线型多小问ListView的适配器
 */
public class WrongWorkUnLineListViewAdapter extends BaseWrongWorkAdapter {
    private LayoutInflater inflater;
    /**
     * Sub-questions, one row each; getCount reads its size directly, so it must not be null.
     */
    private List<PrimaryWork.QuestionBean> lists;
    /**
     * The same map the pager adapter uses; only its values are scanned.
     */
    private Map<String,AnswerThreeBean> uanswerMap;
    public WrongWorkUnLineListViewAdapter(Context context,List<PrimaryWork.QuestionBean> lists,Map<String,AnswerThreeBean> uanswerMap){
        this.context = context;
        this.lists = lists;
        this.uanswerMap = uanswerMap;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the lookups run only when there is no view to recycle; later calls fetch
        // the same holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            //单线型item
            convertView = inflater.inflate(R.layout.item_item_showhomework_unline, null);
            holder.dohomework_work_correction = (ImageView) convertView.findViewById(R.id.dohomework_work_correction);
            holder.showhomework_tv_right = (TextView) convertView.findViewById(R.id.item_item_unline_showhomework_tv_right);
            holder.showhomework_tv_rightorwrong = (TextView) convertView.findViewById(R.id.item_item_unline_showhomework_tv_rightorwrong);
            holder.showhomework_iv_right1 = (ImageView) convertView.findViewById(R.id.item_item_unline_showhomework_iv_right1);
            holder.showhomework_iv_right2 = (ImageView) convertView.findViewById(R.id.item_item_unline_showhomework_iv_right2);
            holder.showhomework_iv_video = (ImageView) convertView.findViewById(R.id.item_item_unline_showhomework_video);
            holder.item_analysis = (TextView) convertView.findViewById(R.id.item_analysis);
            holder.showhomework_ll_bg = (AutoLinearLayout) convertView.findViewById(R.id.item_item_showhomework_ll_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every call, not only on inflate, because a recycled row would otherwise open the
        // dialog for the question it showed before.
        holder.dohomework_work_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CorrectionDialog dialog = new CorrectionDialog(context, R.style.dialog_notitle, lists.get(position).getQsid());
                dialog.show();
            }
        });

        // The text branch hides both image views; the image branch hides the text view and shows
        // the first image view, passing both to setImage with the size string.
        if ("0".equals(lists.get(position).getDetail().getAnalyzetype())) {
            holder.showhomework_tv_right.setVisibility(View.VISIBLE);
            holder.showhomework_iv_right1.setVisibility(View.GONE);
            holder.showhomework_iv_right2.setVisibility(View.GONE);
            // A null or empty analysis becomes empty text; otherwise "a\r\nb" becomes "a<br />b"
            // before getUnderLineText runs.
            String analyze = StringUtils.isEmpty(lists.get(position).getDetail().getAnalyze())?"": lists.get(position).getDetail().getAnalyze().replace("\r\n", "<br />");
            holder.showhomework_tv_right.setText(StringUtils.getUnderLineText(analyze));
        } else {
            holder.showhomework_tv_right.setVisibility(View.GONE);
            holder.showhomework_iv_right1.setVisibility(View.VISIBLE);
            setImage(lists.get(position).getDetail().getAnalyze(), lists.get(position).getDetail().getAnalyzesize(), holder.showhomework_iv_right1, holder.showhomework_iv_right2);
        }

        // Cleared before the lookup so a recycled row that showed a previous result is blank when
        // no answer matches; resource 0 removes the background.
        holder.showhomework_tv_rightorwrong.setText("");
        holder.showhomework_ll_bg.setBackgroundResource(0);
        holder.item_analysis.setVisibility(View.GONE);
        holder.showhomework_iv_video.setVisibility(View.GONE);
        //遍历提交完的问题及其答案，，如果，id为同一问题，则for循环处理
        for(AnswerThreeBean answer:uanswerMap.values()){
            if(answer.getQid().equals(lists.get(position).getQsid())){
                if ("1".equals(answer.getIsright())) {
                    holder.showhomework_tv_rightorwrong.setText("我答对了");
                    // Unlike the pager page, colour and background are also set for a right
                    // answer, since a recycled row may still carry the wrong-answer styling.
                    holder.showhomework_tv_rightorwrong.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.showhomework_ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_backgroud);
                }else {
                    holder.showhomework_tv_rightorwrong.setTextColor(0xffee5757);
                    holder.showhomework_tv_rightorwrong.setText("我答错了");
                    holder.showhomework_ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_wrong_backgroud);
                }

                //判断有无视频，如果有则显示，否则显示无讲解
                if (StringUtils.isEmpty(lists.get(position).getQrid())||"0".equals(lists.get(position).getQrid())){
                    holder.item_analysis.setVisibility(View.VISIBLE);
                    holder.item_analysis.setText("该题暂无讲解");
                    holder.showhomework_iv_video.setVisibility(View.GONE);
                }else {
                    // Hidden explicitly because a recycled row may have been showing the note.
                    holder.item_analysis.setVisibility(View.GONE);
                    holder.showhomework_iv_video.setVisibility(View.VISIBLE);
                    holder.showhomework_iv_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // qrid and qinfo are read at tap time for the position bound in this
                            // call.
                            ARouter.getInstance().build("/play/playvideo").withString("vid",lists.get(position).getQrid()).withString("name",lists.get(position).getQinfo()+" 讲解").withString("type","2").navigation();
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * Cached child views of one row, kept as the row's tag so the lookups run only when the row is
     * first inflated.
     */
    static class ViewHolder {
        private TextView showhomework_tv_rightorwrong;//我答对了|我答错了
        private TextView showhomework_tv_right;//解析类型为文字时
        private ImageView showhomework_iv_right1;//解析类型为图片时
        private ImageView showhomework_iv_right2;//备用
        private ImageView dohomework_work_correction;//纠错
        private ImageView showhomework_iv_video;//讲解按钮
        private TextView item_analysis;//讲解不可见时，展现“该题暂无讲解”
        private AutoLinearLayout showhomework_ll_bg;//我答对了|我答错了的背景
    }
}
