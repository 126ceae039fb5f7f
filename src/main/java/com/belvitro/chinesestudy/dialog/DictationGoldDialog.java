/*
 * Lists DictationThree.GolgBean entries, each row showing a write_goldfruit value in a font loaded
 * from assets next to a customs name. Tapping a row starts DictationResultActivity with that
 * entry's customs_id and dismisses at once. Tapping the background plays the
 * AnimatorUtil.blackboard2 exit animation and dismisses only when it ends. Back and outside
 * touches are disabled, and the entrance animation runs in onStart.
 */
package com.belvitro.chinesestudy.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.reference.dictationthree.DictationThree;
import com.belvitro.chinesestudy.reference.dictationthree.dictationresult.DictationResultActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 默写三的分数校验框
 */

public class DictationGoldDialog extends Dialog {

    private ListView listView;
    private List<DictationThree.GolgBean> lists;
    private Context context;
    /**
     * Created once in the constructor and applied to every row, instead of loading the asset for
     * each bind.
     */
    private Typeface typeface;
    private AutoLinearLayout dictationgold_bg;

    public DictationGoldDialog(@NonNull Context context) {
        super(context);
    }

    public DictationGoldDialog(@NonNull Context context, int themeResId, List<DictationThree.GolgBean> lists) {
        super(context, themeResId);
        this.context=context;
        this.lists=lists;
        typeface=Typeface.createFromAsset(context.getAssets(), "fonts/dictation.ttf");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dictationgold);
        // With back and outside cancel off, the dialog closes only through a row tap or the
        // animated background tap.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        listView=(ListView) findViewById(R.id.dialog_dictationgold_lv);
        dictationgold_bg=(AutoLinearLayout)findViewById(R.id.dictationgold_bg);
        listView.setAdapter(new DictationGoldAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(context, DictationResultActivity.class);
                // i equals the index in lists because the ListView has no header views to shift
                // positions.
                intent.putExtra("customs_id",lists.get(i).getCustoms_id());
                context.startActivity(intent);
                // Unlike the background tap, this path dismisses right away without the exit
                // animation.
                dismiss();
            }
        });
        dictationgold_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss is deferred to the animation end so the panel slides out before the
                // window closes.
                AnimatorUtil.blackboard2(dictationgold_bg,800, AutoUtils.getPercentHeightSize(1708)).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(context!=null) {
                            dismiss();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Entrance animation, which is longer than the 800 ms exit used by the background tap.
        AnimatorUtil.blackboard(dictationgold_bg,1000, AutoUtils.getPercentHeightSize(1708));
    }

    /**
     * Inner class, so it reads lists, context and typeface directly from the dialog.
     */
    class DictationGoldAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int i) {
            return lists.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the row id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row view gets a ViewHolder stored as its tag, so recycled rows skip the
            // findViewById calls.
            if(view==null){
                viewHolder=new ViewHolder();
                view= LayoutInflater.from(context).inflate(R.layout.item_dictationgold,null);
                view.setTag(viewHolder);
                viewHolder.item_dictationgold_num=(TextView) view.findViewById(R.id.item_dictationgold_num);
                // The holder field named fu is bound to the item_dictationgold_guan view and shows
                // the customs name.
                viewHolder.item_dictationgold_fu=(TextView) view.findViewById(R.id.item_dictationgold_guan);
            }else{
                viewHolder=(ViewHolder) view.getTag();
            }
            // The typeface is applied on every bind, so recycled rows keep it as well.
            viewHolder.item_dictationgold_num.setTypeface(typeface);
            viewHolder.item_dictationgold_num.setText(lists.get(i).getWrite_goldfruit());
            viewHolder.item_dictationgold_fu.setText(lists.get(i).getCustoms_name());
            return view;
        }

        class ViewHolder{
            TextView item_dictationgold_num;
            TextView item_dictationgold_fu;
        }
    }
}
