/*
 * Groups the views for one character cell: the grid layout, the character text, the grid image and
 * the result image, together with the character's two positions and a written flag. It has no
 * logic, and every accessor stores or returns its field directly.
 */
package com.belvitro.homework.work.primary.question.handwriting;

import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds references to existing views, so an instance kept longer than those views keeps them in
 * memory.
 */
public class HandItem {
    /**
     * Starts false, and only setWrite changes it.
     */
    private boolean isWrite = false;
    /**
     * 田字格布局
     */
    private AutoRelativeLayout kuang_red;
    /**
     * 生字
     */
    private TextView ziTextView;
    /**
     * 田字格
     */
    private ImageView  tianImageView;
    /**
     * 显示识别后的结果
     */
    private ImageView resultImageView;

    /**
     * 该生字在知识卡中的位置（第几个汉字）
     */
    private int waiPosition;
    /**
     * 该生字在整个试题从指定第几个字
     */
    private int position;

    public AutoRelativeLayout getKuang_red() {
        return kuang_red;
    }

    /**
     * Stores the reference as given; null is accepted.
     */
    public void setKuang_red(AutoRelativeLayout kuang_red) {
        this.kuang_red = kuang_red;
    }

    public ImageView getTianImageView() {
        return tianImageView;
    }

    public void setTianImageView(ImageView tianImageView) {
        this.tianImageView = tianImageView;
    }

    public ImageView getResultImageView() {
        return resultImageView;
    }

    public void setResultImageView(ImageView resultImageView) {
        this.resultImageView = resultImageView;
    }

    public TextView getZiTextView() {
        return ziTextView;
    }

    public void setZiTextView(TextView ziTextView) {
        this.ziTextView = ziTextView;
    }

    public int getWaiPosition() {
        return waiPosition;
    }

    /**
     * Any int is accepted; nothing checks it against the number of characters.
     */
    public void setWaiPosition(int waiPosition) {
        this.waiPosition = waiPosition;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Like waiPosition, any value is stored unchecked, and nothing ties the two positions
     * together.
     */
    public void setPosition(int position) {
        this.position = position;
    }
    public boolean isWrite() {
        return isWrite;
    }

    public void setWrite(boolean write) {
        isWrite = write;
    }
}
