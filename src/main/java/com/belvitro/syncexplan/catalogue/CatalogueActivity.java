/*
 * Shows a textbook's units and their sections in a nested list, marks the last-studied section,
 * and lets the user pick a section or switch textbook. loadData asks the presenter for the unit
 * list, and setData fills the header and adapter, then scrolls to the unit holding the last
 * section. Tapping a section updates the adapter's marker and asks the presenter to save it. The
 * getLastSection callback then broadcasts the choice over EventBus and closes the screen. Picking
 * another book opens a picker, and its result reloads the list for the returned mid.
 */
package com.belvitro.syncexplan.catalogue;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.ChineseChangeBean;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.base.evententity.PayRxEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.syncexplan.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/syncexplain/catalogue/catalogue")
public class CatalogueActivity extends BaseActivity<LinearLayout, Unitlist, CatalogueView, CataloguePresenter> implements CatalogueView {
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.activity_catalogue_elv_list)
    RecyclerView recyclerView;
    @BindView(R.id.activity_catalogue_linear_edition)
    LinearLayout linearEdtion;//教材版本
    @BindView(R.id.activity_catalogue_tv_selected)
    TextView tvEdition;//已选教材版本
    private RxSubscriber<PayRxEvent> subscriber;
    private List<Unitlist.UnitListBean> lists;
    private CatalogueAdapter mCatalogueAdapter;
    /**
     * The section last tapped; getLastSection reads its name, id and number, so a tap must come
     * before that callback.
     */
    private Unitlist.UnitListBean.SectionsBean bean;
    private Unitlist unitlist;
    /**
     * 0 when the book's m_class is below 7, otherwise 1; recomputed on each tap and sent with the
     * change event.
     */
    private int ischu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogue);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initEvent();

    }

    private void initEvent() {

    }

    @OnClick(R.id.activity_catalogue_linear_edition)
    public void onClick(View view) {
        MobclickAgent.onEvent(this, "tb_szjc");
        // Opens the book picker with the current book's details and request code 1. unitlist must
        // already be loaded, since its getters are called directly. type_book 10020 is the same
        // value onActivityResult checks as the result code.
        ARouter.getInstance().build("/booknew/booknew").
                withString("m_type", unitlist.getBook_info().getM_type()).
                withString("m_class", unitlist.getBook_info().getM_class()).
                withString("m_eid", unitlist.getBook_info().getE_id()).
                withString("status", unitlist.getBook_info().getStatus()).
                withString("tblx", "").withString("title", "更换教材").withInt("type_book", 10020)
                .navigation(this, 1);


    }

    @OnClick(R.id.ib_back)
    public void OnClick() {
        this.finish();
    }

    @NonNull
    @Override
    public CataloguePresenter createPresenter() {
        return new CataloguePresenter();
    }


    @Override
    public void setData(Unitlist unitlist) {
        this.unitlist = unitlist;

        // The header joins class name, type name and edition name with no separator.
        tvEdition.setText(this.unitlist.getBook_info().getM_classname() + this.unitlist.getBook_info().getM_typename() + this.unitlist.getBook_info().getE_name());
        lists = this.unitlist.getUnit_list();


        // Finds the unit that holds the last-studied section. If several match, the last wins; if
        // none does, the list stays at unit 0. Example: lasted in the third unit gives index 2, so
        // row 2 is scrolled into view.
        int index = 0;
        for (int i = 0; i < lists.size(); i++) {
            Unitlist.UnitListBean unitListBean = lists.get(i);
            for (int j = 0; j < unitListBean.getSections().size(); j++) {
                // equals is called on each section id, so every section needs a non-null se_id.
                if (unitListBean.getSections().get(j).getSe_id().equals(unitlist.getLasted())) {
                    index = i;
                }
            }
        }

        // The adapter gets the last id so that its section lists can mark that row.
        mCatalogueAdapter = new CatalogueAdapter(lists, this.unitlist.getLasted());

        recyclerView.setAdapter(mCatalogueAdapter);
        recyclerView.scrollToPosition(index);
        mCatalogueAdapter.setOnItemClickListener(new CatalogueAdapter.OnChildItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, Unitlist.UnitListBean.SectionsBean sectionsBean) {
                bean = sectionsBean;
                String sb_id = sectionsBean.getSe_id();
                List<Unitlist.UnitListBean> data = mCatalogueAdapter.getData();
                for (Unitlist.UnitListBean unitListBean : data) {
                    List<Unitlist.UnitListBean.SectionsBean> sections = unitListBean.getSections();
                    int i = sections.indexOf(sectionsBean);
                    if (i != -1) {
                        String un_name = unitListBean.getUn_name();
                    }
                }
                // The adapter only stores the id; rows show the new marker when next bound, for
                // example after notifyDataSetChanged in onResume.
                mCatalogueAdapter.setLaseSection(sb_id);
                presenter.saveLastedSection(sb_id);
                // Integer.valueOf throws NumberFormatException if m_class is not numeric. Example:
                // m_class "6" gives ischu 0, while "8" gives 1.
                if (Integer.valueOf(CatalogueActivity.this.unitlist.getBook_info().getM_class()) < 7)
                    ischu = 0;
                else
                    ischu = 1;
            }
        });

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getUnitlist();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's 10020 result reloads the list, and it must carry an Intent with a
        // "mid" extra.
        if (resultCode == 10020) {
            String mid = data.getStringExtra("mid");
            presenter.getlist(mid);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until the first setData, so a resume before the data arrives does
        // nothing.
        if (mCatalogueAdapter != null) {
            mCatalogueAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getLastSection() {

        // Needs bean from an earlier tap; posts the chosen section and book names as the
        // "chinese_change" event, then closes the screen.
        EventBus.getDefault().post(new EventBean("chinese_change", new ChineseChangeBean(bean.getSe_name(), bean.getSe_id(),
                bean.getSe_num(), unitlist.getBook_info().getM_classname(), unitlist.getBook_info().getM_typename(),ischu)));
        this.finish();
    }
}
