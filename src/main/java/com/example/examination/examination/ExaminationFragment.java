/*
 * Fragment placed by E_ExaminationActivity. It lists nine grade labels in a three-column grid and
 * shows a fixed toast when fragment_examination_radio_down is clicked. onCreateView inflates the
 * layout itself and wires that click, while initView fills the grid through ClassAdapter, using
 * mContext from the base fragment.
 */
package com.example.examination.examination;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.examination.R;
import com.example.examination.examination.adapter.ClassAdapter;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExaminationFragment extends BaseFragmentN {

    @BindView(R.id.fragment_examination_recy_class)
    RecyclerView fragment_examination_recy_class;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_examination;
    }

    @Override
    protected void initView() {
        super.initView();
        List<String> list = new ArrayList<>();
        list.add("一年级");
        list.add("二年级");
        list.add("三年级");
        list.add("四年级");
        list.add("五年级");
        list.add("六年级");
        list.add("七年级");
        list.add("八年级");
        list.add("九年级");
        // Three columns for nine labels give three full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        fragment_examination_recy_class.setLayoutManager(gridLayoutManager);
        ClassAdapter classAdapter = new ClassAdapter(mContext);
        fragment_examination_recy_class.setAdapter(classAdapter);
        // The labels are handed over after the adapter is attached to the grid.
        classAdapter.setList(list);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_examination,container,false);
        inflate.findViewById(R.id.fragment_examination_radio_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show("asdsadsad");
            }
        });
        return inflate;
    }
}
