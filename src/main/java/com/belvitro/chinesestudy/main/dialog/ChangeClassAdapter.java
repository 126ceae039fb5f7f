/*
 * Shows a list of TeacherClassNew entries as tappable text cells, paints the cell at position
 * thisposition as selected, and reports taps through ItemOnClick. Tapping does not change the
 * highlight by itself; the callback has to call setThisposition and then notifyDataSetChanged so
 * the rows are rebound with the new selection.
 */
package com.belvitro.chinesestudy.main.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.registernew.TeacherClassNew;

import java.util.ArrayList;
import java.util.List;

public class ChangeClassAdapter extends RecyclerView.Adapter<ChangeClassAdapter.Holder> {

    private Context context;
    private List<TeacherClassNew> list;
    private ItemOnClick itemOnClick;
    /**
     * Positions start at 0, so the default -1 matches no row and nothing is highlighted.
     */
    private int thisposition = -1;

    public ChangeClassAdapter(Context context){
        this.context=context;
        list = new ArrayList<>();
    }
    /**
     * A null or empty argument leaves the current rows in place but still triggers a redraw. For
     * example, with 3 rows shown, setList(emptyList) keeps those 3 rows. A non-empty list replaces
     * the rows by copying its items into the adapter's own list.
     */
    public void setList(List<TeacherClassNew> list){
        if(list != null && list.size() != 0){
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setThisposition(int thisposition) {
        this.thisposition = thisposition;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_change_class,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.getData(list.get(position),context,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView recy_change_class_text;
        public Holder(View itemView) {
            super(itemView);
            recy_change_class_text = (TextView) itemView.findViewById(R.id.recy_change_class_text);
        }
        /**
         * The label joins getG_name() and getC_name() with no separator. Each rebind picks the
         * blue or white style by comparing this row's position with thisposition.
         */
        public void getData( TeacherClassNew  tcn,Context context,int position){
            recy_change_class_text.setText(tcn.getG_name() + tcn.getC_name());
            if(position==thisposition){
                recy_change_class_text.setBackgroundResource(R.drawable.recy_change_class_blue_shape);
                recy_change_class_text.setTextColor(context.getResources().getColor(R.color.color_fff));
            }else{
                recy_change_class_text.setBackgroundResource(R.drawable.recy_change_class_white_shape);
                recy_change_class_text.setTextColor(context.getResources().getColor(R.color.color_f33));
            }

            // A new listener is attached on every bind and captures this bind's entry and
            // position. The callback therefore receives the values that were current at the last
            // rebind.
            recy_change_class_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemOnClick != null){
                        itemOnClick.getData(tcn,position);
                    }
                }
            });
        }
    }

    public void setItemOnClick(ItemOnClick itemOnC){
        itemOnClick = itemOnC;
    }
    public interface ItemOnClick{
        void getData(TeacherClassNew tcn, int position);
    }
}
