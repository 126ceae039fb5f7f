/*
 * Lists the top level of the TagsBean.TagBean tag tree, one row per SonBeanXX, each with a check
 * icon and a text label. An icon tap cascades the row's new check value to every child and
 * grandchild, flips the row and reports it through getPosition. A label tap only calls getShow
 * with the row's position. setThisPosition keeps one row highlighted, and setList appends beans
 * whose check and show flags are read back on each bind.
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

//初中左边标签
public class RecyknowLeftTagAdapter extends RecyclerView.Adapter<RecyknowLeftTagAdapter.ViewHolder> {
    private Context context;
    /**
     * Created empty in the constructor and only ever appended to.
     */
    private List<TagsBean.TagBean.SonBeanXX> list;
    public RecyknowLeftTagAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
    }

    private int thisPosition=-1;
    /**
     * Walks every row and sets show to whether its index equals the argument, e.g. index 0 of 2
     * rows gives true, false; -1 clears every highlight.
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
     * Keeps rows already present and adds the new ones after them; null or empty input only
     * redraws.
     */
    public void setList(List<TagsBean.TagBean.SonBeanXX> list) {
        if (list==null||list.size()==0){

        }else{
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyknowLeftTagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.recy_tag_know_left_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyknowLeftTagAdapter.ViewHolder holder, final int position) {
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
         * Called for each bind, so it reattaches both listeners and sets both visual states in
         * every branch, keeping recycled holders from showing stale styling.
         */
        public void getData(final TagsBean.TagBean.SonBeanXX data, Context context, final int position) {
            recy_tag_know_left_text.setText(data.getTag_name());
            recy_tag_know_left_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only null is skipped here; an empty child list just runs the loop zero
                    // times.
                    if (data.getSon()!=null){
                        for (int i=0;i<data.getSon().size();i++){
                            // Children and grandchildren get the inverse of the row's current flag
                            // before the row flips, so for a checked row everything below becomes
                            // false and then the row becomes false too.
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
                        // Flipped ahead of the callback so the listener sees the new state.
                        data.setCheck(!data.isCheck());
                        onChildTagItemClick.getPosition(data,position);
                    }
                }
            });
            recy_tag_know_left_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildTagItemClick!=null){
                        // Reports the tapped index; the highlight is redrawn only once
                        // setThisPosition runs.
                        onChildTagItemClick.getShow(position);
                    }
                }
            });
            // The check flag picks the icon and the show flag picks the label colours; the two are
            // independent.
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
     * Stays null until set; label taps are ignored without it.
     */
    private OnChildTagItemClick onChildTagItemClick;
    public void setOnChildTagItemClick(OnChildTagItemClick onChildTagItemClick) {
        this.onChildTagItemClick = onChildTagItemClick;
    }

    public interface  OnChildTagItemClick{
        void getPosition(TagsBean.TagBean.SonBeanXX data, int position);
        void getShow(int position);

    }

}
