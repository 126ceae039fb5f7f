/*
 * Shows one teacher-corrected composition, fetched by the "tg_id" argument that newInstance
 * stores. loadData passes that id to the presenter, which answers through setData with a
 * TeacherDetailBean. setData then fills the image lists, the author and title lines, the HTML body
 * and the correction note, and keeps the bean for sharing. A long press on a corrected image
 * downloads it with Glide and writes it to external storage as a JPEG. The share button or a
 * "teacher_true" EventBus event opens the share board, which relies on data and tg_id_string
 * already being set; initEvent registers for events and onDestroy unregisters.
 */
package com.belvitro.article.teachermodify.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.article.R;
import com.belvitro.article.R2;
import com.belvitro.article.detail.ArticleDetailFragment;
import com.belvitro.article.widget.ActicleMainLayout;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.AdvancedWebView;
import com.belvitro.base.widget.DashView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherDetailFragment extends BaseFragment<ActicleMainLayout, TeacherDetailBean, TeacherDetailView, TeacherDetailPresenter>
        implements TeacherDetailView {


    public static final String TAG = ArticleDetailFragment.class.getSimpleName();

    @BindView(R2.id.iv_share)
    RelativeLayout iv_share;
    @BindView(R2.id.ib_back)
    RelativeLayout ibBack;
    @BindView(R2.id.linear_article_praise_count)
    LinearLayout linearArticlePraiseCount;
    @BindView(R2.id.linear_article_collect_count)
    LinearLayout linearArticleCollectCount;
    @BindView(R2.id.linear_article_share_count)
    LinearLayout linearArticleShareCount;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R2.id.tv_article_author)
    TextView tvArticleAuthor;
    @BindView(R2.id.tv_article_view_count)
    TextView tvArticleViewCount;
    @BindView(R2.id.tv_article_content)
    AdvancedWebView tvArticleContent;
    @BindView(R2.id.tv_article_praise_count)
    TextView tvArticlePraiseCount;
    @BindView(R2.id.tv_article_collect_count)
    TextView tvArticleCollectCount;
    @BindView(R2.id.tv_article_share_count)
    TextView tvArticleShareCount;
    @BindView(R2.id.recycler_image)
    RecyclerView recyclerImage;
    @BindView(R2.id.teacher_detail_image_pigai)
    ImageView teacher_detail_image_pigai;
    @BindView(R2.id.teacher_detail_text_correct)
    TextView teacher_detail_text_correct;
    @BindView(R2.id.relative_comment_tips)
    RelativeLayout relativeCommentTips;
    @BindView(R2.id.tv_comment_tips)
    TextView tvCommentTips;
    @BindView(R2.id.tv_article_comment)
    TextView tvArticleComment;
    @BindView(R2.id.linear_count)
    LinearLayout linearCount;
    @BindView(R2.id.dashview)
    DashView dashview;
    @BindView(R2.id.teacher_detail_recy_correct)
    RecyclerView teacher_detail_recy_correct;

    /**
     * Set by loadData and later appended to the share URL in shareQuestion.
     */
    private String tg_id_string;
    private ArticleImageAdapter articleImageAdapter;
    /**
     * Storage permissions that checkMyPermission is written to test together.
     */
    private String[] permiss = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private int REQUEST_CODE = 1002;

    /**
     * Puts the id in the arguments so it survives fragment re-creation; loadData reads it back
     * under the same "tg_id" key.
     */
    public static TeacherDetailFragment newInstance(String tg_id) {
        TeacherDetailFragment fragment = new TeacherDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tg_id", tg_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teacher_fragment_detail;
    }

    @Override
    public TeacherDetailPresenter createPresenter() {
        return new TeacherDetailPresenter();
    }

    /**
     * Kept from the last setData call; shareQuestion reads its title, so sharing before the first
     * result arrives has no bean to use.
     */
    TeacherDetailBean data;

    @Override
    public void setData(TeacherDetailBean data) {
        this.data = data;
        // 如果有上传的图片
        if (data.getContent_img() != null) {
            List<String> content_img = data.getContent_img();
            ArrayList<ArrayList<String>> content_img_size = data.getContent_img_size();
            List<ArticleImageAdapter.ArticleImage> linkedList = new ArrayList<>();
            // Items are built only when both lists are non-empty and equal in length. For example,
            // 3 URLs with 3 size pairs give 3 items, but 3 URLs with 2 pairs give an empty adapter
            // while the list stays visible.
            if (content_img != null && content_img.size() != 0 && content_img.size() == content_img_size.size()) {
                for (int i = 0; i < content_img.size(); i++) {
                    String url = content_img.get(i);
                    // Each image takes the first and second entries of the size pair at the same
                    // index.
                    linkedList.add(new ArticleImageAdapter.ArticleImage(url, content_img_size.get(i).get(0), content_img_size.get(i).get(1)));
                }
            }

            articleImageAdapter = new ArticleImageAdapter(linkedList);
            recyclerImage.setAdapter(articleImageAdapter);
            articleImageAdapter.notifyDataSetChanged();
        } else {
            // A null image list hides the RecyclerView; its layout manager was already set in
            // initEvent.
            recyclerImage.setVisibility(View.GONE);

        }

        // 判断是否有批改的照片
        if (data.getCorrect_img() != null) {
            // Unlike recyclerImage, this list gets its layout manager here, because it is used
            // only when corrected images exist.
            teacher_detail_recy_correct.setLayoutManager(new LinearLayoutManager(getContext()));
            List<String> content_img = data.getCorrect_img();
            ArrayList<ArrayList<String>> content_img_size = data.getCorrect_img_size();
            final List<ArticleImageAdapter.ArticleImage> linkedList = new ArrayList<>();
            if (content_img != null && content_img.size() != 0 && content_img.size() == content_img_size.size()) {
                for (int i = 0; i < content_img.size(); i++) {
                    String url = content_img.get(i);

                    linkedList.add(new ArticleImageAdapter.ArticleImage(url, content_img_size.get(i).get(0), content_img_size.get(i).get(1)));
                }
            }
            final ArticleImageAdapter artuceimgadater = new ArticleImageAdapter(linkedList);
            // The listener looks up the URL in the captured linkedList by the adapter position, so
            // that list and the adapter must hold the same items in the same order.
            teacher_detail_recy_correct.addOnItemTouchListener(new  OnItemChildLongClickListener() {
                @Override
                public void onSimpleItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clears Glide's memory cache before loading, so the bitmap comes from disk or
                    // the network instead.
                    Glide.get(getContext()).clearMemory();
                    Glide.with(getContext()).load(linkedList.get(position).getImageUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            initImage(resource);

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }


                    });
                }
            });
            teacher_detail_recy_correct.setAdapter(artuceimgadater);

            artuceimgadater.notifyDataSetChanged();
        } else {
            // With no corrected images, both the list and its label are hidden.
            teacher_detail_recy_correct.setVisibility(View.GONE);
            teacher_detail_text_correct.setVisibility(View.GONE);

        }
        tvArticleAuthor.setText(" 作者： " + data.getAu_name() + "  " + data.getCreatime());

        // "1".equals also copes with a null mark. Any other value hides sharing, shows the
        // correction badge and centres the author line.
        if (!"1".equals(data.getIsmark())) {  //隐藏分享

            tvArticleViewCount.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvArticleAuthor.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvArticleAuthor.setLayoutParams(layoutParams);
            teacher_detail_image_pigai.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.GONE);

        } else {


            // The view count is hidden on both branches; only the share button and the badge
            // differ.
            tvArticleViewCount.setVisibility(View.GONE);
            teacher_detail_image_pigai.setVisibility(View.GONE);
            iv_share.setVisibility(View.VISIBLE);

        }

        tvArticleTitle.setText("《" + data.getTitle() + "》");
        // The CSS stretches every embedded image to the WebView's width. The content text goes
        // into the paragraph as it is, so any HTML it holds is rendered.
        String bodyHTML = "<head><style>img{ width:100% !important;}</style></head><p style=\"color:#333333;line-height:22px;font-size:15px;\">"
                + data.getContent_text() + "</p>";
        tvArticleContent.loadDataWithBaseURL("", bodyHTML, "text/html", "UTF-8", "");

        // The correction note is shown only when the text is non-empty.
        if (StringUtils.isEmpty(data.getCorrect_text())) {
            relativeCommentTips.setVisibility(View.GONE);
        } else {

            relativeCommentTips.setVisibility(View.VISIBLE);
            tvArticleComment.setText(data.getCorrect_text());
        }
    }

    /**
     * Runs from the long-press download callback. It saves the bitmap in a folder under the
     * storage root, then asks the media scanner to index the file so galleries can list it.
     */
    private void initImage(Bitmap resource) {
        String pathstring;
        String status = Environment.getExternalStorageState();
        // When external storage is not mounted, it falls back to a fixed path.
        if (status.equalsIgnoreCase("mounted")) {
            pathstring = Environment.getExternalStorageDirectory().getAbsolutePath();

        } else {
            pathstring = "/mnt/sdcard";
        }
        File file = new File(pathstring + "/tongbuxue/");
        if (!file.exists()) {
            // mkdir creates only the last folder, so the parent path must already exist.
            file.mkdir();
        }

        // The name is the current time in milliseconds, so two saves in the same millisecond go to
        // the same file and the second overwrites the first.
        String name = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(file, name);
        try {
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting in Bitmap.compress.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On either I/O failure the method returns before the scan broadcast and the success
            // toast, so the user sees no message.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Uri uri = Uri.fromFile(imageFile);

        // The scanner broadcast is what makes the new file show up in the gallery without a device
        // rescan.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtil.show("已保存到相册");
    }

    @Override
    protected void initEvent() {
        //注册EventBus
        EventBus.getDefault().register(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerImage.setLayoutManager(manager);
        initWebView();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings webSettings = tvArticleContent.getSettings();
        webSettings.setDefaultFontSize(16);

        webSettings.setJavaScriptEnabled(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        if (Build.VERSION.SDK_INT >= 11) {
            webSettings.setDisplayZoomControls(false);
        } else {
            ZoomButtonsController zbc = new ZoomButtonsController(tvArticleContent);
            ZoomButtonsController zbc2 = new ZoomButtonsController(tvArticleComment);
            zbc.getZoomControls().setVisibility(View.GONE);
            zbc2.getZoomControls().setVisibility(View.GONE);
        }
        // Registers this fragment under the name "tbktapp" for scripts in the page.
        tvArticleContent.addJavascriptInterface(this, "tbktapp");
    }

    @Override
    public void loadData(boolean isLoadMore) {

        // Stores the id before the request, because shareQuestion builds its link from this field.
        tg_id_string = getArguments().getString("tg_id");
        presenter.getArticleDetail(tg_id_string);

    }


    /**
     * The praise, collect and share count areas are bound but do nothing. Only the back and share
     * buttons act.
     */
    @OnClick({R2.id.linear_article_praise_count, R2.id.linear_article_collect_count, R2.id.linear_article_share_count, R2.id.ib_back, R2.id.iv_share})
    public void onViewClicked(View view) {
        // 点赞、收藏、分享数的点击不做处理
        if (view.getId() == R.id.linear_article_praise_count) {
        } else if (view.getId() == R.id.linear_article_collect_count) {
        } else if (view.getId() == R.id.linear_article_share_count) {
        } else if (view.getId() == R.id.ib_back) {
            getActivity().onBackPressed();
        } else if (view.getId() == R.id.iv_share) {
            shareQuestion();
        }
    }

    /**
     * Swaps the left drawable between the selected and normal favourite icons; collectFail uses it
     * to restore the icon to the reported state.
     */
    private void setCollectStatus(boolean isAlreadyCollected) {
        if (isAlreadyCollected) {
            tvArticleCollectCount.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_shoucang_selected), null, null, null);
        } else {
            tvArticleCollectCount.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_shoucang_normal), null, null, null);
        }
    }

    /**
     * Same pattern for the like icon; praiseFail calls it to roll back the icon.
     */
    private void setPraiseStatus(boolean isAlreadyPraised) {
        if (isAlreadyPraised) {
            tvArticlePraiseCount.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_dianzan), null, null, null);
        } else {
            tvArticlePraiseCount.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_dianzan_normat), null, null, null);
        }
    }

    /**
     * A general share with a link, title, description and thumbnail. An empty iconUrl falls back
     * to a bundled image. Unlike shareQuestion, a successful share also asks the presenter to
     * raise the share count for entityId.
     */
    public void share(final String entityId, String title, String content, String url, String iconUrl) {
        UMImage thumb;
        if (StringUtils.isEmpty(iconUrl)) {
            thumb = new UMImage(getActivity(), R.mipmap.article_ic_share);
        } else {
            thumb = new UMImage(getActivity(), iconUrl);
        }
        UMWeb web = new UMWeb(String.format(url));
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(thumb);

        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);

        // Shows the four targets listed, with the board's page indicator turned off.
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show("分享成功");
                        presenter.addArticleShareCount(entityId);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.show("分享失败" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.show("取消分享");
                    }
                })
                .open(config);
    }

    @Override
    public void praiseSuccess(boolean isAlreadyPraised) {
        // The count is read back from the TextView, so its text must be a plain integer or
        // Long.parseLong throws. For example, "12" becomes "13" when isAlreadyPraised is true and
        // "11" when it is false.
        long praiseCount = Long.parseLong(tvArticlePraiseCount.getText().toString());
        tvArticlePraiseCount.setText(isAlreadyPraised ? (praiseCount + 1) + "" : (praiseCount - 1) + "");
    }

    @Override
    public void praiseFail(boolean isAlreadyPraised) {
        setPraiseStatus(isAlreadyPraised);
    }

    @Override
    public void collectSuccess(boolean isAlreadyCollected) {
        // Uses the same text-based arithmetic as praiseSuccess, applied to the collect count.
        long collectCount = Long.parseLong(tvArticleCollectCount.getText().toString());
        tvArticleCollectCount.setText(isAlreadyCollected ? (collectCount + 1) + "" : (collectCount - 1) + "");
    }

    @Override
    public void collectFail(boolean isAlreadyPraised) {
        setCollectStatus(isAlreadyPraised);
    }

    /**
     * Shares a link to this correction, built from the share URL constant plus tg_id_string, with
     * the app logo as the thumbnail. It needs setData to have stored data first.
     */
    private void shareQuestion() {


        UMImage thumb;


        thumb = new UMImage(getContext(), R.mipmap.logoclient);


        UMWeb web = new UMWeb(String.format(Constants.Url.TEACHER_DETAIL_SHARE + tg_id_string));
        // Titles longer than 10 characters are cut. A 12-character title becomes its first 10
        // characters plus "...", while a title of exactly 10 stays whole.
        if (data.getTitle().length() > 10) {
            web.setTitle(data.getTitle().substring(0, 10) + "...");
        } else {
            web.setTitle(data.getTitle());
        }
        web.setDescription("AI智能+名师一字一句批改，作文巧提分");
        web.setThumb(thumb);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);

        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    // A successful share here only shows a toast; no share count is sent to the
                    // presenter.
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
                })
                .open(config);
    }

    //检测权限
    private boolean checkMyPermission(String[] permissions) {
        // Returns false at the first permission not granted. A null or empty array counts as
        // granted.
        if (null != permissions && permissions.length > 0) {
            for (String per : permissions) {
                if (ContextCompat.checkSelfPermission(getContext(), per) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Delivered on the main thread, because shareQuestion builds and opens the share board UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean e) {
        // Only the "teacher_true" flag triggers sharing; every other event is ignored.
        if ("teacher_true".equals(e.getFlag())) {
            shareQuestion();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent, so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
