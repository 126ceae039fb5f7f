/*
 * Shows the user's collected articles in a paged, pull-to-refresh swipe list, where a row can be
 * opened, shared, liked or removed from the collection. Pull-down and pull-up gestures set the
 * page number and call loadData, which asks the presenter for that page. The presenter answers
 * through setData, delItem, praiseSuccess and praiseFail. All handlers share mUserCollectArticles,
 * which initEvent creates, so initEvent must run before any data arrives. Likes are shown at once
 * and then confirmed or rolled back when the server replies.
 */
package com.belvitro.article.usercollect.article;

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

public class UserCollectArticleFragment extends BaseFragment<ActicleMainLayout, List<UserCollectArticle>, UserCollectArticleView, UserCollectArticlePresenter> implements UserCollectArticleView {
	public static final String TAG = "UserCollectArticleFragment";
	@BindView(R2.id.listview_user_collcet)
	SwipeMenuListView listviewUserCollcet;
	@BindView(R2.id.swiperefresh_user_collcet)
	SwipeRefreshLoadMoreLayout swiperefreshUserCollcet;
	/**
	 * Backing list shared by the adapter and every handler; positions from clicks index into it
	 * directly, so it must stay in step with the adapter.
	 */
	private List<UserCollectArticle> mUserCollectArticles;
	/**
	 * Page currently requested; 1 means a fresh first page that replaces the whole list.
	 */
	private int mPageIndex;
	private UserCollectArticleAdapter mUserCollectArticleAdapter;

	public static UserCollectArticleFragment newInstance(String param) {
		UserCollectArticleFragment fragment = new UserCollectArticleFragment();
		Bundle args = new Bundle();
		args.putString("tg_id", param);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.article_fragment_user_collect_article;
	}

	@Override
	public UserCollectArticlePresenter createPresenter() {
		return new UserCollectArticlePresenter();
	}

	/**
	 * Merges one page of results: page 1 replaces the list and later pages append. A null or empty
	 * page switches the layout to refresh-only so no further load-more is tried, and on pages
	 * after the first it also shows a no-more-items toast.
	 */
	@Override
	public void setData(List<UserCollectArticle> userCollectArticles) {
		if (userCollectArticles==null){
			userCollectArticles=new ArrayList<>();
		}
       if (mPageIndex==1){
       	mUserCollectArticles.clear();
	   }
		if (!userCollectArticles.isEmpty()) {
			mUserCollectArticles.addAll(userCollectArticles);
		} else {
			swiperefreshUserCollcet.setMode(PtrFrameLayout.Mode.REFRESH);
			if (mPageIndex != 1) {
				ToastUtil.show("没有更多消息");
			}
		}
		// The adapter and its click listener are built once, on the first delivery; later
		// deliveries only notify the existing adapter about the changed list.
		if (mUserCollectArticleAdapter == null) {
			mUserCollectArticleAdapter = new UserCollectArticleAdapter(mContext, mUserCollectArticles);
			mUserCollectArticleAdapter.setClickListener(new UserCollectArticleAdapter.OnItemClickListener() {
				@Override
				public void onClick(View view, int position) {
					UserCollectArticle userCollectArticle = mUserCollectArticles.get(position);
					String tg_title = userCollectArticle.getTg_title();
					userCollectArticle.getTg_contents();
					// Child views of a row are told apart by id: the share area opens the share
					// board with the article link, the like area toggles the like, and the delete
					// area asks the presenter to drop the collection entry.
					if (view.getId() == R.id.linear_article_share_count) {
						share(tg_title, getString(R.string.article_share_introduce), Constants.Url.ARTICLE_SHARE_URL + userCollectArticle.getTg_id(), null);
					} else if (view.getId() == R.id.linear_article_praise_count) {
						praiseArticle(userCollectArticle, position);
					} else if (view.getId() == R.id.relative_delete_item) {
						presenter.deleteCollectArticle(position, userCollectArticle.getTg_id());
					}
				}
			});
			listviewUserCollcet.setAdapter(mUserCollectArticleAdapter);
		} else {
			mUserCollectArticleAdapter.notifyDataSetChanged();
		}

		// The menu creator is rebuilt and set on every data delivery; it adds a single transparent
		// delete item with an icon and a red title, sized through AutoUtils percent scaling.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
					mContext);
				deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.transparent)));
				// set item width
				deleteItem.setWidth(AutoUtils.getPercentWidthSize(233));
				// set a icon
				deleteItem.setIcon(R.mipmap.basic_del_item);
				// set item title
				deleteItem.setTitle(  "取消收藏");
				// set item title fontsize
				deleteItem.setTitleSize(AutoUtils.getPercentHeightSize(13));
				// set item title font color
				deleteItem.setTitleColor(getResources().getColor(R.color.red_ee5757_text));
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		listviewUserCollcet.setMenuCreator(creator);
	}

	@Override
	protected void initEvent() {
		// Both pull directions start enabled; setData narrows this to refresh-only when a page
		// comes back empty.
		swiperefreshUserCollcet.setMode(PtrFrameLayout.Mode.BOTH);
		swiperefreshUserCollcet.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// After a 1500 ms delay the page is reset to 1 and load-more is enabled again,
				// then the first page is requested and the indicator is closed right after the
				// request is sent.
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
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
                       // Advances to the next page, whose items setData appends; after page 1, for
                       // example, this requests page 2.
                       mPageIndex ++;
						loadData(true);
						swiperefreshUserCollcet.refreshComplete();
					}
				}, 1500);
			}
		});

		listviewUserCollcet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignores clicks while the list is empty; the row's tg_id goes to the detail
				// screen through the "/article/detail" route.
				if (mUserCollectArticles != null && mUserCollectArticles.size() > 0 && position >= 0) {
					UserCollectArticle userCollectArticle = mUserCollectArticles.get(position);
					String tg_id = userCollectArticle.getTg_id();
					ARouter.getInstance().build("/article/detail").withString("tg_id", tg_id).navigation();
				}
			}
		});
		// A swipe-menu delete goes through the same presenter call as the row's delete button, and
		// the row is removed only when delItem is called back.
		listviewUserCollcet.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				UserCollectArticle userCollectArticle = mUserCollectArticles.get(position);
				String tg_id = userCollectArticle.getTg_id();
				presenter.deleteCollectArticle(position,tg_id);
				return false;
			}
		});

		// The list is created here, so setData and every click handler depend on initEvent having
		// run first.
		mUserCollectArticles = new ArrayList<>();
	}

	@Override
	public void loadData(boolean pullToRefresh) {
		// The page number is sent as a string.
		presenter.getCollectArticleList(pullToRefresh, mPageIndex + "");
	}

	/**
	 * Called by the presenter once the server confirms removal. getChildAt is indexed relative to
	 * the first visible row, so position 7 with first visible row 5 gives child 2. A row scrolled
	 * off screen has no child view and is removed at once; a visible row is animated out through
	 * del.
	 */
	@Override
	public void delItem(final int position) {
		final int index = position;
		final View view = listviewUserCollcet.getChildAt(index - listviewUserCollcet.getFirstVisiblePosition());
		if (view == null) {
			mUserCollectArticles.remove(index);
			mUserCollectArticleAdapter.notifyDataSetChanged();
			if (mUserCollectArticles.size() == 0) {
				// An emptied list is shown as an error with code 404 and the empty-collection
				// message.
				showError(new ResultException(404, getString(R.string.article_user_article_emtpy)), false);
			}
			return;
		}
		del(index, view);
	}

	/**
	 * Plays the delete animation on the row view and removes the item only when the animation
	 * ends, so the adapter is not refreshed while the row is still animating.
	 */
	private void del(final int index, View view) {
		Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.del_anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mUserCollectArticles.remove(index);
				mUserCollectArticleAdapter.notifyDataSetChanged();
				if (mUserCollectArticles.size() == 0) {
					showError(new ResultException(404, getString(R.string.article_user_article_emtpy)), false);
				}
				animation.cancel();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(anim);
	}
	/**
	 * Opens the share board, limited to QQ, Qzone, WeChat and WeChat Moments, with a web link
	 * card. A null or empty image falls back to the bundled share icon. The result, error and
	 * cancel callbacks each show a toast.
	 */
	public void share(String title, String content, final String url, final String image) {

		UMImage umImage = null;
		if (StringUtils.isEmpty(image)) {
			umImage = new UMImage(getActivity(), R.mipmap.article_ic_share);
		} else {
			umImage = new UMImage(getActivity(), image);
		}
		UMWeb web = new UMWeb(String.format(url));
		web.setTitle(title);//标题
		web.setDescription(content);//描述
		web.setThumb(umImage);

		ShareBoardConfig config = new ShareBoardConfig();
		config.setIndicatorVisibility(false);
		new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
				.withMedia(web).setCallback(new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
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
	/**
	 * 用户点赞或点赞按钮处理
	 *
	 * @param position
	 */
	private void praiseArticle(UserCollectArticle userCollectArticle, final int position) {

		String tg_id = userCollectArticle.getTg_id();
		// The flag flips before the request is sent: option "2" removes a like and "1" adds one.
		// praiseSuccess or praiseFail later settles the count and the flag.
		if ("1".equals(userCollectArticle.getTg_iszan())) {//当前状态点赞
			userCollectArticle.setTg_iszan("0");
			presenter.praiseArticle(tg_id, "2", position);
		} else {
			userCollectArticle.setTg_iszan("1");
			presenter.praiseArticle(tg_id, "1", position);


		}
	}

	/**
	 * zan is true when a like was added. The count is parsed and moved by one, so "5" becomes "6"
	 * on a like or "4" on an unlike, and the flag is set again to match.
	 */
	@Override
	public void praiseSuccess(boolean zan, int position) {
		UserCollectArticle userCollectArticle = mUserCollectArticles.get(position);
		long tg_zan = Long.parseLong(userCollectArticle.getTg_zan());
		userCollectArticle.setTg_zan((zan ? tg_zan + 1 : tg_zan - 1) + "");
		userCollectArticle.setTg_iszan(zan ? "1" : "0");
		mUserCollectArticleAdapter.notifyDataSetChanged();
	}

	/**
	 * Rolls back the early flag change: a failed like restores "0" and a failed unlike restores
	 * "1". The count was never changed here, so it is left alone.
	 */
	@Override
	public void praiseFail(boolean zan, int position, String msg) {
		mUserCollectArticles.get(position).setTg_iszan(zan ? "0" : "1");
		mUserCollectArticleAdapter.notifyDataSetChanged();
		ToastUtil.show(msg);
	}

}
