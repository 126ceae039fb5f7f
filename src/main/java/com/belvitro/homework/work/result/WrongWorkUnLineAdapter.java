/*
 * Builds ViewPager pages for a wrong-question review, one page per question in the list. A
 * question without sub-questions gets a single page showing its analysis (text or image), whether
 * the user's answer was right, a correction button and, when a video id exists, a button that
 * opens the video player route. A question with sub-questions gets a page holding a ListView, fed
 * by WrongWorkUnLineListViewAdapter with the same answer map. Results are found by matching each
 * answer's qid against the question's qsid. Pages are built fresh on every instantiateItem, added
 * to the pager, and removed again in destroyItem.
 */
package com.belvitro.homework.work.result;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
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
 * 单线型错题本ViewPager适配器
 */
public class WrongWorkUnLineAdapter extends BaseWrongPagerAdapter {
    /**
     * Questions shown, one per page; a null list yields zero pages.
     */
    private List<PrimaryWork.QuestionBean> lists;
    /**
     * User answers. Only the values are read, and an answer belongs to a question when its qid
     * equals the question's qsid, whatever its map key is.
     */
    private Map<String,AnswerThreeBean> uanswerMap;
    public WrongWorkUnLineAdapter(Context context,List<PrimaryWork.QuestionBean> lists,Map<String,AnswerThreeBean> uanswerMap){
        this.context = context;
        this.lists = lists;
        this.uanswerMap = uanswerMap;
    }

    @Override
    public int getCount() {
        // Guards against null so the pager can be attached before data arrives; an empty list also
        // gives 0.
        if(lists == null||lists.size() == 0){
            return 0;
        }else {
            return lists.size();
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        List<PrimaryWork.QuestionBean> childqs = lists.get(position).getChildqs();
        // Only a null child list selects the single-question page; a non-null empty list still
        // takes the ListView branch and shows just the header.
        if (childqs == null){
            //单线型item
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_unline_showhomework, null);
            ImageView dohomework_work_correction = (ImageView) convertView.findViewById(R.id.dohomework_work_correction);
            TextView showhomework_tv_right = (TextView) convertView.findViewById(R.id.item_unline_showhomework_tv_right);
            ImageView showhomework_iv_right1 = (ImageView) convertView.findViewById(R.id.item_unline_showhomework_iv_right1);
            ImageView showhomework_iv_right2 = (ImageView) convertView.findViewById(R.id.item_unline_showhomework_iv_right2);
            TextView showhomework_tv_rightorwrong = (TextView) convertView.findViewById(R.id.item_unline_showhomework_tv_rightorwrong);
            TextView item_analysis = (TextView) convertView.findViewById(R.id.itme_analysis);
            ImageView showhomework_iv_video = (ImageView) convertView.findViewById(R.id.item_unline_showhomework_video);
            AutoLinearLayout showhomework_ll_bg = (AutoLinearLayout) convertView.findViewById(R.id.item_unline_showhomework_ll_bg);
            //每个问题都触发进入纠错对话框
            dohomework_work_correction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this page was built, which always points at
                    // this page's question because pages are never reused for another position.
                    CorrectionDialog dialog = new CorrectionDialog(context, R.style.dialog_notitle, lists.get(position).getQsid());
                    dialog.show();
                }
            });

            // Analysis type "0" shows the text view; any other value, including null, takes the
            // image branch.
            if ("0".equals(lists.get(position).getDetail().getAnalyzetype())) {
                //文字解析，显示带下划线的文本
                showhomework_tv_right.setVisibility(View.VISIBLE);
                showhomework_iv_right1.setVisibility(View.GONE);
                showhomework_iv_right2.setVisibility(View.GONE);
                // A null or empty analysis shows as empty text; otherwise each "\r\n" becomes "<br
                // />" before getUnderLineText runs, so "a\r\nb" becomes "a<br />b".
                String analyze = StringUtils.isEmpty(lists.get(position).getDetail().getAnalyze())?"": lists.get(position).getDetail().getAnalyze().replace("\r\n", "<br />");
                showhomework_tv_right.setText(StringUtils.getUnderLineText(analyze));
            } else {
                showhomework_tv_right.setVisibility(View.GONE);
                showhomework_iv_right1.setVisibility(View.VISIBLE);
                // Only the first image view is made visible here; both are handed to setImage
                // along with the size string.
                setImage(lists.get(position).getDetail().getAnalyze(), lists.get(position).getDetail().getAnalyzesize(), showhomework_iv_right1, showhomework_iv_right2);
            }

            //遍历提交完的问题及其答案，，如果，id为同一问题，则for循环处理
            for(AnswerThreeBean answer:uanswerMap.values()){
                if(answer.getQid().equals(lists.get(position).getQsid())){
                    if ("1".equals(answer.getIsright())) {
                        // The right-answer branch changes only the text, leaving colour and
                        // background as inflated; this is enough because a fresh page is inflated
                        // each time.
                        showhomework_tv_rightorwrong.setText("我答对了");
                    }else {
                        showhomework_tv_rightorwrong.setTextColor(0xffee5757);
                        showhomework_tv_rightorwrong.setText("我答错了");
                        showhomework_ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_wrong_backgroud);
                    }

                    //判断有无视频，如果有则显示，否则显示无讲解
                    if (StringUtils.isEmpty(lists.get(position).getQrid())||"0".equals(lists.get(position).getQrid())){
                        item_analysis.setVisibility(View.VISIBLE);
                        item_analysis.setText("该题暂无讲解");
                        showhomework_iv_video.setVisibility(View.GONE);
                    }else {
                        showhomework_iv_video.setVisibility(View.VISIBLE);
                        showhomework_iv_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // qrid and qinfo are read at tap time, from the list as it is
                                // then.
                                ARouter.getInstance().build("/play/playvideo").withString("vid",lists.get(position).getQrid()).withString("name",lists.get(position).getQinfo()+" 讲解").withString("type","2").navigation();
                            }
                        });
                    }
                }
            }
            ((ViewPager)container).addView(convertView, 0);
            return convertView;
        }else {
            //单线型多小问item
            View itemview = LayoutInflater.from(context).inflate(R.layout.item_unline_showhomework_listview, null);
            ListView lv = (ListView) itemview.findViewById(R.id.item_unline_show_lv);
            List<PrimaryWork.QuestionBean> list = lists.get(position).getChildqs();
            View view = LayoutInflater.from(context).inflate(R.layout.item_unline_showhomework_listview_head,null);
            // The header is added before the adapter is set, so the ListView wraps the adapter
            // with the header already in place.
            lv.addHeaderView(view);
            lv.setAdapter(new WrongWorkUnLineListViewAdapter(context,list,uanswerMap));
            ((ViewPager)container).addView(itemview, 0);
            return itemview;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view returned by instantiateItem; nothing else is cached, so the page
        // is rebuilt on its next visit.
        container.removeView((View) object);
    }
}
