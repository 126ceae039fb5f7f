/*
 * Shows an invite poster template picked on an earlier screen, lets the user switch templates from
 * a horizontal strip, and builds and shares a poster image. Tapping the poster button, once
 * storage permission is held, captures the bitmap_auto layout into viewBitmap and downloads the QR
 * code on a worker thread. The main-thread handler then stacks the QR image below the snapshot and
 * opens a share board. The index field is shared by the strip, the preview and shareImg, which
 * passes the current template's id to presenter.inviteUse; finished shares award gold through the
 * presenter.
 */
package com.belvitro.chinesestudy.invitedetails;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.invite.InviteBean;
import com.belvitro.chinesestudy.newpay.NewPayTimeAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoView;

public class InviteDetailsActivity extends BaseActivityA<InviteDetailsView, InviteDetailsPresenter> implements InviteDetailsView {
    @BindView(R.id.bitmap_auto_photo)
    PhotoView bitmap_auto_photo;
    @BindView(R.id.bitmap_auto_image)
    ImageView bitmap_auto_image;
    @BindView(R.id.bitmap_auto)
    AutoRelativeLayout bitmap_auto;
    @BindView(R.id.invite_detail_image)
    ImageView invite_detail_image;
    @BindView(R.id.invite_detail_recy)
    RecyclerView invite_detail_recy;
    @BindView(R.id.invite_detail_auto)
    AutoRelativeLayout invite_detail_auto;
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R.id.gestureImageViewer)
    GestureImageViewer gestureImageViewer;
    private Bitmap bitmap;//下载的二维码图片
    private Bitmap viewBitmap;//view图片
    private String[] permiss = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Matched in onRequestPermissionsResult so only the storage request started from this screen
     * is handled.
     */
    private int REQUEST_CODE = 1002;
    private InviteBean inviteBean;
    private String photo_path;
    /**
     * Selected template index; set from the intent, changed by strip taps, and read by shareImg
     * when the poster is shared.
     */
    private int index;
    private InviteDetailsDialog inviteDetailsDialog;


    /**
     * Created on the main thread, so worker messages are handled where the share board may be
     * opened. msg.obj is null for both sendEmptyMessage failure paths and for an undecodable
     * stream; each of these shows a failure toast instead of a poster.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bitmap = (Bitmap) msg.obj;
            if (bitmap == null || viewBitmap == null) {
                ToastUtil.show("海报制作失败");
                return;
            }
            Bitmap poster = newBitmap(viewBitmap, bitmap);
            shareImg(poster, null);
        }

    };
    /**
     * Set when a share starts and consumed by onResume.
     */
    private Boolean isShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_details);
        // Because event is a sticky subscriber, a matching event posted before this point is
        // delivered as soon as the activity registers; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initBitmap();
    }

    private void initBitmap() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init() {
        super.init();
        // The position arrives as a String extra; a missing or non-numeric value makes
        // Integer.valueOf throw, and the number must be a valid index into the bean's templates.
        index = Integer.valueOf(getIntent().getStringExtra("position"));
        inviteBean = (InviteBean) getIntent().getSerializableExtra("bean");
        photo_path = getIntent().getStringExtra("photo_path");
        initImage(index);
        initRecy();
    }

    /**
     * Loads the same template image twice: with the rounded transform (argument 20) into
     * bitmap_auto_image, and plain into invite_detail_image.
     */
    public void initImage(int position) {
        Glide.with(InviteDetailsActivity.this).load(inviteBean.getTemplates().get(position).getInvite_image())
                .transform(new GlideRoundTransform(mContext, 20))
                .into(bitmap_auto_image);
        Glide.with(InviteDetailsActivity.this).load(inviteBean.getTemplates().get(position).getInvite_image())
                .into(invite_detail_image);
    }

    private void initRecy() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        invite_detail_recy.setLayoutManager(linearLayoutManager);
        // Declared final so the anonymous click listener below can call back into it.
        final InviteDetailAdapter inviteDetailAdapter = new InviteDetailAdapter(this);
        inviteDetailAdapter.setList(inviteBean.getTemplates());
        inviteDetailAdapter.setThisPosition(index);
        invite_detail_recy.setAdapter(inviteDetailAdapter);
        // On a tap, index, the adapter's highlight and both preview images all move to the tapped
        // template, so a later poster uses it.
        inviteDetailAdapter.setOnitemClickListner(new NewPayTimeAdapter.OnItemClickListner() {
            @Override
            public void onItemClick(int position) {
                index = position;
                inviteDetailAdapter.setThisPosition(position);
                inviteDetailAdapter.notifyDataSetChanged();
                initImage(position);
            }
        });
    }

    @NonNull
    @Override
    public InviteDetailsPresenter createPresenter() {
        return new InviteDetailsPresenter(this);
    }

    @OnClick({R.id.ib_back, R.id.invite_detail_text})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.invite_detail_text:
                if (checkMyPermission(permiss)) {
                    // viewBitmap must be captured before the download starts, because the handler
                    // combines it with the QR image once the download ends.
                    viewBitmap = getViewBitmap(bitmap_auto);
                    returnBitMap(inviteBean.getQrcode());
                } else {
                    PermissionUtil.setPremission(this, "需要存储权限才能制作海报哟。", permiss, REQUEST_CODE);
                }
                break;
        }
    }

    /**
     * Returns true for null or empty input; otherwise returns false at the first permission that
     * is not granted.
     */
    private boolean checkMyPermission(String[] requestPermissions) {
        if (requestPermissions != null && requestPermissions.length > 0) {
            for (String permiss : requestPermissions) {
                int checkPermission = ContextCompat.checkSelfPermission(this, permiss);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // Starting from length > 0 makes an empty result array count as denied, which leads to
            // the app-details prompt.
            boolean isAllGranted = grantResults.length > 0;
            for (int aGrantResult : grantResults) {
                if (aGrantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // Repeats the button's steps once both storage permissions are granted.
                viewBitmap = getViewBitmap(bitmap_auto);
                returnBitMap(inviteBean.getQrcode());

            } else {
                PermissionUtil.openAppDetails(this, "需要存储权限才能制作海报哟。");
            }
        }
    }

    /**
     * Stacks fg below bg on a new canvas as wide as bg. When the widths differ, fg is scaled to
     * bg's width with its aspect kept. With bg 720x1000 and fg 300x300, fg becomes 720x720 and the
     * result is 720x1720, with fg drawn at y=1000.
     */
    public static Bitmap newBitmap(Bitmap bg, Bitmap fg) {

        Bitmap bitmapCanvas = null;
        int bg_w = bg.getWidth(),

                bg_h = bg.getHeight();
        int fg_w = fg.getWidth(),
                fg_h = fg.getHeight();
        if (fg_w != bg_w) {
            // Integer arithmetic truncates: with bg_w 720 and fg 300x250, fg_h = 720*250/300 =
            // 600.
            fg_h = bg_w * fg.getHeight() / fg.getWidth();
            bitmapCanvas = Bitmap.createBitmap(bg_w, bg_h + fg_h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapCanvas);

            Bitmap fg_scale = resizeBitmap(fg, bg_w, fg_h);
            canvas.drawBitmap(bg, 0, 0, null);
            canvas.drawBitmap(fg_scale, 0, bg_h, null);

        } else {

            // Widths already match, so fg is drawn unscaled and the height is simply bg_h + fg_h.
            bitmapCanvas = Bitmap.createBitmap(bg_w, bg_h + fg_h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapCanvas);

            canvas.drawBitmap(bg, 0, 0, null);
            canvas.drawBitmap(fg, 0, bg_h, null);

        }
        return bitmapCanvas;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {

        // Scale factors are target size over source size, such as 720/300 = 2.4; createBitmap with
        // the matrix then produces a bitmap of about newWidth x newHeight, filtered because of the
        // true flag.
        float scaleX = newWidth / (float) bitmap.getWidth();
        float scaleY = newHeight / (float) bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;

    }

    /**
     * Renders the view through its drawing cache and returns a copy, or null if no cache could be
     * built. The view's caching flag and cache background color are restored afterwards.
     */
    private Bitmap getViewBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        // A cache built with a nonzero background color would keep that color, so it is destroyed
        // to force a rebuild with background 0.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // Copied because the cache bitmap is released by destroyDrawingCache on the next line.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Fetches and decodes the image on a new thread and reports the result to handler, either the
     * bitmap or an empty message on failure.
     */
    public Bitmap returnBitMap(String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;// 创建URL.
                try {
                    myFileUrl = new URL(imageUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                    return;
                }
                try {
                    // 打开HttpURLConnection.
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();// 连接
                    InputStream is = conn.getInputStream();// 取得返回的数据流
                    Bitmap bitmap = BitmapFactory.decodeStream(is);// 将数据流转换为bitmap图片
                    Log.i("GPRQ", bitmap + "");
                    Message message = Message.obtain();
                    message.obj = bitmap;
                    // The stream is closed before the message is sent. An IOException from close
                    // is reported to the handler as a failure.
                    is.close();// 关闭流
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
        // Returns whatever the bitmap field holds when the thread is started; the downloaded image
        // reaches the screen only through the handler.
        return bitmap;
    }

    @Override
    protected void setStatusbarColor() {
        // Makes the status bar translucent over app_title, then pushes the toolbar down so it is
        // not covered.
        StatusBarUtil.setTranslucentForImageViewNormal(this, 0, findViewById(R.id.app_title));
        setOffsetViewParams(toolBar);
    }

    /**
     * Adds the status-bar height to the existing top margin, so each call shifts the view down by
     * that height again.
     */
    private void setOffsetViewParams(View view) {
        if (view != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin + StatusBarUtil.getStatusBarHeight(this), params.rightMargin, params.bottomMargin);
        }
    }

    @Override
    public void addSuccess() {
        // Builds a new dialog on every call rather than reusing inviteDetailsDialog.
        inviteDetailsDialog = new InviteDetailsDialog(this, R.style.dialog_notitle4);
        inviteDetailsDialog.show();
    }

    private void shareImg(Bitmap url, String title) {
        // Reports the current template's use before the share board opens, whether or not the user
        // finishes sharing.
        presenter.inviteUse(inviteBean.getTemplates().get(index).getInvite_id());
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);

        UMImage imagelocal = new UMImage(mContext, url);
        // Asks the share library to shrink the image by quality rather than by dimensions.
        imagelocal.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // The next onResume calls addGold once and clears isShare, on top of the call in
                // onResult.
                isShare = true;
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.show("分享成功");
                // Awards 5 under the invite-reward label once the share library reports success.
                presenter.addGold("有奖邀请", "5");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.show("分享失败:" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.show("取消分享");
            }
        };
        // Opens a share board with four targets and no page indicator; the callbacks above handle
        // the outcome.
        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(imagelocal)
                .setCallback(umShareListener).open(config);

    }

    /**
     * Runs on the main thread because it updates gestureImageViewer.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(EventBean bean) {
        // Ignores events with any other flag, and those are left in the sticky store.
        if ("bitmap".equals(bean.getFlag())) {
            Bitmap bitmap = (Bitmap) bean.getObj();
            gestureImageViewer.setImageBitmap(bitmap);
            // Removes the handled sticky event so it is not delivered again on a later register.
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes the flag set in onStart, so one share start leads to one award here.
        if (isShare) {
            isShare = false;
            presenter.addGold("有奖邀请", "5");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
