/*
 * Backs a list of sign-in users, showing each one's real name and marking one row as selected.
 * getView inflates item_role rows once and reuses them through a ViewHolder kept in the view's
 * tag. The selected index lives in selPosition; setPosition changes it and asks the list to redraw
 * so the highlight moves.
 */
package com.belvitro.chinesestudy.login.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.SignIn;

import java.util.List;

public class RoleAdapter extends BaseAdapter {
    /**
     * Index of the highlighted row; starting at 0 means the first user is highlighted before any
     * setPosition call.
     */
    private int selPosition = 0;
    private LayoutInflater inflater;
    private List<SignIn.UsersBean> lists;
    private Context context;

    public RoleAdapter(Context context, List<SignIn.UsersBean> searchGradeBeans){
        this.context = context;
        this.lists = searchGradeBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows, so no rows are requested from a
        // missing list.
        return lists!=null&&lists.size()>0?lists.size():0;
    }

    @Override
    public Object getItem(int position) {
        return lists!=null&&lists.size()>0?lists.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();
            convertView=inflater.inflate(R.layout.item_role,null);
            holder.item_role_sel = convertView.findViewById(R.id.item_role_sel);
            holder.item_role_name = convertView.findViewById(R.id.item_role_name);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        //改变背景
        if(selPosition==position){
            holder.item_role_sel.setSelected(true);
            holder.item_role_name.setSelected(true);
        }else{
            holder.item_role_sel.setSelected(false);
            holder.item_role_name.setSelected(false);
        }
        holder.item_role_name.setText(lists.get(position).getU_realname());
        return convertView;
    }
    public void setPosition(int position) {
        selPosition = position;
        notifyDataSetChanged();
    }

    static class ViewHolder{
        private ImageView item_role_sel;
        private TextView item_role_name;
    }
}
