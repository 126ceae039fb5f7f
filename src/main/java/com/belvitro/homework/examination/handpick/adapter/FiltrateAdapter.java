/*
 * Displays the top-level tag groups as a filter list and reports taps with the tapped view and
 * index. Each row draws two independent marks. The row at thisposition gets the highlighted
 * background and the side image, and any group whose bean reports is_check shows a check image.
 * setThisposition toggles the highlighted row; the adapter never changes it by itself, so the
 * owner of the click listener must call it.
 */
package com.belvitro.homework.examination.handpick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.examination.handpick.HandpickTagBean;

import java.util.ArrayList;
import java.util.List;

//筛选集合
public class FiltrateAdapter extends RecyclerView.Adapter<FiltrateAdapter.ViewHolder> {
    private List<HandpickTagBean.TagsBean> list;
    private Context context;
    /**
     * Highlighted row index, or -1 for none.
     */
    private int thisposition = -1;
    public FiltrateAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null or empty argument leaves the previous groups in place; the refresh still runs.
     */
    public void setList(List<HandpickTagBean.TagsBean> list) {
        if (list != null && list.size() != 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Choosing the same index twice clears the highlight: with row 2 highlighted,
     * setThisposition(2) gives -1 and setThisposition(3) gives 3. The full refresh redraws the
     * previously highlighted row.
     */
    public void setThisposition(int thisposition) {
        if (this.thisposition==thisposition){
            this.thisposition = -1;
        }else {

        this.thisposition = thisposition;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_filtrate, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getData(list.get(position),context,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView recy_filtrate_text;
        private final ImageView recy_filtrate_image;
        private final ImageView recy_filtrate_image_check;

        public ViewHolder(View itemView) {
            super(itemView);
            recy_filtrate_text = (TextView) itemView.findViewById(R.id.recy_filtrate_text);
            recy_filtrate_image = (ImageView) itemView.findViewById(R.id.recy_filtrate_image);
            recy_filtrate_image_check = (ImageView) itemView.findViewById(R.id.recy_filtrate_image_check);
        }
        public void getData(HandpickTagBean.TagsBean tagsBean, Context context, final int position){
            recy_filtrate_text.setText(tagsBean.getTag_name());
            // INVISIBLE keeps the side image's space reserved when the row is not highlighted,
            // while the check image below uses GONE and takes no space.
            if (thisposition==position){
                recy_filtrate_text.setBackgroundResource(R.drawable.recy_yellow_filtrate_shape);
                recy_filtrate_image.setVisibility(View.VISIBLE);
            }else {
                recy_filtrate_text.setBackgroundResource(R.drawable.recy_filtrate_shape);
                recy_filtrate_image.setVisibility(View.INVISIBLE);

            }
            if (tagsBean.isIs_check()){
                recy_filtrate_image_check.setVisibility(View.VISIBLE);
            }else {
                recy_filtrate_image_check.setVisibility(View.GONE);
            }
            // The position is captured at bind time; every refresh in this adapter is a full one
            // that binds each row again, which keeps it current.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick!=null){
                        onItemClick.getData(v,position);
                    }
                }
            });
        }
    }

    private OnItemClick onItemClick;

    public interface OnItemClick{
        void getData(View view,int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }



}
