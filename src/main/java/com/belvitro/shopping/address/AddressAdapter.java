/*
 * Supplies AddressBean rows to a RecyclerView, one recy_address item per address. Each bind fills
 * the name, the phone and a space-joined address line, and shows the marker icon only for status
 * "2". It also sets three click listeners: delete posts an "addressdelete" EventBean with the
 * address id, the edit area opens AddressDetailsActivity with the bean under "compile", and the
 * row body posts an EventAddressBean only in pick mode. AddressActivity builds a fresh adapter for
 * each load and subscribes to these events.
 */
package com.belvitro.shopping.address;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.belvitro.base.utils.EventBean;
import com.belvitro.shopping.R;
import com.belvitro.shopping.addressdetails.AddressDetailsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址Recycler的适配器
 */

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder>{


    private Context context;
    /**
     * setList adds into this list rather than replacing it, so two calls on one adapter would show
     * the rows from both calls.
     */
    private List<AddressBean> list;

    public AddressAdapter(Context context) {
        this.context = context;
        list=new ArrayList<>();
    }

    public void setList(List<AddressBean> list) {
        // A null or empty input adds nothing, but the change notice still goes out, so an adapter
        // given no rows shows zero items.
        if (list != null && list.size() != 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    //是否为选择地址而打开
    private String address_yes=null;

    /**
     * A null argument is ignored, so once pick mode is on, this setter cannot switch it off.
     */
    public void setAddress_yes(String address_yes) {
        if(address_yes!=null){
            this.address_yes = address_yes;
            notifyDataSetChanged();
        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself. parent is still passed
        // so that the row's layout params are built for it.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Binding is handed to the holder along with the adapter's own list and the position.
        holder.getData(list,context,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recy_address_swipe)
        SwipeMenuLayout recy_address_swipe;
        @BindView(R.id.recy_address_text_address)
        TextView recy_address_text_address;
        @BindView(R.id.recy_address_text_name)
        TextView recy_address_text_name;
        @BindView(R.id.recy_address_text_phone)
        TextView recy_address_text_phone;
        @BindView(R.id.recy_address_button_delete)
        Button recy_address_button_delete;
        @BindView(R.id.recy_address_con)
        ConstraintLayout recy_address_con;
        @BindView(R.id.recy_address_image_tacitly)
        ImageView recy_address_image_tacitly;
        @BindView(R.id.recy_address_layout_amend)
        ConstraintLayout recy_address_layout_amend;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each listener captures the position and list from this bind. For example, a delete tap
         * on row 2 sends the address_id of list.get(2). The address line joins province, city,
         * county and address with single spaces, so "A", "B", "C", "D" becomes "A B C D".
         */
        public void getData(final List<AddressBean> list, final Context context, final int position) {
            //名字
            recy_address_text_name.setText(list.get(position).getName());
            //手机号
            recy_address_text_phone.setText(list.get(position).getPhone());
            //地址
            recy_address_text_address.setText(list.get(position).getProvince()+" "+list.get(position).getCity()+" "+list.get(position).getCounty()+" "+list.get(position).getAddress());
            // Only status "2" makes recy_address_image_tacitly visible. Any other status hides
            // it.
            if("2".equals(list.get(position).getStatus())){
                recy_address_image_tacitly.setVisibility(View.VISIBLE);
            }else{
                recy_address_image_tacitly.setVisibility(View.GONE);
            }

            //设置点击事件
            //删除地址
            recy_address_button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // AddressActivity.deleteData casts this payload to String and passes it to
                    // deleteAddress.
                    EventBus.getDefault().post(new EventBean("addressdelete",list.get(position).getAddress_id()));
                }
            });
            //修改地址
            recy_address_layout_amend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到修改地址的界面
                    Intent intent = new Intent(context, AddressDetailsActivity.class);
                    // The cast requires AddressBean to implement Serializable; otherwise the tap
                    // throws ClassCastException.
                    intent.putExtra("compile",(Serializable) list.get(position));
                    context.startActivity(intent);
                }
            });
            //选择地址
            recy_address_con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In browse mode a tap on the row body does nothing. In pick mode the event
                    // carries the position and the whole list, and AddressActivity finishes when
                    // it receives it.
                    if(address_yes!=null){
                        //只有在选择地址时才把所选地址发出去
                        EventBus.getDefault().post(new EventAddressBean("address_yes",position,list));
                    }
                }
            });
        }
    }

}
