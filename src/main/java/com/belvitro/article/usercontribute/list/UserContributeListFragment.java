/*
 * Shows one paged list of the user's contributed articles, filtered by the tg_status passed to
 * newInstance, with pull-down refresh and pull-up load more. Refresh resets mPageIndex to 1 and
 * load more increments it before loadData asks the presenter for that page. The presenter's result
 * reaches setData, which clears the list only for page 1 and then appends. A row tap opens the
 * draft editor or the article detail through ARouter, and the adapter's single click callback
 * sends share, praise, delete and image taps to the right action by view id. Delete and praise
 * results come back through delItem, praiseSuccess and praiseFail, and a
 * RefreshUserArticleListEvent from EventBus reloads page 1.
 */
package com.belvitro.article.usercontribute.list;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.article.R;
import com.belvitro.article.R2;
import com.belvitro.article.main.Article;
import com.belvitro.article.model.RefreshUserArticleListEvent;
import com.belvitro.article.widget.ActicleMainLayout;
import com.belvitro.base.Constants;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.base.widget.slidelistview.SwipeMenu;
import com.belvitro.base.widget.slidelistview.SwipeMenuCreator;
import com.belvitro.base.widget.slidelistview.SwipeMenuItem;
import com.belvitro.base.widget.slidelistview.SwipeMenuListView;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserContributeListFragment extends BaseFragment<ActicleMainLayout, List<Article>,
        UserContributeListView, UserContributeListPresenter> implements UserContributeListView {

    public static final String TAG = "UserContributeListFragment";
    @BindView(R2.id.listview_user_collcet)
    SwipeMenuListView listviewUserCollcet;
    @BindView(R2.id.swiperefresh_user_collcet)
    SwipeRefreshLoadMoreLayout swiperefreshUserCollcet;

    /**
     * The single list the adapter displays; it is created in initEvent, so setData relies on
     * initEvent having run first.
     */
    private List<Article> mUserContributeArticles;
    private String tg_status;
    /**
     * Page number sent to the presenter as a string, starting at 1; setData reads it to choose
     * between replacing and appending.
     */
    private int mPageIndex = 1;
    private UserArticleAdapter mUserContributeArticleAdapter;
    /**
     * When true, rows get a swipe delete menu whose click deletes the article through the
     * presenter.
     */
    private boolean mCanSwipeDelete;

    /**
     * The arguments travel in the Bundle so they survive the fragment being recreated; initEvent
     * reads them back.
     */
    public static UserContributeListFragment newInstance(String tg_status,boolean canSwipeDelete) {
        UserContributeListFragment fragment = new UserContributeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tg_status", tg_status);
        bundle.putBoolean("canSwipeDelete",canSwipeDelete);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.article_fragment_user_contribute_article_list;
    }


    @Override
    public UserContributeListPresenter createPresenter() {
        return new UserContributeListPresenter();
    }

    @Override
    protected void initEvent() {
        // Without arguments, tg_status stays null and swipe delete stays off.
        Bundle arguments = getArguments();
        if (arguments != null) {
            tg_status = arguments.getString("tg_status");
            mCanSwipeDelete = arguments.getBoolean("canSwipeDelete");
        }

        // BOTH turns on pull-down refresh and pull-up load more; setData drops to REFRESH when a
        // page comes back empty, and a refresh restores BOTH.
        swiperefreshUserCollcet.setMode(PtrFrameLayout.Mode.BOTH);
        swiperefreshUserCollcet.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The work runs 1500 ms later on a Handler for this thread. refreshComplete is
                // called right after loadData returns, not when setData runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        swiperefreshUserCollcet.setMode(PtrFrameLayout.Mode.BOTH);
                        loadData(true);
                        swiperefreshUserCollcet.refreshComplete();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before loading, e.g. from 1 to 2. If that page comes back
                        // empty, the index keeps the new value and setData turns load more off.
                        mPageIndex++;
                        loadData(true);
                        swiperefreshUserCollcet.refreshComplete();
                    }
                }, 1500);
            }
        });

        listviewUserCollcet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickArticleItem(position);
            }
        });

        if (mCanSwipeDelete) {
            listviewUserCollcet.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // The article is found by its position in mUserContributeArticles; the row is
                    // removed only when delItem is called with that index.
                    presenter.deleteUserDraftArticle(position,
                            mUserContributeArticles.get(position).getTg_id());
                    return false;
                }
            });
        }

        //初始化
        mUserContributeArticles = new ArrayList<>();
        // Registered here and unregistered in onDestroy, so refreshList can be delivered only
        // while the fragment exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Does nothing for an empty list or a negative position. A draft ("caogao") opens the
     * contribute editor, and any other status opens the article detail; both routes are keyed by
     * tg_id.
     */
    private void clickArticleItem(int position){
        if (mUserContributeArticles == null || mUserContributeArticles.size() <= 0
                || position < 0) {
            return;
        }
        String tg_id = mUserContributeArticles.get(position).getTg_id();
        if ("caogao".equals(mUserContributeArticles.get(position).getTg_status())) {
            //跳转草稿
            ARouter.getInstance().build("/contribute/article/contribute").withString("tg_id",tg_id)
                    .navigation();
        } else {
            //跳转文章详情
            ARouter.getInstance().build("/article/detail").withString("tg_id",
                    tg_id).navigation();
        }
    }

    @Override
    public void setData(List<Article> data) {
        // A null response is treated as an empty page.
        if (data == null) {
            data = new ArrayList<>();
        }
        // Page 1 replaces the list; later pages append to it.
        if (mPageIndex == 1) {
            mUserContributeArticles.clear();
        }

        if (!data.isEmpty()) {
            mUserContributeArticles.addAll(data);
        } else {
            // An empty page turns off load more. The toast appears only after the first page, e.g.
            // an empty page 3 shows it but an empty first load does not.
            swiperefreshUserCollcet.setMode(PtrFrameLayout.Mode.REFRESH);
            if(mPageIndex!=1) {
                ToastUtil.show("没有更多消息");
            }
        }
        // The adapter is created on the first setData and shares this list, so later calls only
        // need notifyDataSetChanged.
        if (mUserContributeArticleAdapter == null) {
            mUserContributeArticleAdapter = new UserArticleAdapter(mContext, mUserContributeArticles);
            // One callback serves every tappable part of a row, and the tapped view's id picks the
            // action.
            mUserContributeArticleAdapter.setClickListener(new UserArticleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view,int position) {
                    Article article = mUserContributeArticles.get(position);
                    String title = article.getTg_title();

                    if (view.getId() == R.id.linear_article_share_count) {
                        // The shared link is ARTICLE_SHARE_URL followed by tg_id; a null image
                        // makes share fall back to the bundled icon.
                        share(title, getString(R.string.article_share_introduce), Constants.Url
                                .ARTICLE_SHARE_URL + article.getTg_id(), null);

                    } else if (view.getId() == R.id.linear_article_praise_count) {
                        praiseArticle(article, position);
                    }else if(view.getId() == R.id.relative_delete_item){
                        presenter.deleteUserDraftArticle(position,
                                mUserContributeArticles.get(position).getTg_id());
                    }else if(view.getId() == R.id.recycler_article_introduce){
                        clickArticleItem(position);
                    }
                }
            });

            listviewUserCollcet.setAdapter(mUserContributeArticleAdapter);
        } else {
            mUserContributeArticleAdapter.notifyDataSetChanged();
        }
        // The swipe menu has one transparent delete item whose width is AutoUtils' percent width
        // of 683 - 450 = 233.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem sdlItem = new SwipeMenuItem(mContext);
                sdlItem.setBackground(new ColorDrawable(getResources().getColor(R.color.transparent)));
                sdlItem.setWidth(AutoUtils.getPercentWidthSize(683 - 450));
                sdlItem.setIcon(R.mipmap.basic_del_item);
                menu.addMenuItem(sdlItem);
            }
        };

        // The menu creator is installed only when swipe delete is allowed, matching the menu click
        // listener set in initEvent.
        if (mCanSwipeDelete) {
            listviewUserCollcet.setMenuCreator(swipeMenuCreator);
        }
    }

    @Override
    public void loadData(boolean showProgresDailog) {
        // Sends the current mPageIndex as a string, e.g. "2" after one load more.
        presenter.getUserContributeActicles(showProgresDailog, tg_status, mPageIndex + "");
    }

    @Override
    public void delItem(int index) {
        // Turns the adapter index into a child index, e.g. index 7 with first visible 5 gives
        // child 2. A row scrolled off screen gives no cell and is removed without the animation.
        View cell = listviewUserCollcet.getChildAt(index - listviewUserCollcet
                .getFirstVisiblePosition());
        del(index, cell);
    }

    private void del(final int index, View cell) {
        // The article is removed only when the animation ends, so the row stays in place while it
        // animates. With no visible cell, onAnimationEnd is called directly and the article is
        // removed at once.
        Animation del_anim = AnimationUtils.loadAnimation(mContext, R.anim.del_anim);

        Animation.AnimationListener an = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // index must still match the article's position; removing it shifts every later
                // article down by one.
                mUserContributeArticles.remove(index);
                mUserContributeArticleAdapter.notifyDataSetChanged();

                // Once the last article is gone, the empty state is shown through showError as a
                // ResultException with code 404 and the empty-list message.
                if (mUserContributeArticles.size() == 0) {
                    ResultException resultException = new ResultException(404, getString(R.string.article_user_article_emtpy));
                    showError(resultException, false);
                }
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        del_anim.setAnimationListener(an);
        if (cell != null) {
            cell.startAnimation(del_anim);
        } else {
            an.onAnimationEnd(del_anim);
        }
    }

    /**
     * 分享页面
     *
     * @param title       标题
     * @param introduce   简介
     * @param webUrl      网页url
     * @param imageSource 要分享的图片url，为空时使用默认分享图片
     */
    public void share(String title, String introduce, String webUrl, String imageSource) {
        UMImage thumb;
        // The bundled share icon is used when no image is given.
        if (StringUtils.isEmpty(imageSource)) {
            thumb = new UMImage(getActivity(), R.mipmap.article_ic_share);
        } else {
            thumb = new UMImage(getActivity(), imageSource);
        }
        UMWeb web = new UMWeb(String.format(webUrl));
        web.setTitle(title);
        web.setDescription(introduce);
        web.setThumb(thumb);


        ShareBoardConfig config = new ShareBoardConfig();
        // The share board hides its page indicator and offers only the four SHARE_MEDIA targets
        // listed below.
        config.setIndicatorVisibility(false);

        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Each outcome of the share is reported to the user with a toast.
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.show("分享失败" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.show("取消分享");
            }
        }).open(config);
    }


    @Subscribe
    public void refreshList(RefreshUserArticleListEvent event) {
        // An external refresh always reloads from page 1 without a progress dialog.
        mPageIndex = 1;
        loadData(false);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so no event is delivered to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 点赞文章
     *
     * @param article
     */
    private void praiseArticle(Article article, int position) {
        String articleId = article.getTg_id();
        // tg_iszan is flipped before the request so the praise icon updates at once. "2" is sent
        // when the article was already praised and "1" when it was not.
        if ("1".equals(article.getTg_iszan())) {
            article.setTg_iszan("0");
            presenter.praiseArticle(articleId, "2", position);
        } else {
            article.setTg_iszan("1");
            presenter.praiseArticle(articleId, "1", position);
        }
    }

    @Override
    public void praiseSuccess(boolean isPraise, int position) {
        Article article = mUserContributeArticles.get(position);
        // Changes the local count by one, e.g. tg_zan "10" becomes "11" after a praise or "9"
        // after an unpraise; the shown total still adds tg_zanadd.
        article.setTg_zan("" + (isPraise ? Long.parseLong(article.getTg_zan()) + 1 : Long
                .parseLong(article.getTg_zan()) - 1));
        article.setTg_iszan(isPraise ? "1" : "0");
        mUserContributeArticleAdapter.notifyDataSetChanged();
    }

    @Override
    public void praiseFail(boolean isPraise, int position, String message) {
        // On failure a toast is shown and the tg_iszan flag set in praiseArticle is
        // reverted.
        ToastUtil.show(message);
        mUserContributeArticles.get(position).setTg_iszan(isPraise ? "0" : "1");
        mUserContributeArticleAdapter.notifyDataSetChanged();
    }
}
