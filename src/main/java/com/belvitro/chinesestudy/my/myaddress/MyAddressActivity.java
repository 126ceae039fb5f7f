/*
 * Shows the address book as a header row for the teacher followed by one row per student. loadData
 * asks the presenter for the list, and the presenter calls setData on the main thread. setData
 * rebuilds the header and attaches a new adapter. Tapping the header or a student row sends that
 * person's id back to the presenter, which opens a detail dialog when the lookup succeeds.
 */
package com.belvitro.chinesestudy.my.myaddress;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的通讯录界面
 */

@Route(path = "/my/myaddress/myaddress")
public class MyAddressActivity extends BaseActivity<LinearLayout, MyAddress,
        MyAddressView, MyAddressPresenter> implements MyAddressView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_myaddress_lv_address)
    ListView lv_address;

    private MyAddressAdapter adapter;
    /**
     * Replaced by the student list on each setData; the click handler reads it to turn a row
     * position into a student id.
     */
    private List<MyAddress.ClassstuBean> lists;
    /**
     * Remembers the current header so the next setData can remove it before adding a new one, so
     * headers do not pile up across reloads.
     */
    private View headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddress);
        tv_title.setText("通讯录");
    }

    @Override
    protected void init() {
        lists = new ArrayList<>();

        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the teacher header
                if (i == 0) {
                    return;
                }
                // With no students the adapter still shows one placeholder row at position 1; this
                // check keeps a tap on it from indexing a null or empty list.
                if (lists == null || lists.size() <= 0) {
                    return;
                }
                // The header takes position 0, so row positions are shifted by one: tapping
                // position 3 requests lists.get(2).
                presenter.getAddressInfoS(MyAddressActivity.this,
                        lists.get(i - 1).getU_id());
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void click() {
        finish();
    }

    @NonNull
    @Override
    public MyAddressPresenter createPresenter() {
        return new MyAddressPresenter();
    }

    @Override
    public void setData(final MyAddress data) {
        lists = data.getClassstu();
        View head = LayoutInflater.from(this).inflate(R.layout.item_head_myaddress, null);
        ImageView iv_icon = (ImageView) head.findViewById(R.id.item_head_myaddress_iv_icon);
        TextView tv_name = (TextView) head.findViewById(R.id.item_head_myaddress_tv_name);
        TextView tv_phone = (TextView) head.findViewById(R.id.item_head_myaddress_tv_phone);
        tv_name.setText(data.getTeacher().getTcname());
        tv_phone.setText(data.getTeacher().getTcphone());
        Glide.with(this).load(data.getTeacher().getTcheadimg()).
                transform(new GlideCircleTransform(this)).into(iv_icon);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Teacher taps are handled by this listener, using the tc_id captured from this
                // load's data.
                presenter.getAddressInfoT(MyAddressActivity.this, data.getTeacher().getTc_id());
            }
        });
        if (headView != null) {
            lv_address.removeHeaderView(headView);
        }
        headView = head;
        lv_address.addHeaderView(head);

        // Each load attaches a fresh adapter after the header has been added.
        adapter = new MyAddressAdapter(this, lists);
        lv_address.setAdapter(adapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pullToRefresh flag is not used; every load runs the same full request.
        presenter.getAddresses();
    }
}
