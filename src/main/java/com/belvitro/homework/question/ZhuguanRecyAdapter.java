/*
 * Binds rows that each show an index label from ZhuGuanUtils and the text stored in a
 * caller-supplied map under the row's layout position. When editing is enabled, tapping a row
 * opens a ZhuGuanDialog prefilled with that row's text. The dialog's result is written into the
 * same map and the row's TextView, then passed on to the OnZhuGuanClick listener. The adapter
 * holds the caller's map reference, so entries written here are seen by the caller directly.
 */
package com.belvitro.homework.question;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;

import java.util.List;
import java.util.Map;

public class ZhuguanRecyAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Keyed by layout position rather than by item; convert never reads the item string from the
     * data list, only its position.
     */
    private Map<Integer,String> map=null;
    private OnZhuGuanClick onZhuGuanClick;
    private ZhuGuanDialog zhuGuanDialog;
    /**
     * Defaults to 1, so the first and third constructors leave rows clickable. Only the second
     * constructor can turn clicks off, by passing a value other than 1; paper_display is then
     * null, so the "1" test fails as well.
     */
    private int select_type=1;
    private String paper_display;

    public ZhuguanRecyAdapter(Context context, @Nullable List<String> data, Map<Integer,String> Map) {
        super(R.layout.recy_item_zhuguan ,data);
        this.map=Map;
    }
    public ZhuguanRecyAdapter(Context context, @Nullable List<String> data, Map<Integer,String> Map,int select_type) {
        super(R.layout.recy_item_zhuguan ,data);
        this.map=Map;
        this.select_type=select_type;
    }
    public ZhuguanRecyAdapter(Context context, @Nullable List<String> data, Map<Integer,String> Map,String paper_display) {
        super(R.layout.recy_item_zhuguan ,data);
        this.map=Map;
        this.paper_display=paper_display;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Held as final because the click listener and the dialog callback use it later to address
        // the same map entry and row.
        final int layoutPosition = helper.getLayoutPosition();
        final TextView recy_item_zhuguan_text = helper.getView(R.id.recy_item_zhuguan_text);
        final TextView recy_item_zhuguan_text_index = helper.getView(R.id.recy_item_zhuguan_text_index);
        LinearLayout lin_zhuguan = helper.getView(R.id.lin_zhuguan);
        ZhuGuanUtils.changePosition(layoutPosition,recy_item_zhuguan_text_index);
        recy_item_zhuguan_text.setText(map.get(layoutPosition));
        // Rows that fail this test get no click listener at all, so they show stored text
        // read-only.
        if (select_type==1||"1".equals(paper_display)){
            lin_zhuguan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one dialog is kept. One left open by an earlier tap is dismissed before
                    // the new one replaces it.
                    if (zhuGuanDialog!=null){
                        zhuGuanDialog.dismiss();
                        zhuGuanDialog=null;
                    }
                    zhuGuanDialog=new ZhuGuanDialog(mContext,R.style.DialogTheme,recy_item_zhuguan_text.getText().toString());
                    zhuGuanDialog.show();
                    zhuGuanDialog.setOnZhuGuanListener(new ZhuGuanDialog.OnZhuGuanListener() {
                        @Override
                        public void getData(String data) {
                            // A null result is stored and shown as an empty string, but the
                            // listener below still receives the raw null.
                            if(data==null){
                                map.put(layoutPosition,"");
                                recy_item_zhuguan_text.setText("");
                            }else {
                                map.put(layoutPosition,data);
                                recy_item_zhuguan_text.setText(data);
                            }
                            if(onZhuGuanClick!=null){
                                onZhuGuanClick.getData(layoutPosition,data);
                            }
                        }
                    });
                }
            });
        }
    }
    public void setOnZhuGuanClick(OnZhuGuanClick onZhuGuanClick){
        this.onZhuGuanClick=onZhuGuanClick;
    }

    /**
     * Hides the open dialog but keeps the reference, so a later row tap dismisses it again before
     * creating a new one.
     */
    public void dismissDialog(){
        if (zhuGuanDialog!=null){
            if (zhuGuanDialog.isShowing()){
                zhuGuanDialog.dismiss();
            }
        }
    }

    /**
     * 数据回调监听
     */
    public interface OnZhuGuanClick {
        void getData(int position,String content);
    }
}
