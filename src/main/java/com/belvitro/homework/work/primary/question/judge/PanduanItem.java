/*
 * Plain holder that bundles one row's views (an AutoLinearLayout, an ImageView and a TextView)
 * with two int positions, exposed only through getters and setters; it does no layout, drawing or
 * checking itself, so each field stays null or 0 until a caller sets it.
 */
package com.belvitro.homework.work.primary.question.judge;

import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

public class PanduanItem {
	private AutoLinearLayout panduanRedKuang;
	private int position;
	
	public AutoLinearLayout getPanduanRedKuang() {
		return panduanRedKuang;
	}
	public void setPanduanRedKuang(AutoLinearLayout panduanRedKuang) {
		this.panduanRedKuang = panduanRedKuang;
	}
	private ImageView panduanImageView;
	private TextView panduanTextView;
	/**
	 * Kept apart from position; the class sets no rule linking the two values.
	 */
	private int waiPosition;
	public ImageView getPanduanImageView() {
		return panduanImageView;
	}
	public void setPanduanImageView(ImageView panduanImageView) {
		this.panduanImageView = panduanImageView;
	}
	public TextView getPanduanTextView() {
		return panduanTextView;
	}
	public void setPanduanTextView(TextView panduanTextView) {
		this.panduanTextView = panduanTextView;
	}
	public int getWaiPosition() {
		return waiPosition;
	}
	public void setWaiPosition(int waiPosition) {
		this.waiPosition = waiPosition;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}

}
