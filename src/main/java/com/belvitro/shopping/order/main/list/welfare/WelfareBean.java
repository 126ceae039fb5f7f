/*
 * Holds one welfare delivery record as strings; instances arrive in the list WelfarePresenter
 * receives and are read by WelfareAdapter for display and by WelfareFragment for copying.
 */
package com.belvitro.shopping.order.main.list.welfare;

public class WelfareBean {

    private String id;
    private String order_id;
    private String order_user_id;
    /**
     * Shown by the adapter only up to its first space.
     */
    private String order_creat_time;
    /**
     * Like order_creat_time, cut at the first space for display.
     */
    private String order_send_time;
    /**
     * Shown after its first colon when it has one, otherwise shown whole.
     */
    private String order_send_type;
    /**
     * Shown in the row and copied to the clipboard when that view is tapped.
     */
    private String order_express_id;
    /**
     * Shown unchanged as the courier name.
     */
    private String order_express_name;
    /**
     * Row title; when null the adapter shows a fixed default title instead.
     */
    private String order_type;

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_creat_time() {
        return order_creat_time;
    }

    public void setOrder_creat_time(String order_creat_time) {
        this.order_creat_time = order_creat_time;
    }

    public String getOrder_send_time() {
        return order_send_time;
    }

    public void setOrder_send_time(String order_send_time) {
        this.order_send_time = order_send_time;
    }

    public String getOrder_send_type() {
        return order_send_type;
    }

    public void setOrder_send_type(String order_send_type) {
        this.order_send_type = order_send_type;
    }

    public String getOrder_express_id() {
        return order_express_id;
    }

    public void setOrder_express_id(String order_express_id) {
        this.order_express_id = order_express_id;
    }

    public String getOrder_express_name() {
        return order_express_name;
    }

    public void setOrder_express_name(String order_express_name) {
        this.order_express_name = order_express_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_user_id() {
        return order_user_id;
    }

    public void setOrder_user_id(String order_user_id) {
        this.order_user_id = order_user_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
