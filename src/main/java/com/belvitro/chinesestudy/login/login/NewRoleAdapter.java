/*
 * Shows a sign-in's users by real name in a RecyclerView and marks one row as selected with a
 * different background image. Row clicks pass the user and its position to an ItemOnClick
 * listener. The caller sets the items, the selected position and the listener; the adapter keeps
 * its own list, so later changes to the list it was given do not affect it.
 */
package com.belvitro.chinesestudy.login.login;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.SignIn;

import java.util.ArrayList;
import java.util.List;

public class NewRoleAdapter extends RecyclerView.Adapter<NewRoleAdapter.Holder> {
        private Context context;
        private List<SignIn.UsersBean> list;
        private ItemOnClick itemOnClick;
        /**
         * Index of the highlighted row, 0 by default so the first user starts selected; setting it
         * does not notify, so the caller must refresh the rows to show the change.
         */
        private int thisposition = 0;

      public NewRoleAdapter(Context context){
          this.context = context;
          list = new ArrayList<>();
      }
    /**
     * Copies the given items into the adapter's own list; a null or empty argument keeps the
     * previous items but still triggers a full refresh.
     */
    public void setList(List<SignIn.UsersBean> list) {
        if(list != null && list.size() != 0) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.recy_item_role, parent, false);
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

    public void setItemOnClick(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    public interface ItemOnClick{
        void getData(SignIn.UsersBean usersBean, int position);
    }

    public class Holder extends RecyclerView.ViewHolder{
        private final TextView recy_role_text;
        private final ImageView recy_role_image;

        public Holder(View itemView) {
            super(itemView);
            recy_role_image = (ImageView) itemView.findViewById(R.id.recy_role_image);
            recy_role_text = (TextView) itemView.findViewById(R.id.recy_role_text);
        }
        /**
         * Runs on every bind and replaces the click listener, so a click reports the position from
         * the latest bind; with no ItemOnClick set, clicks do nothing.
         */
        public void getData(final SignIn.UsersBean usersBean, Context context,final int position){
            recy_role_text.setText(usersBean.getU_realname());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemOnClick != null){
                        itemOnClick.getData(usersBean,position);
                    }
                }
            });
            // Both branches set the background, so a recycled row never keeps the previous item's
            // highlight.
            if(position == thisposition){
                recy_role_image.setBackgroundResource(R.mipmap.zhuanding);
            }else {
                recy_role_image.setBackgroundResource(R.mipmap.weixuan_denglu_new);
            }
        }
    }
}
