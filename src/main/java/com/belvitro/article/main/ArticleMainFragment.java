/*
 * Shows a paged article list under a horizontal grade strip and a flow-tag layout of article
 * types, with a second flow-tag layout that shows only the row holding the selected type. setData
 * builds the grade and type lists once, taking their defaults from the names stored in SharedObj,
 * then either replaces the article list or appends a page, depending on mPageIndex. Picking a
 * grade or a type clears the list, resets mPageIndex to 1 and asks the presenter for page 1 with
 * the selected grade and type ids, while load-more raises mPageIndex. Child clicks on an article
 * share it through the Umeng share board or toggle its praise, and praiseSuccess updates the row.
 * The EventBus registration made in initEvent is undone in onDestroy.
 */
package com.belvitro.article.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.article.R;
import com.belvitro.article.widget.ActicleMainLayout;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.base.widget.flowtab.OnTagSelectListener;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleMainFragment extends BaseFragment<ActicleMainLayout, ArticleMainFragment.ArticleData, ArticleMainView, ArticleMainPresenter>
        implements ArticleMainView {

    public static final String TAG = "ArticleMainFragment";
    private ArticleAdapter mArticleAdapter;

    /**
     * Sublist of mArticleTypeList holding the types on the same row as the selected type, rebuilt
     * by subTypeOneColumnList; indices into it are not indices into the full list.
     */
    private List<Article.ArticleType> mOneColumnTypeList;
    private List<Article.Grade> mArticleGradeList;
    private Runnable runnable;
    /**
     * Article whose share or praise view was last clicked; event() shares it again, so a child
     * click must come before that event.
     */
    private Article article;
    private List<Article.ArticleType> mArticleTypeList;//栏目
    /**
     * 当前选择的栏目索引
     */
    private int mSelectedTypeIndex = 0;
    /**
     * 当前选择的栏目
     */
    private String mSelectedType;
    /**
     * 当前选择的年级索引
     */
    private int mSelectedGradeIndex = 0;

    /**
     * 当前选择的年级
     */
    private String mSelectedGrade;

    private List<Article> mArticleList;
    /**
     * One-based page number, sent to the presenter as a string; setData treats 1 as a fresh list
     * and any larger value as a page to append.
     */
    private int mPageIndex = 1;

    private GradeAdapter mGradeAdapter;
    private TypeAdapter mTypeAdapter;
    private TypeAdapter onColumnTypeAdapter;//只有第一列的列表

    private boolean isErr;

    @BindView(R.id.recycler_grade)
    RecyclerView recyclerGrade;//年级列表
    @BindView(R.id.recycler_article)
    RecyclerView recyclerArticle;//文章列表
    @BindView(R.id.recycler_type)//第一列+第二列的总列表
            FlowTagLayout recyclerType;//文章类型(文章栏目)列表
    @BindView(R.id.recycler_type_one_column)
    FlowTagLayout recyclerTypeOneColumn;

    private String[] permiss = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private int REQUEST_CODE = 1002;

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static ArticleMainFragment newInstance() {
        ArticleMainFragment articleFragment = new ArticleMainFragment();
        Bundle args = new Bundle();
        articleFragment.setArguments(args);
        return articleFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.article_fragment_article;
    }

    @Override
    public ArticleMainPresenter createPresenter() {
        return new ArticleMainPresenter();
    }

    /**
     * EventBus registration here must stay paired with the unregister in onDestroy; the list setup
     * below only wires listeners and layout managers, and the adapters are created later in
     * setData.
     */
    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        initGradeList();
        initTypeList();
        initArticleItemClickListener();
    }

    /**
     * Requests the current page by page number alone, without the grade and type ids that the
     * selection listeners pass.
     */
    @Override
    public void loadData(boolean showLoading) {
        presenter.getArticleListData(showLoading, mPageIndex + "");
    }

    /**
     * Builds the grade and type lists only while their fields are still null, so later pages never
     * rebuild them, then fills or extends the article list and finally hands the type list and the
     * selected type's index to the content view.
     */
    @Override
    public void setData(ArticleData data) {

        //1.年级列表数据初始化
        if (mArticleGradeList == null) {//数据还没加载完成
            mArticleGradeList = data.getArticleGradeList();
            //设置默认的当前年纪
            for (int i = 0; i < mArticleGradeList.size(); i++) {
                Article.Grade s = mArticleGradeList.get(i);
                if (SharedObj.getSelectedArticleGrade().equals(s.getAsname())) {
                    mSelectedGradeIndex = i;
                    mSelectedGrade = s.getAsid();
                    break;
                }
            }
            // Marks the default grade; this needs a non-empty grade list.
            mArticleGradeList.get(mSelectedGradeIndex).setSelectedStatus(true);
            mGradeAdapter = new GradeAdapter(mArticleGradeList);
            recyclerGrade.setAdapter(mGradeAdapter);
        }
        //栏目列表初始化
        if (mArticleTypeList == null) {//数据还没加载完成
            mArticleTypeList = data.getArticleTypeList();
            //设置默认的当前文章栏目
            for (int i = 0; i < mArticleTypeList.size(); i++) {
                Article.ArticleType s = mArticleTypeList.get(i);
                if (SharedObj.getSelectedArticleType().equals(s.getArtpname())) {
                    mSelectedTypeIndex = i;
                    mSelectedType = s.getArtpid();
                    break;
                }
            }
            // Same default marking for types: a stored name matching the third type gives index 2
            // and that type's artpid as mSelectedType.
            mArticleTypeList.get(mSelectedTypeIndex).setSelectedStatus(true);
            mTypeAdapter = new TypeAdapter(mContext, mArticleTypeList);

            recyclerType.setAdapter(mTypeAdapter);
            mTypeAdapter.notifyDataSetChanged();
            // Until the tags have been laid out, the one-row list holds only the first type.
            mOneColumnTypeList = mArticleTypeList.subList(0, 1);
            onColumnTypeAdapter = new TypeAdapter(mContext, mOneColumnTypeList);

            recyclerTypeOneColumn.setAdapter(onColumnTypeAdapter);

            runnable = new Runnable() {
                @Override
                public void run() {
                    subTypeOneColumnList();
                }
            };
            // The 500 ms delay lets the flow layout measure its tags and fill its height array
            // before subTypeOneColumnList reads it; onDestroy removes this callback if it is still
            // pending.
            recyclerType.postDelayed(runnable, 500);
        }
        //2.文章列表的创建
        if (mPageIndex == 1) {
            mArticleList = data.getArticleList();
            // An empty or missing result becomes one item of view type 2, so the list always has a
            // row below the header.
            if (mArticleList == null || mArticleList.size() == 0) {
                mArticleList = new ArrayList<>();
                Article article = new Article();
                article.setItemType(2);
                mArticleList.add(article);
            }
            // An item of view type 1 is always put at position 0, so articles start at position 1;
            // three articles from the server give a list of four.
            Article article = new Article();
            article.setItemType(1);
            mArticleList.add(0, article);
            // The adapter is created once; its load-more listener raises the page and requests it
            // with the page number only.
            if (mArticleAdapter == null) {
                mArticleAdapter = new ArticleAdapter(mArticleList);
                mArticleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {

                        mPageIndex++;
                        presenter.getArticleListData(true, mPageIndex + "");
                    }
                }, recyclerArticle);
                recyclerArticle.setAdapter(mArticleAdapter);
            } else {
                mArticleAdapter.setNewData(mArticleList);
            }
            // Load-more is first switched off when the items don't fill the screen, then switched
            // on when the list holds more than the header plus one item; header plus placeholder
            // is two and stays off.
            mArticleAdapter.disableLoadMoreIfNotFullPage();
            mArticleAdapter.notifyDataSetChanged();
            if (mArticleList.size() > 2) {
                mArticleAdapter.setEnableLoadMore(true);
            }

        } else {
            //添加数据
            if (data.getArticleList() != null) {
                mArticleAdapter.addData(data.getArticleList());
                mArticleAdapter.notifyDataSetChanged();
                mArticleAdapter.setEnableLoadMore(true);
                mArticleAdapter.loadMoreComplete();
            } else {
                mArticleAdapter.loadMoreEnd();
            }
        }

        // This check runs after both branches and overrides them: load-more stays on only when
        // this response carried more than two articles, so a page of two ends paging.
        if (data != null && data.getArticleList() != null && data.getArticleList().size() > 2) {
            mArticleAdapter.setEnableLoadMore(true);
        } else {
            mArticleAdapter.setEnableLoadMore(false);
        }

        // Finds the first type flagged as selected, defaulting to index 0 when none is.
        int selected = 0;
        for (int i = 0; i < mArticleTypeList.size(); i++) {
            Article.ArticleType t = mArticleTypeList.get(i);
            if (t.isSelectedStatus()) {
                selected = i;
                break;
            }
        }
        contentView.setData(mArticleTypeList, selected);
    }

    /**
     * 文章列表条目的点击事件
     */
    private void initArticleItemClickListener() {
        //点赞和分享的单独处理
        recyclerArticle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the header item, so child clicks there are ignored.
                if (position > 0) {
                    List<Article> datas = adapter.getData();
                    article = datas.get(position);

                    // Items without a tg_id, such as the placeholder, take no share or praise
                    // action.
                    if(StringUtils.isEmpty(datas.get(position).getTg_id())){
                        return;
                    }
                    String title = article.getTg_title();
                    // The share link is ARTICLE_SHARE_URL with the article id appended, passed as
                    // the page URL; the null image URL makes share use the bundled icon as
                    // thumbnail.
                    if (view.getId() == R.id.linear_article_share_count) {
                        share(article.getTg_id(), title, getString(R.string.article_share_introduce), Constants.Url.ARTICLE_SHARE_URL + article.getTg_id(), null);
                    } else if (view.getId() == R.id.linear_article_praise_count) {
                        String id = article.getTg_id();
                        if (StringUtils.isEmpty(id)){
                            return;
                        }
                        // Toggles praise: when tg_iszan is "1" the presenter gets "2", otherwise
                        // "1"; the position goes along so praiseSuccess can update that row.
                        if ("1".equals(article.getTg_iszan())) {
                            presenter.praiseArticle(id, "2", position);
                        } else {
                            presenter.praiseArticle(id, "1", position);
                        }
                    }
                }
            }
        });
        //文章item的点击
        recyclerArticle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //小学作文宝典
                if (adapter.getItemViewType(position) == 1) {
                    ARouter.getInstance().build("/app/article/article")
                            .withString("web_url", Constants.Url.ARTICLEMENU)
                            .withString("web_title", "小学作文宝典")
                            .navigation();
                } else {
                    Article article_ = mArticleList.get(position);
                    // View type 0 opens the article detail by tg_id, type 3 follows the item's
                    // advertisement, and any other type, such as the type 2 placeholder, does
                    // nothing.
                    if (adapter.getItemViewType(position) == 0) {
                        String id = article_.getTg_id();

                        if (StringUtils.isEmpty(id)){
                            return;
                        }
                        ARouter.getInstance().build("/article/detail").withString("tg_id", id).navigation();
                    } else if (adapter.getItemViewType(position) == 3) {
                        AdvertisementNew advertisement = mArticleList.get(position).getAdvert();
                        // Navigation happens only when SchemeJumpNewUtil returns a postcard.
                        Postcard card = SchemeJumpNewUtil.jump(mContext, advertisement);
                        if (card != null) {
                            card.navigation();
                        }
                    }
                }
            }
        });


    }

    /**
     * 得到第一行的文章类型列表
     */
    private void subTypeOneColumnList() {
        // Tags that share a value in the height array are treated as one row: startIndex is the
        // first tag with the selected tag's value, endIndex the first tag with a larger value, or
        // the list size when none is larger.
        SparseArray<Integer> array = recyclerType.getHeightArray();
        Integer selectedHeight = recyclerType.getHeightArray().get(mSelectedTypeIndex);
        int startIndex = 0;
        // Example: values 0,0,0,40,40,80 with index 4 selected give value 40, start 3 and end 5,
        // so the row holds tags 3 and 4.
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).intValue() == selectedHeight.intValue()) {
                startIndex = i;
                break;
            }
        }
        int endIndex = 0;
        for (int i = 0; i < array.size(); i++) {
            //开始位置的后一个
            if (array.get(i) > selectedHeight) {
                endIndex = i;
                break;
            }
        }
        // endIndex can only be 0 here when no later tag has a larger value, meaning the selected
        // tag is on the last row.
        if (endIndex == 0) {
            endIndex = mArticleTypeList.size();
        }
        // subList returns a view backed by mArticleTypeList, so selection flags set through either
        // list are seen by both adapters.
        mOneColumnTypeList = mArticleTypeList.subList(startIndex, endIndex);


        onColumnTypeAdapter = new TypeAdapter(mContext, mOneColumnTypeList);
        recyclerTypeOneColumn.setAdapter(onColumnTypeAdapter);
        onColumnTypeAdapter.notifyDataSetChanged();
    }

    /**
     * The img parameter is used as the shared page URL and imgurl as the thumbnail; an empty
     * imgurl falls back to the bundled share icon.
     */
    public void share(String id, String title, String introduce, String img, String imgurl) {

        UMImage image = null;
        if (StringUtils.isEmpty(imgurl)) {
            image = new UMImage(getActivity(), R.mipmap.article_ic_share);

        } else {
            image = new UMImage(getActivity(), imgurl);
        }
        UMWeb web = new UMWeb(String.format(img));
        web.setTitle(title);//标题
        web.setDescription(introduce);//描述
        web.setThumb(image);  //缩略图

        // The board hides its indicator and offers four platforms: QQ, QZone, WeChat and WeChat
        // Moments.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);

        ShareAction share = new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web);

        share.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Only a successful share raises the article's share count on the server through
                // the presenter; cancel and error just show a toast.
                ToastUtil.show("分享成功");
                presenter.addArticleShareCount(id);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.show("分享失败" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.show("取消分享");
            }
        });
        share.open(config);
    }


    @OnClick({R.id.ib_back,
            R.id.relative_search,
            R.id.relativ_share,
            R.id.iv_contribute})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.ib_back) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.relativ_share) {
        } else if (v.getId() == R.id.relative_search) {
        } else if (v.getId() == R.id.iv_contribute) {
            // Records an analytics event before routing to the contribution page.
            MobclickAgent.onEvent(getActivity(), "zwbd_tg");
            ARouter.getInstance().build("/contribute/article/contribute").navigation();
        }
    }

    /**
     * 初始化年纪列表
     */
    private void initGradeList() {
        //1.设置年级列表,初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerGrade.setLayoutManager(linearLayoutManager);
        //2.年级列表条目点击事件
        recyclerGrade.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Offset that centres the tapped grade: half the screen width minus half of a
                // 186-unit item scaled by AutoUtils; a 1080 px screen with an unscaled item gives
                // 540 − 93 = 447 px.
                int rightDistance = AutoLayoutConifg.getInstance().getScreenWidth() / 2 - AutoUtils.getPercentWidthSize(186) / 2;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerGrade.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, rightDistance);
                // Clearing the list and resetting the page before the request makes setData take
                // its page-1 path for the answer.
                mArticleList.clear();
                mArticleAdapter.notifyDataSetChanged();
                mPageIndex = 1;

                // Clears every flag before marking the tapped grade, so only one grade is
                // selected; the stored name becomes the default the next time setData builds the
                // list.
                List<Article.Grade> list = mGradeAdapter.getData();
                for (Article.Grade type : list) {
                    type.setSelectedStatus(false);
                }

                mSelectedGradeIndex = position;
                list.get(position).setSelectedStatus(true);
                mSelectedGrade = list.get(position).getAsid();
                SharedObj.setSelectedArticleGrade(list.get(position).getAsname());
                mGradeAdapter.notifyDataSetChanged();
                presenter.getArticleListData(true, mPageIndex + "", mSelectedGrade, mSelectedType);
            }
        });
    }

    /**
     * 初始化文章栏目列表
     */
    private void initTypeList() {
        //文章列表的布局管理器
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(mContext);

        typeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerArticle.setLayoutManager(typeLayoutManager);

        //图文类型列表(flowtablayout相当于RecyclerView)的设置
        recyclerType.setTagCheckedMode(1);
        recyclerType.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

                // Same reset as for grades; indices from this layout point straight into
                // mArticleTypeList.
                mArticleList.clear();
                mArticleAdapter.notifyDataSetChanged();
                mPageIndex = 1;
                for (Article.ArticleType type : mArticleTypeList) {
                    type.setSelectedStatus(false);
                }
                // Each selected index updates the fields, rebuilds the one-row list so it shows
                // the new selection's row, and sends one request; with several indices the last
                // one decides the stored state.
                for (Integer i : selectedList) {
                    mSelectedTypeIndex = i;
                    mArticleTypeList.get(i).setSelectedStatus(true);
                    mSelectedType = mArticleTypeList.get(i).getArtpid();
                    SharedObj.setSelectedArticleType(mArticleTypeList.get(i).getArtpname());
                    subTypeOneColumnList();
                    presenter.getArticleListData(true, mPageIndex + "", mSelectedGrade, mSelectedType);

                }
                mTypeAdapter.notifyDataSetChanged();
            }
        });

        recyclerTypeOneColumn.setTagCheckedMode(1);

        recyclerTypeOneColumn.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

                mArticleList.clear();
                mArticleAdapter.notifyDataSetChanged();
                mPageIndex = 1;
                // Indices from the one-row layout point into mOneColumnTypeList, so the id is
                // mapped back to the full list to find mSelectedTypeIndex and to reset every other
                // flag.
                for (Integer i : selectedList) {
                    int index = i;
                    String id = mOneColumnTypeList.get(index).getArtpid();
                    for (Article.ArticleType type : mArticleTypeList) {
                        if (type.getArtpid().equals(id)) {
                            // index in the full list, not in the one-row sublist
                            mSelectedTypeIndex = mArticleTypeList.indexOf(type);
                            type.setSelectedStatus(true);
                        } else {
                            type.setSelectedStatus(false);
                        }
                    }

                    // Both adapters are notified because the one-row list shares its elements with
                    // the full list.
                    onColumnTypeAdapter.notifyDataSetChanged();
                    mTypeAdapter.notifyDataSetChanged();
                    mSelectedType = mArticleTypeList.get(mSelectedTypeIndex).getArtpid();
                    SharedObj.setSelectedArticleType(mArticleTypeList.get(mSelectedTypeIndex).getArtpname());
                    presenter.getArticleListData(true, mPageIndex + "", mSelectedGrade, mSelectedType);

                }
                mTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds or removes one praise and sets tg_iszan to "1" or "0"; example: tg_zan "12" with b true
     * becomes "13". tg_zan must parse as a long, or Long.parseLong throws NumberFormatException.
     */
    @Override
    public void praiseSuccess(boolean b, int pos) {

        Article article = mArticleList.get(pos);
        long count = Long.parseLong(article.getTg_zan());
        article.setTg_zan((b ? count + 1 : count - 1) + "");
        article.setTg_iszan(b ? "1" : "0");
        mArticleAdapter.notifyItemChanged(pos);
    }

    /**
     * Only shows the message; the count and the praise state of the row stay as they were.
     */
    @Override
    public void praiseFail(boolean b, int pos, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable keeps subTypeOneColumnList from running after the fragment
        // is destroyed; unregistering pairs with the register in initEvent.
        super.onDestroy();
        //记得移除runnable
        if (runnable != null && recyclerType != null) {
            recyclerType.removeCallbacks(runnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true for a null or empty array and false as soon as one permission is not granted.
     */
    private boolean checkMyPermission(String[] permiss) {
        if (permiss != null && permiss.length > 0) {
            for (String permission : permiss) {
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Carries the article, type and grade lists into setData; depending on the constructor some
     * lists stay null, and setData reads the type and grade lists only while its own copies are
     * still null.
     */
    static class ArticleData {
        List<Article> articleList;
        List<Article.ArticleType> articleTypeList;
        List<Article.Grade> articleGradeList;


        public ArticleData() {

        }

        public ArticleData(List<Article.ArticleType> articleTypeList, List<Article.Grade> articleGradeList) {
            this.articleTypeList = articleTypeList;
            this.articleGradeList = articleGradeList;
        }

        public ArticleData(List<Article> articleList, List<Article.ArticleType> articleTypeList, List<Article.Grade> articleGradeList) {
            this.articleList = articleList;
            this.articleTypeList = articleTypeList;
            this.articleGradeList = articleGradeList;
        }

        public List<Article> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<Article> articleList) {
            this.articleList = articleList;
        }

        public List<Article.ArticleType> getArticleTypeList() {
            return articleTypeList;
        }

        public void setArticleTypeList(List<Article.ArticleType> articleTypeList) {
            this.articleTypeList = articleTypeList;
        }

        public List<Article.Grade> getArticleGradeList() {
            return articleGradeList;
        }

        public void setArticleGradeList(List<Article.Grade> articleGradeList) {
            this.articleGradeList = articleGradeList;
        }
    }

    /**
     * Runs on the main thread; the "article_true" flag shares the article last touched by a child
     * click again, with the same link and text as the share button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(final EventBean eventBean) {
        if ("article_true".equals(eventBean.getFlag())) {
            share(article.getTg_id(), article.getTg_title(), getString(R.string.article_share_introduce), Constants.Url.ARTICLE_SHARE_URL + article.getTg_id(), null);
        }
    }
}
