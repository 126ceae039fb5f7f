/*
 * Lets the user pick one SignIn.UsersBean from a vertical RecyclerView and confirm the choice with
 * a button. Tapping a row records its position, passes that position to NewRoleAdapter and rebinds
 * the rows. The next button sends the last tapped position, along with the dialog, to
 * OnRoleSureListener.onSure. The dialog never dismisses itself, so the listener decides when it
 * closes.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.login.NewRoleAdapter;
import com.belvitro.chinesestudy.model.SignIn;

import java.util.List;

public class NewRoleDialog extends Dialog {
    private List<SignIn.UsersBean> lists;
    private RecyclerView dialog_role_recy;
    private TextView dialog_role_next;
    private Context context;
    private  OnRoleSureListener onRoleSureListener;
    private NewRoleAdapter adapter;
    public NewRoleDialog(Context context, int themeResId, List<SignIn.UsersBean> lists) {
        super(context, themeResId);
        this.lists=lists;
        this.context=context;
    }

    /**
     * Index into lists of the chosen row. It stays 0 until a row is tapped, so confirming without
     * a tap reports the first entry.
     */
    private  int selPosition=0;
    public NewRoleDialog(Context context) {
        super(context);
    }

    public OnRoleSureListener getOnRoleSureListener() {
        return onRoleSureListener;
    }

    public void setOnRoleSureListener(OnRoleSureListener onRoleSureListener) {
        this.onRoleSureListener = onRoleSureListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_role_new);
        dialog_role_recy = (RecyclerView)findViewById(R.id.dialog_role_recy);
        dialog_role_next = (TextView)findViewById(R.id.dialog_role_next);
        dialog_role_recy.setLayoutManager(new LinearLayoutManager(context));//首先设置布局管理器，纵向还是横向啊，还是瀑布流
        dialog_role_recy.setOverScrollMode(View.OVER_SCROLL_NEVER);//关闭滑动到底部或顶部的发光
        // adapter starts out null, so the first onCreate creates it and attaches it to the list.
        // setList below runs after either branch.
        if(adapter==null){
            adapter = new NewRoleAdapter(context);
            dialog_role_recy.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
        adapter.setList(lists);
        adapter.setItemOnClick(new NewRoleAdapter.ItemOnClick() {
            @Override
            public void getData(SignIn.UsersBean data, int position) {
                // notifyDataSetChanged rebinds every visible row, so both the previously marked
                // row and the newly tapped row are redrawn.
                adapter.setThisposition(position);
                adapter.notifyDataSetChanged();
                selPosition=position;
            }
        });
        dialog_role_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing and the dialog stays open.
                if(onRoleSureListener!=null){
                    onRoleSureListener.onSure(NewRoleDialog.this,selPosition);
                }
            }
        });
    }
    public interface OnRoleSureListener{
        public void onSure(Dialog dia,int selpossition);
        public void onConcel(Dialog dia);
    }
}
