/*
 * Fragment with loading, content and error states that lists Flower records newest first. loadData
 * asks FlowerPresenter to fetch. On success the presenter calls setData, which sorts the received
 * list in place and gives it to a new FlowerAdapter on the bound ListView.
 */
package com.belvitro.chinesestudy.my.mylocus.flower;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.belvitro.base.base.BaseFragment;
import com.belvitro.chinesestudy.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FlowerFragment extends BaseFragment<LinearLayout, List<Flower>, FlowerView, FlowerPresenter> implements FlowerView {

    private List<Flower> lists;
    private FlowerAdapter adapter;
    @BindView(R.id.flower_listview)
    ListView listView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_flower;
    }

    @Override
    public FlowerPresenter createPresenter() {
        return new FlowerPresenter();
    }

    @Override
    public void setData(List<Flower> data) {
        this.lists = data;
        // Sorts by year and then month, descending. For example, compare(year 5, year 4) gives 4 -
        // 5 = -1, so the year-5 record comes first; for equal years the month difference decides.
        // The list passed in is reordered itself.
        Collections.sort(lists, new Comparator<Flower>() {
            @Override
            public int compare(Flower flower, Flower t1) {
                int mYear = Integer.parseInt(t1.getYear())-Integer.parseInt(flower.getYear());
                int mMonth = Integer.parseInt(t1.getMonth())-Integer.parseInt(flower.getMonth());
                return mYear==0?mMonth:mYear;
            }
        });
        // Each data delivery gives the list a fresh adapter over the new list.
        adapter = new FlowerAdapter(mContext, lists);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getFlowers();
    }

}
