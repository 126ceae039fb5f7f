/*
 * A RecyclerView adapter for a list of strings, in which one position is drawn as selected.
 * setList adds the items and refreshes the list. thisPosition decides which row gets the selected
 * colours. Row taps are passed to an OnItemClickListner, and the owner then updates thisPosition.
 * The adapter keeps its own list instance, so later changes to the caller's list do not show up
 * until they are passed to setList.
 */
package com.belvitro.article.aimodify.uploading;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.article.R;

import java.util.ArrayList;
import java.util.List;

public class AiDailogAdapter extends RecyclerView.Adapter<AiDailogAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    private OnItemClickListner onItemClickListner;
    /**
     * Defaults to 0, so the first row is drawn as selected until setThisPosition is called.
     */
    private int thisPosition;

    public AiDailogAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Adds to any items already held instead of replacing them. Null or empty input returns early
     * and causes no refresh.
     */
    public void setList(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only stores the value; the caller must call notifyDataSetChanged for the colours to change.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.recy_dialog_ai, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The binding work is done by the holder, which fills in the text, the click handler and
        // the selection colours together.
        holder.getData(list, context, position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView recy_dialog_ai_text;
        private final RelativeLayout recy_dialog_ai_rela;

        public ViewHolder(View itemView) {
            super(itemView);
            recy_dialog_ai_text = (TextView) itemView.findViewById(R.id.recy_dialog_ai_text);
            recy_dialog_ai_rela = (RelativeLayout) itemView.findViewById(R.id.recy_dialog_ai_rela);
        }

        /**
         * A new click listener is set on each bind, and it captures the position of that bind.
         * When no listener is registered, a tap only writes a log line.
         */
        public void getData(List<String> list, Context context, int position) {
            recy_dialog_ai_text.setText(list.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("TAG", "ASD");
                    if (onItemClickListner != null) {
                        onItemClickListner.onItemClick(position);
                        // The whole list is redrawn, so the highlight moves as soon as the
                        // listener has updated thisPosition.
                        notifyDataSetChanged();
                    }
                }
            });
            // With thisPosition 2, row 2 gets the color_fff background and color_f33 text, and
            // every other row gets color_fee and color_f99.
            if (position == thisPosition) {
                recy_dialog_ai_rela.setBackgroundResource(R.color.color_fff);
                recy_dialog_ai_text.setTextColor(context.getResources().getColor(R.color.color_f33));
            } else {
                recy_dialog_ai_rela.setBackgroundResource(R.color.color_fee);
                recy_dialog_ai_text.setTextColor(context.getResources().getColor(R.color.color_f99));
            }
        }
    }

    public void setOnitemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onItemClick(int position);
    }
}
