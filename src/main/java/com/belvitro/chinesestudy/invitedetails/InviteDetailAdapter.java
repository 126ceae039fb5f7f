/*
 * Shows invite templates in a RecyclerView, drawing each as a rounded image and marking at most
 * one position as selected with a check icon and a blue background. The selected index is kept in
 * thisPosition, which the host sets before attaching the adapter and again from its click
 * listener. Each bind compares the bound position against it. Item taps go to a listener of
 * NewPayTimeAdapter's click type, and then every row is rebound so the highlight moves.
 */
package com.belvitro.chinesestudy.invitedetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.invite.InviteBean;
import com.belvitro.chinesestudy.newpay.NewPayTimeAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class InviteDetailAdapter extends RecyclerView.Adapter<InviteDetailAdapter.Holder> {
    /**
     * Starts empty, so getItemCount is 0 until setList supplies templates; setList only adds to
     * it.
     */
    private List<InviteBean.TemplatesBean> list;
    private Context context;
    private NewPayTimeAdapter.OnItemClickListner onItemClickListner;
    /**
     * Index of the highlighted row; it stays 0 until setThisPosition is called, so row 0 is
     * highlighted by default.
     */
    private int thisPosition;

    public InviteDetailAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: calling it twice with the same three templates yields six
     * rows. A null argument is ignored and triggers no refresh.
     */
    public void setList(List<InviteBean.TemplatesBean> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();

        }
    }
    public void setThisPosition(int position){
        this.thisPosition=position;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_invite_detail, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Hands over the whole list plus the position so the holder can fetch the item and compare
        // the position with thisPosition in one call.
        holder.getData(list, position, context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Non-static inner class, so the click handler and the highlight check read the adapter's
     * onItemClickListner and thisPosition directly.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView recy_invite_detail_image, recy_invite_detail_yes;
        private AutoRelativeLayout recy_invite_detail_rela;

        public Holder(View itemView) {
            super(itemView);
            recy_invite_detail_image = itemView.findViewById(R.id.recy_invite_detail_image);
            recy_invite_detail_yes = itemView.findViewById(R.id.recy_invite_detail_yes);
            recy_invite_detail_rela = itemView.findViewById(R.id.recy_invite_detail_rela);
        }

        /**
         * Binds one row; the rounded-corner transform gets 6 here, against 20 for the large
         * preview the activity loads.
         */
        public void getData(List<InviteBean.TemplatesBean> list, final int position, Context context) {
            Glide.with(context).load(list.get(position).getInvite_image())
                    .transform(new GlideRoundTransform(context, 6))
                    .into(recy_invite_detail_image);
            // A new listener is attached on every bind and captures this bind's position. The
            // external listener runs first so it can update thisPosition before
            // notifyDataSetChanged redraws every row; with no listener set, taps do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListner != null) {
                        onItemClickListner.onItemClick(position);
                        notifyDataSetChanged();

                    }
                }
            });
            // Both branches set the icon and background explicitly because recycled views keep
            // what the previous binding set; with thisPosition 2, only row 2 shows the check and
            // blue background.
            if(position==thisPosition){
                recy_invite_detail_yes.setVisibility(View.VISIBLE);
                recy_invite_detail_rela.setBackgroundResource(R.drawable.recy_invite_blue);
            }
            else{
                recy_invite_detail_yes.setVisibility(View.GONE);
                recy_invite_detail_rela.setBackgroundResource(R.drawable.recy_invite_white);
            }
        }
    }

    public interface OnItemClickListner {
        void onItemClick(int position);
    }

    public void setOnitemClickListner(NewPayTimeAdapter.OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
