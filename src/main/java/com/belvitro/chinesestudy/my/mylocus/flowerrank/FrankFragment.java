/*
 * Fragment with loading, content and error states that shows the flower ranking. loadData asks
 * FrankPresenter to fetch. setData then fills in the user's own halved total and own rank, and
 * lists the rank entries through a new FrankAdapter. A click on frank_surprised opens a
 * SurpriseDialog.
 */
package com.belvitro.chinesestudy.my.mylocus.flowerrank;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.base.base.BaseFragment;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.SurpriseDialog;

import java.util.List;

public class FrankFragment extends BaseFragment<LinearLayout, Frank, FrankView, FrankPresenter> implements FrankView {
    private List<Frank.RankBean> lists;
    private FrankAdapter adapter;
    @BindView(R.id.frank_listview)
    ListView listView;
    @BindView(R.id.frank_num)
    TextView frank_num;
    @BindView(R.id.frank_rank)
    TextView frank_rank;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_frank;
    }

    @Override
    public FrankPresenter createPresenter() {
        return new FrankPresenter();
    }

    @OnClick(R.id.frank_surprised)
    public void click(){
        SurpriseDialog surpriseDialog = new SurpriseDialog(mContext, R.style.dialog_notitle3);
        surpriseDialog.show();
        // Set after show; from then on a tap outside the dialog does not close it.
        surpriseDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void setData(Frank frank) {
        // The user's own total is halved like each row in FrankAdapter, so "10" shows "5.0"; a
        // non-numeric value makes parseDouble throw.
        frank_num.setText(Double.parseDouble(frank.getSelf())/2.0+"");
        // Appending "" turns the value into a String, so setText shows it as text; a bare int
        // would be read as a string resource id.
        frank_rank.setText(frank.getSelf_rank()+"");
        lists = frank.getRank();
        // Each data delivery gives the list a fresh adapter over the new list.
        adapter = new FrankAdapter(mContext, lists);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.flowerRank();
    }

}
