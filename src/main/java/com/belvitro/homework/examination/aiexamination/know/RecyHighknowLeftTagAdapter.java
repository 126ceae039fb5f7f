/*
 * Lists the top level of a three-level tag tree taken from TagsBean.TagMiddleBean, one row per
 * SonBeanXX, each with a check icon and a text label. A tap on the icon sets every child and
 * grandchild to the row's new check value, flips the row's own flag, and hands the row and its
 * position to getPosition. A tap on the label only calls getShow. setThisPosition marks one row as
 * highlighted and redraws. All selection state lives in the bean objects, and binding reads the
 * flags back.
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

//高中左边标签
public class RecyHighknowLeftTagAdapter extends RecyclerView.Adapter<RecyHighknowLeftTagAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and created empty; setList only ever adds to it.
     */
    private List<TagsBean.TagMiddleBean.SonBeanXX> list;
    public RecyHighknowLeftTagAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
    }
    private int thisPosition=-1;

    /**
     * Exactly one row gets show=true and the rest false, e.g. 3 rows and index 1 gives false,
     * true, false; -1 or any index past the end clears all rows.
     */
    public void setThisPosition(int thisPosition) {

        for (int j=0;j<list.size();j++){
            if (thisPosition==j){
                list.get(j).setShow(true);
            }else{
                list.get(j).setShow(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends instead of replacing, so two calls show both batches; null or empty input adds
     * nothing but still forces a full redraw.
     */
    public void setList(List<TagsBean.TagMiddleBean.SonBeanXX> list) {
        if (list==null||list.size()==0){

        }else{
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyHighknowLeftTagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.recy_tag_know_left_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyHighknowLeftTagAdapter.ViewHolder holder, final int position) {
        // The bind-time position is captured by both click listeners in getData.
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
         * Runs on every bind, so it reinstalls both listeners and sets icon, colour and background
         * in both branches; this stops a recycled row keeping the look of the item it showed
         * before.
         */
        public void getData(final TagsBean.TagMiddleBean.SonBeanXX data, Context context, final int position) {
            recy_tag_know_left_text.setText(data.getTag_name());
            recy_tag_know_left_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A row with no children skips the cascade and only has its own flag flipped
                    // below.
                    if (data.getSon()==null||data.getSon().size()==0){

                    }else{
                        for (int i=0;i<data.getSon().size();i++){
                            // Children take the inverse of the row's current flag before the row
                            // itself is flipped, so all end equal: an unchecked row makes children
                            // and grandchildren true, then the row becomes true.
                            data.getSon().get(i).setCheck(!data.isCheck());

                            if (data.getSon().get(i).getSon()==null||data.getSon().get(i).getSon().size()==0){

                            }else{

                                for (int j=0;j<data.getSon().get(i).getSon().size();j++){
                                    data.getSon().get(i).getSon().get(j).setCheck(!data.isCheck());
                                }
                            }
                        }

                    }

                    if (onChildTagItemClick!=null){
                        // Flipped before getPosition so the listener receives the new state.
                        data.setCheck(!data.isCheck());
                        onChildTagItemClick.getPosition(data,position);
                    }
                }
            });
            recy_tag_know_left_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildTagItemClick!=null){
                        // The label tap only reports its position; the highlight changes when
                        // setThisPosition is called.
                        onChildTagItemClick.getShow(position);
                    }
                }
            });
            // The icon follows the check flag and the label follows the separate show flag, so a
            // row can be checked without being highlighted.
            if (data.isCheck()){
                recy_tag_know_left_check.setBackgroundResource(R.mipmap.yixuan_zujuan);
            }else{
                recy_tag_know_left_check.setBackgroundResource(R.mipmap.weixuan_zujuan);
            }
            if (data.isShow()){
                recy_tag_know_left_text.setTextColor(context.getResources().getColor(R.color.color_fb0));
                recy_tag_know_left_text.setBackgroundResource(R.drawable.examination_selecter_shape);

            }else {
                recy_tag_know_left_text.setTextColor(context.getResources().getColor(R.color.font_6));
                recy_tag_know_left_text.setBackgroundResource(R.drawable.examination_selecter_no_shape);
            }

        }
    }

    /**
     * Stays null until set; with no listener a label tap does nothing.
     */
    private OnChildTagItemClick onChildTagItemClick;
    public void setOnChildTagItemClick(OnChildTagItemClick onChildTagItemClick) {
        this.onChildTagItemClick = onChildTagItemClick;
    }

    public interface  OnChildTagItemClick{
        void getPosition(TagsBean.TagMiddleBean.SonBeanXX data, int position);
        void getShow(int position);

    }

}
