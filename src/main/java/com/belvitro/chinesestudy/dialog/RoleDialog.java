/*
 * Lets the user pick one user role from a grid and reports the chosen index back to a listener.
 * The grid adapter is built from the list passed to the three-argument constructor. Item taps
 * record the position locally and tell the adapter. Confirm and cancel only call the listener, so
 * closing the dialog is left to the listener.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.login.RoleAdapter;
import com.belvitro.chinesestudy.model.SignIn;

import java.util.List;

public class RoleDialog extends Dialog {
    /**
     * Role entries for the grid; set only by the three-argument constructor, as is context.
     */
    private List<SignIn.UsersBean> lists;
    public RoleDialog(Context context) {
        super(context);

    }

    private Context context;
    public RoleDialog(Context context,int themeResId,List<SignIn.UsersBean> lists) {
        super(context,themeResId);
        this.lists=lists;
        this.context=context;
    }

    private OnRoleSureListener onRoleSureListener;

    public OnRoleSureListener getOnRoleSureListener() {
        return onRoleSureListener;
    }
    public void setOnRoleSureListener(OnRoleSureListener onRoleSureListener) {
        this.onRoleSureListener = onRoleSureListener;
    }
    private GridView dialog_role_gv;
    private TextView dialog_role_cancel;
    private TextView dialog_role_sure;

    private RoleAdapter adapter;

    /**
     * Defaults to 0, so confirming without tapping any item reports the first entry.
     */
    private int selPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_role);
        dialog_role_gv = (GridView) findViewById(R.id.dialog_role_gv);
        dialog_role_cancel = (TextView) findViewById(R.id.dialog_role_cancel);
        dialog_role_sure = (TextView) findViewById(R.id.dialog_role_sure);
        // The adapter is created only once; if it already exists, it is just told to refresh.
        if (adapter == null) {
            adapter = new RoleAdapter(context, lists);
            dialog_role_gv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        dialog_role_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter gets the position too, so it stays in step with selPosition.
                adapter.setPosition(i);
                selPosition=i;
            }
        });

        dialog_role_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // Neither button dismisses the dialog; with no listener set, taps do nothing.
             if (onRoleSureListener!=null){
                 onRoleSureListener.onConcel(RoleDialog.this);
             }
            }
        });
        dialog_role_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRoleSureListener!=null){
                    onRoleSureListener.onSure(RoleDialog.this,selPosition);
                }
            }
        });


    }


    /**
     * Both callbacks receive the dialog so the listener can close it.
     */
    public interface OnRoleSureListener{
        void onConcel(Dialog dialog);
        void onSure(Dialog dialog,int selPosition);
    }


}
