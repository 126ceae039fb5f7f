/*
 * Lists the leaf level of the TagMiddleBean tag tree, one row per SonBean. Tapping anywhere on a
 * row flips that bean's check flag and reports it through getPosition. The same flag drives the
 * text colour, the text background and the icon on the next bind. setList appends beans and
 * redraws, while clearList empties the list so a following setList starts from nothing.
 */
package com.belvitro.homework.examination.aiexamination.know;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.examination.fragment.TagsBean;

import java.util.ArrayList;
import java.util.List;

//高中右边知识点
public class RecyHighknowrightTagAdapter extends RecyclerView.Adapter<RecyHighknowrightTagAdapter.ViewHolder>{
    private Context context;
    /**
     * Owned by the adapter, created empty, grown by setList and emptied by clearList.
     */
    private List<TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean> list;
    public RecyHighknowrightTagAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
    }
    private int thisPosition=-1;//当前选中的tab
    /**
     * Stores the index and redraws all rows.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }
    /**
     * Appends to whatever is already listed; null or empty input still redraws.
     */
    public void setList(List<TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean> list) {
        if (list==null||list.size()==0){

        }else{
            this.list.addAll(list);
        }
       notifyDataSetChanged();
    }
    /**
     * Does not notify the RecyclerView, so calling setList right after is what refreshes the
     * display with the new rows.
     */
    public void clearList(){

        if (list==null||list.size()==0){

        }else{
            list.clear();
        }
    }

    @Override
    public RecyHighknowrightTagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.recy_tag_know_left_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyHighknowrightTagAdapter.ViewHolder holder, final int position) {
        holder.getData(list.get(position),context,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView recy_tag_know_left_check;
        private TextView recy_tag_know_left_text;

        public ViewHolder(View itemView) {
            super(itemView);
            recy_tag_know_left_text = (TextView)itemView.findViewById(R.id.recy_tag_know_left_text);
            recy_tag_know_left_check=(ImageView)itemView.findViewById(R.id.recy_tag_know_left_check);

        }

        /**
         * Runs on each bind, replacing the click listener and setting all three visual states so a
         * recycled row never keeps old styling.
         */
        public void getData(final TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean data, Context context, final int position) {

            recy_tag_know_left_text.setText(data.getTag_name());

            // The whole row is the click target here, whereas the left and centre adapters give
            // the icon and the label separate listeners.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRightTagItemClick!=null){
                        // Flipped before the callback, so getPosition sees the new value; without
                        // a listener the tap changes nothing.
                        data.setCheck(!data.isCheck());
                        onRightTagItemClick.getPosition(data,position);
                    }
                }
            });

            // One flag controls all three visuals, so a checked leaf is also highlighted.
            if (data.isCheck()){
                    recy_tag_know_left_text.setTextColor(context.getResources().getColor(R.color.color_fb0));
                    recy_tag_know_left_text.setBackgroundResource(R.drawable.examination_selecter_shape);
                    recy_tag_know_left_check.setBackgroundResource(R.mipmap.yixuan_zujuan);
            }else{
                recy_tag_know_left_text.setTextColor(context.getResources().getColor(R.color.font_6));
                recy_tag_know_left_text.setBackgroundResource(R.drawable.examination_selecter_no_shape);
                recy_tag_know_left_check.setBackgroundResource(R.mipmap.weixuan_zujuan);
            }

        }
    }


    /**
     * Null until setOnRightTagItemClick is called.
     */
    private OnRightTagItemClick onRightTagItemClick;
    public void setOnRightTagItemClick(OnRightTagItemClick onRightTagItemClick) {
        this.onRightTagItemClick = onRightTagItemClick;
    }
    public interface  OnRightTagItemClick{
        void getPosition(TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean data, int position);
        void getShow(int position);
    }

}
