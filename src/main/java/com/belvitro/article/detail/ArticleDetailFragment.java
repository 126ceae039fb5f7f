/*
 * Shows one article and lets the user praise, collect and share it. loadData sends the id from the
 * fragment arguments to the presenter, and the reply arrives in setData. setData fills the title,
 * author line, HTML body, image list, comment and counts, and also asks the presenter about a gold
 * reward. The reward answer comes back in setSuccessAddGold and may start a countdown that adds
 * gold when it ends. Praise and collect flip the local flag and icon at once, then the presenter's
 * success or fail callback adjusts the count or undoes the flip.
 */
package com.belvitro.article.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.belvitro.base.dialog.TimerDialog;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.AdvancedWebView;
import com.belvitro.base.widget.DashView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleDetailFragment extends BaseFragment<ActicleMainLayout, ArticleDetail, ArticleDetailView, ArticleDetailPresenter>
        implements ArticleDetailView {

    public static final String TAG = "ArticleDetailFragment";


    @BindView(R.id.ib_back)
    RelativeLayout ibBack;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_article_author)
    TextView tvArticleAuthor;
    @BindView(R.id.tv_article_view_count)
    TextView tvArticleViewCount;
    @BindView(R.id.tv_article_content)
    AdvancedWebView tvArticleContent;
    @BindView(R.id.tv_article_comment)
    TextView tvArticleComment;
    @BindView(R.id.tv_article_praise_count)
    TextView tvArticlePraiseCount;
    @BindView(R.id.tv_article_collect_count)
    TextView tvArticleCollectCount;
    @BindView(R.id.tv_article_share_count)
    TextView tvArticleShareCount;
    @BindView(R.id.recycler_image)
    RecyclerView recyclerImage;
    @BindView(R.id.linear_article_praise_count)
    LinearLayout linearArticlePraiseCount;
    @BindView(R.id.linear_article_collect_count)
    LinearLayout linearArticleCollectCount;
    @BindView(R.id.linear_article_share_count)
    LinearLayout linearArticleShareCount;
    @BindView(R.id.linear_count)
    LinearLayout linearCount;
    @BindView(R.id.contentView)
    ScrollView contentView;
    @BindView(R.id.relative_comment_tips)
    RelativeLayout relativeCommentTips;
    @BindView(R.id.tv_comment_tips)
    TextView tvCommentTips;

    private ArticleImageAdapter articleImageAdapter;

    /**
     * The id is stored in the arguments so loadData can read it back, including after the fragment
     * is recreated.
     */
    public static ArticleDetailFragment newInstance(String tg_id) {
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        Bundle args = new Bundle();
        args.putString("tg_id", tg_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.article_fragment_detail;
    }

    @Override
    public ArticleDetailPresenter createPresenter() {
        return new ArticleDetailPresenter();
    }

    @Override
    public void setData(ArticleDetail data) {
        // Requested on every load, before any later step here can throw on bad data.
        successAddGold();
        this.data = data;
        List<String> imgs = null;//发布投稿图片的数组
        ArrayList imgSizes = null;//图片的宽高
        // A null URL list hides the image list. A non-null one always gets a new adapter, which
        // may be empty.
        if (data.getTg_contents_img() != null) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ArrayList<String>>>() {
                }.getType();
                imgs = data.getTg_contents_img();
                // Any parse error is swallowed and leaves imgSizes null, so the adapter gets no
                // entries.
                imgSizes = gson.fromJson(data.getTg_contents_image_size(), type);
            } catch (Exception e) {
            }
            List<ArticleImageAdapter.ArticleImage> articleImages = new ArrayList<>();
            // Entries are built only when both lists are non-empty and equal in length. For
            // example, two URLs with [["640","480"],["800","600"]] give two images taking
            // "640","480" and "800","600". Three URLs with two pairs give none.
            if (imgs != null && imgs.size() != 0 && imgSizes != null && imgs.size() == imgSizes.size()) {
                for (int i = 0; i < imgs.size(); i++) {
                    String url = imgs.get(i);
                    articleImages.add(new ArticleImageAdapter.ArticleImage(url,
                            ((ArrayList<String>) imgSizes.get(i)).get(0),
                            ((ArrayList<String>) imgSizes.get(i)).get(1)));
                }
            }

            articleImageAdapter = new ArticleImageAdapter(articleImages);
            recyclerImage.setAdapter(articleImageAdapter);
            articleImageAdapter.notifyDataSetChanged();
        } else {
            recyclerImage.setVisibility(View.GONE);
        }

        // Creation time is in seconds, so it is scaled to milliseconds for the formatter. A null
        // or non-numeric value throws NumberFormatException.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(data.getTg_createtime()) * 1000L).toString();
        tvArticleAuthor.setText(" 作者： " + data.getTg_author() + "  " + time);
        // Only these two statuses show the view count, the sum of tg_look and tg_lookadd.
        // Otherwise the count is hidden and the author line is centred in its place.
        if ("checkyes".equals(data.getTg_status()) || "yincang".equals(data.getTg_status())) {
            tvArticleViewCount.setVisibility(View.VISIBLE);
            tvArticleViewCount.setText((Integer.parseInt(data.getTg_look()) + Integer.parseInt(data.getTg_lookadd())) + "");
        } else {
            tvArticleViewCount.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvArticleAuthor.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvArticleAuthor.setLayoutParams(layoutParams);
        }
        tvArticleTitle.setText("《" + data.getTg_title() + "》");
        // Forces embedded images to the WebView's width. The body HTML is inserted unchanged
        // inside a styled paragraph.
        String head = "<head><style>img{ width:100% !important;}</style></head>";
        String html = head + "<p style=\"color:#333333;line-height:22px;font-size:15px;\">" + data.getTg_contents()
                + "</p>";

        tvArticleContent.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");


        // The comment block appears only when the comment text is non-empty.
        if (StringUtils.isEmpty(data.getTg_pingcont())) {
            relativeCommentTips.setVisibility(View.GONE);
        } else {
            relativeCommentTips.setVisibility(View.VISIBLE);
            tvArticleComment.setText(data.getTg_pingcont());
        }


        // Each count is shown as the sum of its base and ...add value; for example, zan "3" and
        // zanadd "7" show 10. A null or non-numeric value throws here and stops the rest of
        // setData.
        tvArticlePraiseCount.setText((Integer.parseInt(data.getTg_zan()) + Integer.parseInt(data.getTg_zanadd())) + "");
        tvArticleCollectCount.setText((Integer.parseInt(data.getTg_cang()) + Integer.parseInt(data.getTg_cangadd())) + "");
        tvArticleShareCount.setText((Integer.parseInt(data.getTg_share()) + Integer.parseInt(data.getTg_shareadd())) + "");

        // Only "1" selects the highlighted icon.
        setPraiseStatus("1".equals(data.getTg_iszan()));
        setCollectStatus("1".equals(data.getTg_iscang()));

        // Same status rule as the view count above.
        if ("checkyes".equals(data.getTg_status()) || "yincang".equals(data.getTg_status())) {
            linearCount.setVisibility(View.VISIBLE);
        } else {
            linearCount.setVisibility(View.GONE);
        }
    }

    /**
     * Reward countdown, kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Label sent with addGold when the countdown finishes.
     */
    private String modelType;
    /**
     * Number shown by the reward dialog, taken from the presenter's gold answer.
     */
    private int model_num;

    /**
     * Keeps the same label that was sent, so the later addGold call in onFinish uses it.
     */
    private void successAddGold() {
        presenter.successAddGold("查看投稿、同步、分类作文");
        modelType = "查看投稿、同步、分类作文";
    }

    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.dashview)
    DashView dashview;
    @BindView(R.id.rl_count_down)
    RelativeLayout rlCountDown;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_parent_count)
    RelativeLayout rlParentCount;

    /**
     * times is in seconds. A positive value shows the countdown overlay and builds a timer that
     * ticks once a second.
     */
    private void begin(int times) {
        if (times > 0) {
            rlParentCount.setVisibility(View.VISIBLE);

            timer = new CountDownTimer(times * 1000L, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 2999 ms left shows "2s".
                    tvTime.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // Shows the reward dialog, asks the presenter to add gold for modelType, then
                    // hides the overlay.
                    show();
                    presenter.addGold(modelType);
                    rlParentCount.setVisibility(View.GONE);
                }
            };
        }
        // With times of zero or less no new timer is made. A timer from an earlier call, if any,
        // is started again from its full length.
        if (timer != null) {
            timer.start();
        }
    }

    private void show() {
        final TimerDialog dialog = new TimerDialog(getActivity(), R.style.dialog_notitle4);
        dialog.show();
        // Runs only when the timer finishes, so the model_num assignment that follows begin in
        // setSuccessAddGold has already happened.
        dialog.setNum(model_num);
    }


    @Override
    protected void initEvent() {
        // Pairs with the unregister in onDestroy. While registered, event receives the activity's
        // "detail_true" post.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The layout manager is set here, before setData attaches an adapter.
        recyclerImage.setLayoutManager(layoutManager);
        initWebView();
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // On touch the countdown views slide right by a fifth of the parent's width
                    // over 700 ms and stay there. On release they slide back the same way.
                    case MotionEvent.ACTION_DOWN:
                        // 按下时把倒计时控件向右移出
                        TranslateAnimation downAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.2f,
                                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
                        downAnimation.setDuration(700);
                        downAnimation.setFillAfter(true);
                        llCountDown.startAnimation(downAnimation);
                        rlCountDown.startAnimation(downAnimation);
                        break;
                    case MotionEvent.ACTION_UP:
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0,
                                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
                        translateAnimation.setDuration(700);
                        translateAnimation.setFillAfter(true);//结束后保持在那个位置
                        llCountDown.startAnimation(translateAnimation);
                        rlCountDown.startAnimation(translateAnimation);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        break;

                }
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
                return false;
            }
        });

    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings settings = tvArticleContent.getSettings();
        settings.setDefaultFontSize(16);
        // Scripts are off and zoom is disabled. Built-in zoom controls stay enabled but their
        // on-screen buttons are hidden: on API 11 and later through the settings, and before that
        // by hiding each controller's view.
        settings.setJavaScriptEnabled(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setDisplayZoomControls(false);
        } else {
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(tvArticleContent);
            ZoomButtonsController zoomButtonsController1 = new ZoomButtonsController(tvArticleComment);
            View controls = zoomButtonsController.getZoomControls();
            View controls1 = zoomButtonsController1.getZoomControls();
            controls.setVisibility(View.GONE);
            controls1.setVisibility(View.GONE);

        }
        // Exposes this fragment to page scripts under the name "tbktapp".
        tvArticleContent.addJavascriptInterface(this, "tbktapp");

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Reads the id stored by newInstance; the presenter answers through setData.
        String id = getArguments().getString("tg_id");
        presenter.getArticleDetail(id);
    }

    @OnClick({R.id.linear_article_praise_count, R.id.linear_article_collect_count, R.id.linear_article_share_count, R.id.ib_back})
    public void onViewClicked(View view) {
        // Requires setData to have run, since data is read directly. Praise and collect flip the
        // flag first, send "1" to set or "2" to undo, and redraw the icon. The shown count changes
        // only in the success callback.
        if (view.getId() == R.id.linear_article_praise_count) {
            if ("1".equals(data.getTg_iszan())) {
                data.setTg_iszan("0");
                presenter.praiseArticle(data.getTg_id(), "2");
            } else {
                data.setTg_iszan("1");
                presenter.praiseArticle(data.getTg_id(), "1");
            }
            setPraiseStatus("1".equals(data.getTg_iszan()));
        } else if (view.getId() == R.id.linear_article_collect_count) {
            if ("1".equals(data.getTg_iscang())) {
                data.setTg_iscang("0");

                presenter.collectArticle(data.getTg_id(), "2");
            } else {
                data.setTg_iscang("1");
                presenter.collectArticle(data.getTg_id(), "1");
            }
            setCollectStatus("1".equals(data.getTg_iscang()));
        } else if (view.getId() == R.id.linear_article_share_count) {
            // No image URL is passed, so share falls back to the bundled icon.
            share(data.getTg_id(), data.getTg_title(), getString(R.string.article_share_introduce),
                    Constants.Url.ARTICLE_SHARE_URL + data.getTg_id(), null);
        } else if (view.getId() == R.id.ib_back) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Only the left drawable changes; the count text is updated by the success callbacks.
     */
    private void setCollectStatus(boolean collected) {
        if (collected) {
            tvArticleCollectCount.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_shoucang_selected), null, null, null);
        } else {
            tvArticleCollectCount.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_shoucang_normal), null, null, null);
        }
    }

    private void setPraiseStatus(boolean praised) {
        if (praised) {
            tvArticlePraiseCount.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_dianzan), null, null, null);
        } else {
            tvArticlePraiseCount.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_dianzan_normat), null, null, null);
        }
    }


    public void share(final String tgId, String title,
                      String content,
                      String url, String imageUrl) {

        // A null or empty image URL uses the app's own share icon as the thumbnail.
        UMImage thumb = StringUtils.isEmpty(imageUrl) ? new UMImage(getActivity(), R.mipmap.article_ic_share) : new UMImage(getActivity(), imageUrl);
        final UMWeb web = new UMWeb(String.format(url));
        web.setTitle(title);//标题
        web.setDescription(content);//描述
        web.setThumb(thumb);

        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        // Offers only the four listed platforms, with the board's page indicator hidden.
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // A completed share asks the presenter to count it; the displayed share
                        // count is not changed here.
                        ToastUtil.show("分享成功");
                        presenter.addArticleShareCount(tgId);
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


    @Override
    public void praiseSuccess(boolean praised) {
        // Works from the displayed number, which setData wrote as an integer. For example, "16"
        // becomes 17 when praised is true and 15 when it is false.
        long count = Long.parseLong(tvArticlePraiseCount.getText().toString());
        tvArticlePraiseCount.setText((praised ? count + 1 : count - 1) + "");
    }

    // 点赞失败时调用
    @Override
    public void praiseFail(boolean praised) {
        // Restores the icon to the given state and flips the local flag back, undoing the change
        // onViewClicked made.
        setPraiseStatus(praised);

        if ("1".equals(data.getTg_iszan())) {
            data.setTg_iszan("0");
        } else {
            data.setTg_iszan("1");
        }
    }

    @Override
    public void collectSuccess(boolean collected) {
        // Same arithmetic as praiseSuccess, applied to the collect count.
        long count = Long.parseLong(tvArticleCollectCount.getText().toString());

        tvArticleCollectCount.setText((collected ? count + 1 : count - 1) + "");

    }

    @Override
    public void collectFail(boolean collected) {
        // Same undo as praiseFail, for the collect icon and flag.
        setCollectStatus(collected);
        if ("1".equals(data.getTg_iscang())) {
            data.setTg_iscang("0");
        } else {
            data.setTg_iscang("1");
        }
    }

    @Override
    public void setSuccessAddGold(SuccessAddGoldBean goldBean) {
        // A reward countdown starts only when getTimes is positive, and getAfter supplies its
        // length in seconds.
        if (goldBean.getTimes() > 0) {
            begin(goldBean.getAfter());
            model_num = goldBean.getNum();

        }
    }

    /**
     * Current article, set in setData and changed in place by the praise and collect handlers. It
     * is null until the first load.
     */
    ArticleDetail data;

    /**
     * Storage permissions. REQUEST_CODE matches the code the activity checks in
     * onRequestPermissionsResult.
     */
    private String[] permiss = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private int REQUEST_CODE = 1002;

    private boolean checkMyPermission(String[] permission) {
        // Returns true for a null or empty array, and false at the first permission not granted.
        if (permission != null) {
            if (permission.length > 0) {
                for (String per : permission) {

                    if (ContextCompat.checkSelfPermission(getContext(), per) == PackageManager.PERMISSION_GRANTED) {
                    } else {
                        return false;
                    }

                }
            }
        }
        return true;//拥有权限

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean eventBean) {
        // Delivered on the main thread after the activity sees every requested permission granted.
        // Opens the same share board as the share button.
        if ("detail_true".equals(eventBean.getFlag())) {
            share(data.getTg_id(), data.getTg_title(), getString(R.string.article_share_introduce),
                    Constants.Url.ARTICLE_SHARE_URL + data.getTg_id(), null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops onFinish from showing a dialog and calling the presenter after the
        // fragment is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
