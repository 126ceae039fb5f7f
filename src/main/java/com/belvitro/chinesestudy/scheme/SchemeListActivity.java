/*
 * Shows a paged list of activities with an advertisement banner above it, fed by
 * SchemeListPresenter. A pull-down or pull-up gesture waits 1.5 seconds, sets page (back to 1, or
 * up by one) and calls loadData, which asks the presenter for that page. The presenter returns a
 * Plan holding both the banner ads and that page's entries. setData rebuilds the banner and
 * appends the entries to lists, which the adapter reads directly. When a page comes back empty, or
 * the presenter signals the end through showEmpty, the layout switches to refresh-only mode until
 * the next pull-down turns load-more back on.
 */
package com.belvitro.chinesestudy.scheme;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.FlyBanner;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.main.WebViewActivity;
import com.belvitro.chinesestudy.scheme.schemeinfo.SchemeInfoActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/scheme/schemelist")
public class SchemeListActivity extends BaseActivity<LinearLayout, SchemeListActivity.Plan, SchemeListView, SchemeListPresenter> implements SchemeListView {

    @BindView(R.id.scheme_flush)
    SwipeRefreshLoadMoreLayout refreshLayout;
    @BindView(R.id.scheme_banner)
    FlyBanner schemeBanner;
    @BindView(R.id.scheme_lv)
    ListView listView;

    /**
     * Shared with the adapter by reference, so items added here or cleared here show up after
     * notifyDataSetChanged.
     */
    private List<SchemeList> lists;
    private SchemeListAdapter adapter;
    /**
     * One-based page of the latest request. Only the two pull handlers change it.
     */
    private int page = 1;
    @BindView(R.id.tv_title)
    TextView appTitle;
    @BindView(R.id.fab_monster)
    ImageView fabMonster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme);
    }

    @Override
    protected void init() {
        appTitle.setText("活动中心");
        lists = new ArrayList<>();
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {

                                        @Override
                                        public void onLoadMoreBegin(PtrFrameLayout frame) {
                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // Page is advanced before the request, so starting
                                                    // from page 1 the first load-more asks for page 2.
                                                    page++;
                                                    loadData(true);
                                                    // refreshComplete runs right after the request is
                                                    // started, not when its data arrives, so the spinner
                                                    // hides before the page appears.
                                                    refreshLayout.refreshComplete();
                                                }
                                            }, 1500);
                                        }

                                        @Override
                                        public void onRefreshBegin(PtrFrameLayout frame) {
                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    page = 1;
                                                    // Old rows are dropped and the adapter is notified
                                                    // before reloading, so page 1 replaces the list
                                                    // instead of being appended after stale items.
                                                    lists.clear();
                                                    if (adapter != null) {
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                    loadData(true);
                                                    // Turns load-more back on, since setData or
                                                    // showEmpty may have switched it off after the last
                                                    // page.
                                                    refreshLayout.setMode(PtrFrameLayout.Mode.BOTH);
                                                    refreshLayout.refreshComplete();
                                                }
                                            }, 1500);
                                        }
                                    }
        );


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index lists directly, with no header offset.
                if (lists.size() > 0) {
                    // Show type "1" opens p_h5url in WebViewActivity and "2" opens
                    // SchemeInfoActivity by p_id; any other value ignores the tap.
                    if ("1".equals(lists.get(position).getP_showtype())) {
                        Intent intent = new Intent(SchemeListActivity.this, WebViewActivity.class);
                        intent.putExtra("web_url", lists.get(position).getP_h5url());
                        intent.putExtra("web_title", lists.get(position).getP_name());
                        startActivity(intent);
                    } else if ("2".equals(lists.get(position).getP_showtype())) {
                        Intent intent = new Intent(SchemeListActivity.this, SchemeInfoActivity.class);
                        intent.putExtra("p_id", lists.get(position).getP_id());
                        intent.putExtra("title", lists.get(position).getP_name());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    @NonNull
    public SchemeListPresenter createPresenter() {
        return new SchemeListPresenter();
    }

    @Override
    public void setData(Plan data) {
        // The banner is rebuilt from every response, including the responses for later pages.
        setBanner(data.getAdavertisements());
        // An empty page means there are no more items: a toast says there are no more activities
        // for now, and load-more is turned off.
        if (data == null || data.getPlanDetails() == null || data.getPlanDetails().size() == 0) {
            ToastUtil.show("暂无更多活动");
            refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        } else {
            lists.addAll(data.getPlanDetails());
            // The adapter is created on the first non-empty page, over the same lists object.
            // After that, a redraw is enough.
            if (adapter == null) {
                adapter = new SchemeListAdapter(SchemeListActivity.this, lists);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            MonsterUtil.showGuangxiMonsterActivity(fabMonster, 12);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Both pull handlers pass true; the page comes from the field, so callers set page before
        // calling.
        presenter.getActivities(this, pullToRefresh, page);
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Image URLs are collected in advertisement order, so a tapped banner index selects the
     * matching entry in advertisements. An empty list hides the banner.
     */
    public void setBanner(final List<AdvertisementNew> advertisements) {
        if (advertisements.size() > 0) {
            schemeBanner.setVisibility(View.VISIBLE);
            List<String> imagesUrl = new ArrayList<>();
            for (AdvertisementNew advertisementNew : advertisements) {
                imagesUrl.add(advertisementNew.getAp_image());
            }
            schemeBanner.setImagesUrl(imagesUrl);

            // With one image the position dots are hidden; with two or more they are shown.
            if (imagesUrl.size() == 1) {
                schemeBanner.setPointsIsVisible(false);
            } else {
                schemeBanner.setPointsIsVisible(true);
            }

            schemeBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    Postcard postcard = SchemeJumpNewUtil.jump(SchemeListActivity.this, advertisements.get(position));
                    // SchemeJumpNewUtil can return null, and in that case the tap does nothing.
                    if (postcard != null) {
                        postcard.navigation();
                    }
                }
            });

        } else {
            schemeBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty(String msg) {
        ToastUtil.show(msg);
        // Called by the presenter when a page after the first returns 404. Load-more is turned off
        // so that page is not requested again by pulling up.
        refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
    }


    /**
     * Combined result of one presenter request: the banner ads plus the requested page of entries.
     * SchemeListPresenter fills both lists, using empty lists when the server sends none.
     */
    static class Plan {
        List<SchemeList> planDetails;
        List<AdvertisementNew> adavertisements;

        public List<SchemeList> getPlanDetails() {
            return planDetails;
        }

        public void setPlanDetails(List<SchemeList> planDetails) {
            this.planDetails = planDetails;
        }

        public List<AdvertisementNew> getAdavertisements() {
            return adavertisements;
        }

        public void setAdavertisements(List<AdvertisementNew> adavertisements) {
            this.adavertisements = adavertisements;
        }
    }
}
