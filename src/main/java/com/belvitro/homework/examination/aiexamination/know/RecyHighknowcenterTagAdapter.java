/*
 * Lists the middle level of the TagMiddleBean tag tree, one row per SonBeanX, each with a check
 * icon and a text label. An icon tap copies the row's new check value onto each direct child,
 * flips the row and reports it through getPosition. A label tap reports only the position through
 * getShow. setThisPosition moves the single highlight and redraws, and setList appends beans whose
 * flags the rows read back on every bind.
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

//高中中间知识点标签
public class RecyHighknowcenterTagAdapter extends RecyclerView.Adapter<RecyHighknowcenterTagAdapter.ViewHolder>{
    private Context context;
    /**
     * Created empty and grown only by setList; the entries are the same bean objects the caller
     * passed in, so flag changes made in the rows are visible wherever those beans are held.
     */
    private List<TagsBean.TagMiddleBean.SonBeanXX.SonBeanX> list;
    public RecyHighknowcenterTagAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
    }
    private int thisPosition=-1;
    /**
     * Sets show=true on the row at the given index and false on all others; an out-of-range index
     * such as -1 leaves no row highlighted.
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
     * Adds to existing rows rather than replacing them; null or empty input still triggers
     * notifyDataSetChanged.
     */
    public void setList(List<TagsBean.TagMiddleBean.SonBeanXX.SonBeanX> list) {
        if (list==null||list.size()==0){

        }else{
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyHighknowcenterTagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.recy_tag_know_left_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyHighknowcenterTagAdapter.ViewHolder holder, final int position) {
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
         * Rebinding replaces both listeners and sets every visual state explicitly, since a
         * recycled holder still carries the previous item's background and colour.
         */
        public void getData(final TagsBean.TagMiddleBean.SonBeanXX.SonBeanX data, Context context, final int position) {
            recy_tag_know_left_text.setText(data.getTag_name());
            recy_tag_know_left_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with no children skips straight to flipping its own flag.
                    if (data.getSon()==null||data.getSon().size()==0){

                    }else{

                        for (int i=0;i<data.getSon().size();i++){
                            // Each child gets the inverse of the row's current value before the
                            // row is flipped, e.g. checked row -> children false, then row false,
                            // so row and children agree.
                            data.getSon().get(i).setCheck(!data.isCheck());
                        }
                    }
                    if (onCenterTagItemClick!=null){
                        // Flipped before the callback so getPosition sees the updated bean.
                        data.setCheck(!data.isCheck());
                        onCenterTagItemClick.getPosition(data,position);
                    }

                }
            });
            recy_tag_know_left_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCenterTagItemClick!=null){
                        // Only the position is reported; the highlight itself is applied by
                        // setThisPosition.
                        onCenterTagItemClick.getShow(position);
                    }

                }
            });
            // The check icon and the label highlight are driven by two independent flags.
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
     * Null until setOnCenterTagItemClick is called; label taps do nothing without it.
     */
    private OnCenterTagItemClick onCenterTagItemClick;
    public void setOnCenterTagItemClick(OnCenterTagItemClick onCenterTagItemClick) {
        this.onCenterTagItemClick = onCenterTagItemClick;
    }
    public interface  OnCenterTagItemClick{
        void getPosition(TagsBean.TagMiddleBean.SonBeanXX.SonBeanX data, int position);
        void getShow(int position);
    }

}
