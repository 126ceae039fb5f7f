/*
 * Binds each WelfareBean into a recy_welfare row, trimming the time and send-type strings before
 * display. The express number view is registered as a child click target, so taps on it reach the
 * fragment's item-child listener, which copies the number.
 */
package com.belvitro.shopping.order.main.list.welfare;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.shopping.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<WelfareBean, BaseViewHolder> {
    /**
     * Split results are held in fields. When an item's value is null, an empty part is shown.
     */
    private String[] create_time;
    private String[] send_time;
    private String[] send_type;

    public WelfareAdapter(List<WelfareBean> welfareBeanList) {
        super(R.layout.recy_welfare, welfareBeanList);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareBean item) {

        // Only the part before the first space is shown, e.g. "A B" shows "A"; a value with no
        // space is shown whole.
        if (item.getOrder_creat_time() != null) {
            create_time = item.getOrder_creat_time().split(" ");
        } else {
            create_time = new String[]{""};
        }
        if (item.getOrder_send_time() != null) {
            send_time = item.getOrder_send_time().split(" ");
        } else {
            send_time = new String[]{""};
        }
        // Send type is cut at colons: "x:y" shows "y", "x:y:z" also shows "y", and "x" with no
        // colon shows "x". A null value becomes one empty part, so the index reads below always
        // stay in bounds.
        if (item.getOrder_send_type() != null) {
            send_type = item.getOrder_send_type().split(":");
        } else {
            send_type = new String[]{""};
        }
        helper.setText(R.id.recy_welfare_text_start_time, create_time[0]);
        helper.setText(R.id.recy_welfare_text_deliver_time, send_time[0]);
        if (send_type.length > 1) {
            helper.setText(R.id.recy_welfare_text_vip_welfare, send_type[1]);
        } else {
            helper.setText(R.id.recy_welfare_text_vip_welfare, send_type[0]);
        }
        helper.setText(R.id.recy_welfare_text_expressage, item.getOrder_express_name());
        helper.setText(R.id.recy_welfare_text_number, item.getOrder_express_id())
                .addOnClickListener(R.id.recy_welfare_text_number);
        // A missing order type falls back to the fixed default title.
        if (item.getOrder_type() != null) {
            helper.setText(R.id.recy_welfare_text_title, item.getOrder_type());
        } else {
            helper.setText(R.id.recy_welfare_text_title, "系统赠送");
        }
    }
}
