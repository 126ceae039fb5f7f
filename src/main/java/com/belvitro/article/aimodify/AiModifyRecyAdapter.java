/*
 * Binds each AiModifyRecyBean into a list row through BaseQuickAdapter. A row takes one of two
 * forms, chosen by articleIsRobot. When it is "1", the row shows the shili icon and the delete
 * button, and hides the title block, time and grade. Otherwise it shows the score, correction time
 * and grade. Clicks on the delete icon are registered as child clicks and reach whatever
 * item-child listener the owner sets on the adapter.
 */
package com.belvitro.article.aimodify;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.article.R;
import com.belvitro.article.aimodify.uploading.AiModifyRecyBean;
import com.belvitro.base.glide.GlideRoundTransform;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AiModifyRecyAdapter extends BaseQuickAdapter<AiModifyRecyBean,BaseViewHolder> {
    public AiModifyRecyAdapter(int layoutResId, @Nullable List<AiModifyRecyBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // Scales the row's sizes once when its holder is created, not on every bind, since holders
        // are reused.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, AiModifyRecyBean item) {
        // The image is loaded only when the URL is neither null nor empty. Both branches set
        // visibility because rows are recycled; without the GONE branch, a row that once showed an
        // image would keep showing it.
        if(item.getArticleImages()!=null&&!"".equals(item.getArticleImages())){
            Glide.with(mContext)
                    .load(item.getArticleImages())
                    .transform(new GlideRoundTransform(mContext, 29))
                    .into((ImageView) helper.getView(R.id.recy_ai_modify_image_conver));
            helper.getView(R.id.recy_ai_modify_image_conver).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.recy_ai_modify_image_conver).setVisibility(View.GONE);
        }
        TextView name = (TextView) helper.getView(R.id.recy_ai_modify_text_title);
        TextView time = (TextView)helper.getView(R.id.recy_ai_modify_text_time);
        TextView classVolume = (TextView) helper.getView(R.id.recy_id_modify_text_class);
        TextView simpleCon = (TextView)helper.getView(R.id.recy_ai_modify_text_content);
        ImageView shiliIcon = (ImageView) helper.getView(R.id.recy_ai_modify_image_shili);
        ImageView delete = (ImageView)helper.getView(R.id.recy_ai_modify_image_delete);
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.recy_ai_modify_rela_title_rela);
        TextView text = (TextView) helper.getView(R.id.recy_ai_modify_text_score);
        helper.addOnClickListener(R.id.recy_ai_modify_image_delete);
        name.setText(item.getArticleTitle());
        simpleCon.setText(item.getArticleSimplecon());
        name.setText(item.getArticleTitle());
        // Comparing against the constant means a null articleIsRobot takes the else branch.
        if("1".equals(item.getArticleIsRobot())){
            shiliIcon.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
            classVolume.setVisibility(View.GONE);
        }else{
            shiliIcon.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            classVolume.setVisibility(View.VISIBLE);
            text.setText(item.getArticleScore());
            time.setText(item.getArticleCorrectionTime());
            classVolume.setText(item.getArticleGrade());
        }

    }
}
