/*
 * Plain mutable holder for an event: a String flag plus two untyped payload objects and three int
 * positions. Constructors fill different subsets, so fields a constructor skips stay null or 0,
 * and position can only be set through its setter.
 */
package com.belvitro.base.utils;

public class EventBean {
    private String flag;
    /**
     * Typed as Object, so receivers must cast obj and list_obj back to whatever the sender stored.
     */
    private Object obj;
    private Object list_obj;
    private int position;
    private int left_position;
    private int center_position;

    public EventBean(String flag, Object obj, Object list_obj) {
        this.flag = flag;
        this.obj = obj;
        this.list_obj = list_obj;
    }

    public EventBean(String flag) {
        this.flag = flag;
    }

    public EventBean(String flag, Object obj) {
        this.flag = flag;
        this.obj = obj;
    }

    /**
     * Only this constructor sets center_position; the overload with one int leaves it 0.
     */
    public EventBean(String flag, Object obj, int left_position, int center_position) {
        this.flag = flag;
        this.obj = obj;
        this.left_position = left_position;
        this.center_position = center_position;
    }

    public EventBean(String flag, Object obj, int left_position) {
        this.flag = flag;
        this.obj = obj;
        this.left_position = left_position;
    }

    public Object getList_obj() {
        return list_obj;
    }

    public void setList_obj(Object list_obj) {
        this.list_obj = list_obj;
    }

    public EventBean() {
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }


    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLeft_position() {
        return left_position;
    }

    public void setLeft_position(int left_position) {
        this.left_position = left_position;
    }

    public int getCenter_position() {
        return center_position;
    }

    public void setCenter_position(int center_position) {
        this.center_position = center_position;
    }
}
