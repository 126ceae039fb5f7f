/*
 * Shows a paged, pull-to-refresh list of courses filtered by one tag, which the user picks either
 * from a flow-tag strip or from a three-column category grid in a panel that opens and closes.
 * newInstance packs the tag list, grade, book and starting tag index into arguments, and initEvent
 * reads them, wires every listener and runs the first filter setup. Both tag selectors update
 * tagDefaultIndex, mcategory_id and mtag_id, reset mPageIndex to 1 and call loadData. The
 * presenter answers through setData, which either replaces or appends to mData. EventBus events
 * switch between grid and list layouts or force a reload; the fragment registers in initEvent and
 * unregisters in onDestroy.
 */
package com.belvitro.shopping.main.course;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.base.widget.flowtab.OnTagClickListener;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;
import com.belvitro.shopping.main.ShoppingType;
import com.belvitro.shopping.main.live.LiveList;
import com.belvitro.shopping.main.video.VideoListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListFragment
extends BaseFragment<android.widget.RelativeLayout, List<LiveList>,
        CourseListView, CourseListPresenter>
        implements CourseListView  {

    public static final String TAG = "CourseListFragment";


    /**
     * Rows backing the list adapter; setData clears it on page 1 and appends to it on later pages,
     * and the item click handlers look up curriculum ids here by adapter position.
     */
    List<LiveList> mData;
    /**
     * Tags passed in through arguments; positions from both tag selectors index straight into this
     * list.
     */
    ArrayList<ShoppingType.SonBean> mTypeList;
    private List<String> names;

    /**
     * Item layout that matches the current layout manager: the grid item layout for two columns,
     * or the row layout for a single linear column.
     */
    private int layoutResId;
    private VideoListAdapter mOrderListAdapter;
    @BindView(R2.id.shop_fragment_order_list_recyclerview)
    RecyclerView mOrderListRecyclerView;
    @BindView(R2.id.activity_shop_search_flow)
    FlowTagLayout activity_shop_search_flow;
    @BindView(R2.id.fragment_course_recy_category)
    RecyclerView fragment_course_recy_category;
    @BindView(R2.id.fragment_course_rela_category)
    RelativeLayout fragment_course_rela_category;
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One-based page number. Refresh, a tag change and the "class_live_shop" event set it to 1,
     * and load-more increments it; setData treats 1 as "replace" and any other value as "append".
     */
    private int mPageIndex = 1;
    private String mcategory_id;
    /**
     * True means the two-column grid; the choice is stored under the "flag_select" preference and
     * read back in initEvent.
     */
    private Boolean flag_select=false;
    private String mgrade_id;
    private String mbook_id;
    /**
     * Position of the selected tag, kept the same in the flow-tag strip and the category grid.
     */
    private int tagDefaultIndex;
    private String mType;
    private String mId;
    /**
     * Whether the category panel is open; click and the grid's item callback keep it in step with
     * the panel's visibility.
     */
    private boolean  isLook = false;
    private String mtag_id;
    private CourseCategoryAdapter courseCategoryAdapter;
    private CourseTagAdapter searchRecordAdapter;


    /**
     * tagDefaultIndex must be a valid index into sonBeans, because initEvent reads that tag's
     * category and tag ids for the first query; with three tags and index 1, the second tag drives
     * the first request.
     */
    public static CourseListFragment newInstance(ArrayList<ShoppingType.SonBean> sonBeans,String grade_id,String book_id,int tagDefaultIndex){
        CourseListFragment   courseListFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type",sonBeans);
        bundle.putString("grade_id",grade_id);
        bundle.putString("book_id",book_id);
        bundle.putInt("tagDefaultIndex",tagDefaultIndex);
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    @Override
    protected void setAdd() {

    }

    @Override
    protected void setRemove() {


    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registration here pairs with the unregister in onDestroy, so the setSelect handler
        // receives events only while the fragment is alive.
        EventBus.getDefault().register(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.refresh1,
                R.color.refresh2, R.color.refresh3, R.color.refresh4);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes setData clear mData and build a new adapter instead
                // of appending to the stale rows.
                mPageIndex = 1;
                loadData(true);
            }
        });

        // The default of true means the grid is used when no preference has been saved yet.
        flag_select= SharedObj.getBoolean(getContext(),"flag_select",true);

        if (flag_select) {
            layoutResId = R.layout.item_shoplist_gide;
            mOrderListRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            layoutResId = R.layout.item_shoplist;
            mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }


        // Category type "3" opens the shop info page with that type; any other type opens live
        // detail, sending type "3" when recorded_type is "1" and "2" otherwise, so category "2"
        // with recorded "1" sends "3".
        mOrderListRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                String category_type=mOrderListAdapter.getData().get(i).getCategory_type();
                if ("3".equals(category_type)){
                    ARouter.getInstance()
                            .build("/shopping/info/shopinfo")
                            .withString("curriculum_id",mData.get(i).getCurriculum_id())
                            .withString("type",mData.get(i).getCategory_type())
                            .navigation();
                }else {
                    ARouter.getInstance()
                            .build("/shopping/detail/livedetail")
                            .withString("curriculum_id", mData.get(i).getCurriculum_id())
                            .withString("type", "1".equals(mData.get(i).getRecorded_type()) ? "3" : "2")
                            .navigation();

                }


            }
        });
        //添加加入购物车事件
        mOrderListRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Category "3" always goes to the cart; other courses go there only when they have
                // no order_id, and an existing order shows a toast instead of a request.
                String category_type=mOrderListAdapter.getData().get(i).getCategory_type();
                if ("3".equals(category_type)){
                    presenter.addShopping(getContext(),mData.get(i).getCurriculum_id());
                }else {
                    if (mData.get(i).getOrder_id()!=null){
                        ToastUtil.show("您已订阅，请在【我的订阅】查看");

                    }else {
                        presenter.addShopping(getContext(),mData.get(i).getCurriculum_id());

                    }

                }
            }

        });

        // getArguments is non-null only when the fragment was built through newInstance, so
        // creating it any other way fails here.
        mTypeList = (ArrayList<ShoppingType.SonBean>) getArguments().getSerializable("type");
        mgrade_id=getArguments().getString("grade_id");
        mbook_id=getArguments().getString("book_id");
        tagDefaultIndex=getArguments().getInt("tagDefaultIndex");

        // The starting filter comes from the default tag; an index outside mTypeList throws
        // IndexOutOfBoundsException.
        mcategory_id=mTypeList.get(tagDefaultIndex).getTag_category_id();
        mtag_id=mTypeList.get(tagDefaultIndex).getTag_id();


        //分类筛选
        mData = new ArrayList<>();

        // Tag names are built in mTypeList order, so a tag's position in the strip is also its
        // index in mTypeList.
        names = new ArrayList<>();
        for (int i = 0; i < mTypeList.size(); i++) {
            names.add(mTypeList.get(i).getTag_name());
        }

        // The highlight comes from CourseTagAdapter's defPosition, which setDefPosition updates on
        // each click.
        activity_shop_search_flow.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        searchRecordAdapter = new CourseTagAdapter<String>(getContext(),tagDefaultIndex);
        activity_shop_search_flow.setAdapter(searchRecordAdapter);

        searchRecordAdapter.onlyAddAll(names);
        // The click updates both selectors so the strip and the grid show the same choice.
        // courseCategoryAdapter is created by initCategoryRecy, which runs at the end of initEvent
        // before any click can arrive.
        activity_shop_search_flow.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                tagDefaultIndex=position;
                searchRecordAdapter.setDefPosition(position);
                courseCategoryAdapter.setCheckPosition(position);
                mcategory_id=mTypeList.get(position).getTag_category_id();
                mtag_id=mTypeList.get(position).getTag_id();

                mPageIndex=1;
                loadData(true);

            }


        });
        initCategoryRecy();

    }

    /**
     * Choosing a category in the three-column grid does the same filter update as a strip click,
     * and also closes the panel, clears isLook and posts "yesShopShow".
     */
    private void initCategoryRecy() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),3);
        fragment_course_recy_category.setLayoutManager(gridLayoutManager);
        courseCategoryAdapter=new CourseCategoryAdapter(getContext());
        fragment_course_recy_category.setAdapter(courseCategoryAdapter);
        courseCategoryAdapter.setList(mTypeList);
        courseCategoryAdapter.setCheckPosition(tagDefaultIndex);
        courseCategoryAdapter.setOnItemClick(new CourseCategoryAdapter.OnItemClick() {
            @Override
            public void getData(ShoppingType.SonBean sonBean, int postion) {
                tagDefaultIndex=postion;
                searchRecordAdapter.setDefPosition(postion);
                courseCategoryAdapter.setCheckPosition(postion);
                mcategory_id=mTypeList.get(postion).getTag_category_id();
                mtag_id=mTypeList.get(postion).getTag_id();
                mPageIndex=1;
                loadData(true);
                fragment_course_rela_category.setVisibility(View.GONE);
                isLook=false;
                EventBus.getDefault().post(new EventBean("yesShopShow"));
            }
        });
    }

    /**
     * The look button toggles the panel, posting "noShopShow" when it opens and "yesShopShow" when
     * it closes; a tap on the panel view itself always closes it.
     */
    @OnClick({R2.id.fragment_course_rela_look,R2.id.fragment_course_rela_category})
    public void click(View view) {
        int id=view.getId();
        if (id==R.id.fragment_course_rela_look){
            if (!isLook){
                fragment_course_rela_category.setVisibility(View.VISIBLE);
                isLook=true;
                EventBus.getDefault().post(new EventBean("noShopShow"));
            }else {
                fragment_course_rela_category.setVisibility(View.GONE);
                isLook=false;
                EventBus.getDefault().post(new EventBean("yesShopShow"));
            }

        }else if (id==R.id.fragment_course_rela_category){
            fragment_course_rela_category.setVisibility(View.GONE);
            isLook=false;
            EventBus.getDefault().post(new EventBean("yesShopShow"));

        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_course_list;
    }

    @Override
    public CourseListPresenter createPresenter() {
        return new CourseListPresenter();
    }


    /**
     * On page 1 the adapter is dropped, so a fresh one is built with an empty view and a load-more
     * listener; later pages reuse it through setNewData. A null result, which the presenter sends
     * on error, adds nothing. For example, if page 2 returns 10 rows they are appended and
     * load-more stays on, and if page 3 returns none, loadMoreEnd stops further requests.
     */
    @Override
    public void setData(List<LiveList> data) {
        if (mPageIndex == 1) {
            mData.clear();
            mOrderListAdapter = null;
        }

        swipeRefreshLayout.setRefreshing(false);

        if (data!=null){
            mData.addAll(data);
        }

        if (mOrderListAdapter == null) {
            mOrderListAdapter = new VideoListAdapter(layoutResId, mData,mType);
            final View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.shop_layout_orderlist_empty, mOrderListRecyclerView, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_error);
            textView.setText(getString(R.string.shop_livelist_empty));
            mOrderListAdapter.setEmptyView(view);
            mOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page is incremented before the request, so setData sees a value other
                    // than 1 and appends the rows.
                    mPageIndex++;
                    loadData(true);

                }
            }, mOrderListRecyclerView);
            mOrderListRecyclerView.setAdapter(mOrderListAdapter);
            //不满一页时是否开启加载
            mOrderListAdapter.disableLoadMoreIfNotFullPage();
        } else {
            mOrderListAdapter.setNewData(mData);
            mOrderListAdapter.notifyDataSetChanged();

        }

        // A non-empty result keeps load-more enabled. A null or empty one ends it.
        if (data!=null && !data.isEmpty()) {
            mOrderListAdapter.loadMoreComplete();
            mOrderListAdapter.setEnableLoadMore(true);
        } else {
            mOrderListAdapter.loadMoreEnd();
            mOrderListAdapter.setEnableLoadMore(false);

        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The request always uses the current filter fields and mPageIndex, so callers set those
        // before calling this.
        presenter.getLiveList(pullToRefresh,mcategory_id,mPageIndex,mgrade_id,mbook_id,mtag_id);
    }

    /**
     * Runs on the main thread because it replaces the layout manager and adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelect(EventBean event) {
        if ("select".equals(event.getFlag())) {
            flag_select=(Boolean)event.getObj();

            // For the "select" event the payload must be a Boolean; it picks the layout and is
            // saved so the next launch uses the same choice.
            if (flag_select) {
                layoutResId = R.layout.item_shoplist_gide;
                mOrderListRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                layoutResId = R.layout.item_shoplist;
                mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }

            //刷新数据
            mOrderListAdapter = new VideoListAdapter(layoutResId, mData, mType);
            final View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.shop_layout_orderlist_empty, mOrderListRecyclerView, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_error);
            textView.setText(getString(R.string.shop_livelist_empty));
            mOrderListAdapter.setEmptyView(view);
            mOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPageIndex++;
                    loadData(true);
                }
            }, mOrderListRecyclerView);
            mOrderListRecyclerView.setAdapter(mOrderListAdapter);
            mOrderListAdapter.disableLoadMoreIfNotFullPage();
            SharedObj.saveBoolean( getContext(),"flag_select",flag_select);

        }else if ("class_live_shop".equals(event.getFlag())){
            // "class_live_shop" reloads from page 1 with the current filters. Its payload must be an
            // Integer.
            int position=(int) event.getObj();
            mPageIndex=1;
            loadData(false);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the subscription that initEvent started.
        EventBus.getDefault().unregister(this);

    }



}
