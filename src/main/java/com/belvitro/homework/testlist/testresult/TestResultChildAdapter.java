/*
 * Draws the per-question cells of one result row: for each answer string a status icon, a
 * two-digit question number and an optional recy_child_image_weizuo marker chosen from list_show
 * at the same index. setList appends the answers, stores list_show by reference and refreshes.
 * getItemCount follows only the answer list, so list_show may be shorter or null. Tapping a cell
 * calls OnChildClick with no arguments, which leaves the parent to say which row was tapped.
 */
package com.belvitro.homework.testlist.testresult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;

import java.util.ArrayList;
import java.util.List;

public class TestResultChildAdapter extends RecyclerView.Adapter<TestResultChildAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    private OnChildClick onChildClick;
    private List<String> list_show;

    public TestResultChildAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    /**
     * The answer list is appended to, but list_show is replaced on every call.
     */
    public void setList(List<String> list,List<String> list_show) {
        if (null != list && list.size() != 0) {
            this.list.addAll(list);
        }
        this.list_show=list_show;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View    view   = LayoutInflater.from(context).inflate(R.layout.recy_reult_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.getData(list.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView recy_child_image;
        private final TextView recy_child_text;
        private final ImageView recy_child_image_weizuo;

        public ViewHolder(View itemView) {
            super(itemView);
            recy_child_image=(ImageView)itemView.findViewById(R.id.recy_child_image);
            recy_child_image_weizuo=(ImageView) itemView.findViewById(R.id.recy_child_image_weizuo);
            recy_child_text=(TextView) itemView.findViewById(R.id.recy_child_text);
        }


        public void getData(String answer,Context context, final int position) {

            // "1" picks icon_zhengque, while "0", "" and " " pick icon_cuowu. Any other value,
            // such as "2" or null, picks icon_banduibancuo.
            if ("1".equals(answer)){
                recy_child_image.setBackgroundResource(R.mipmap.icon_zhengque);
            }else if ("0".equals(answer)){
                recy_child_image.setBackgroundResource(R.mipmap.icon_cuowu);
            }else if (!"".equals(answer)&&!" ".equals(answer)){
                recy_child_image.setBackgroundResource(R.mipmap.icon_banduibancuo);
            }else {
                recy_child_image.setBackgroundResource(R.mipmap.icon_cuowu);
            }
            try {
                // A null list_show or a position past its end throws here and is swallowed, which
                // leaves the marker's visibility as the recycled view last had it.
                if ("0".equals(list_show.get(position))){
                    recy_child_image_weizuo.setVisibility(View.VISIBLE);
                }else {
                    recy_child_image_weizuo.setVisibility(View.INVISIBLE);
                }
            }catch (Exception e){
                //越界就不显示图标
            }

            // Numbers are one-based and padded to two digits below 10: position 0 shows "01",
            // position 9 shows "10" and position 99 shows "100".
            int i=position+1;
            if (i<10){
                recy_child_text.setText("0"+i);
            }else {
                recy_child_text.setText(""+i);
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onChildClick) {
                        onChildClick.getData();
                    }
                }
            });
        }
    }


    public void setOnChildClick(OnChildClick onChildClick) {
        this.onChildClick = onChildClick;
    }

    public interface OnChildClick {
        void getData();
    }

}
