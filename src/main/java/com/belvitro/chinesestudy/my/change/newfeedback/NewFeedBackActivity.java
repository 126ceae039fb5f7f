/*
 * Feedback screen: the user types text, attaches up to five pictures and submits; it also offers a
 * help phone number, a copyable contact id with a QR code, and a launch of the WeChat app. Picked
 * images are re-encoded as JPEG files in a cache folder, and their paths fill mArticleImageList,
 * which is the grid adapter's data. Text without images goes straight to presenter.suggest. With
 * images, uploadImgs sends the files, and each uploadImageSuccess adds a returned path to
 * imagePath; once the counts match, suggestImage sends the text with those paths. success then
 * resets the form and every image list.
 */
package com.belvitro.chinesestudy.my.change.newfeedback;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.ImageUtil;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.my.change.newfeedback.magnify.MagnifyImageActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.Result;

/**
 * 建议反馈
 */
@Route(path = "/my/feedback/feedback")
public class NewFeedBackActivity  extends BaseActivity<RelativeLayout,NewFeedBackBean,NewFeedBackView,NewFeedPresenter> implements NewFeedBackView{


    public static final int REQUEST_READ_PERM = 102;

    /**
     * Request code for a camera result whose extras carry a Bitmap under "data".
     */
    private static final int REQUEST_CAMERA = 10010;

    /**
     * Request code given to the image selector; onActivityResult matches it to read
     * "select_result".
     */
    private static final int REQUEST_IMAGE = 10086;



    /**
     * Visible when three or more images are attached and gone below three; onDelet and both image
     * branches of onActivityResult apply this rule.
     */
    @BindView(R.id.ai_uploading_con_view_bottom)
    View ai_uploading_con_view_bottom ;

    private PhotoSelAdapter mArticleImageAdapter ;

    /**
     * Picker set up in init with a camera entry, multi-select and a cap of five; the cap is
     * lowered before each launch.
     */
    private MultiImageSelector selector;

    /** 图片的存放地址 */
    private List<String> mArticleImageList ;

    /**
     * Entries here survive re-picks: each pick result rebuilds the local paths and then re-appends
     * this list, and the picker's cap is reduced by its size.
     */
    List<String> mArticleNetWorkImageList = null;
    /**
     * Folder ending in /artcicle/ under the external cache dir where re-encoded JPEGs are written;
     * mTempFile points at that folder.
     */
    private String savePath ;
    private File mTempFile ;
    /**
     * Output file for the image being written at the moment; a new one is made for each image.
     */
    private File tempFile = null;
    /**
     * Last selector result, passed back through origin so the picker reopens with the same items
     * already chosen.
     */
    private ArrayList<Result> mSelectPath;

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private int REQUEST_CODE = 1002;

    private String[] permiss = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};


    @BindView(R.id.ib_back)
    RelativeLayout ib_back;


    @BindView(R.id.new_feed_edtext)
    EditText new_feed_edtext;


    @BindView(R.id.new_feed_text_go)
    TextView new_feed_text_go;

    @BindView(R.id.new_feed_image_phone)
    ImageView new_feed_image_phone;

    @BindView(R.id.new_feed_image_add)
    ImageView new_feed_image_add;

    @BindView(R.id.new_feed_con_content_gridview)
    ScrollGridView scrollGridView;


    private String helper_phone;

    private String helper_wechat;

    @BindView(R.id.toolBar)
    RelativeLayout toolBar;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_feed_back);


    }

    /**
     * Server paths returned by image uploads, added as each callback arrives; cleared before each
     * upload round and on success.
     */
    private List<String> imagePath;

    @Override
    protected void init() {
        super.init();

        // The adapter below is given this same mArticleImageList instance, so later code has to
        // change the list in place rather than replace it.
        imagePath=new ArrayList<>();
        mArticleImageList=new ArrayList<String>();
        mArticleNetWorkImageList=new ArrayList<String>();

        selector=MultiImageSelector.create(mContext);

        selector.showCamera(true);
        // Five is the overall cap; the item click lowers it by the number of network images, so
        // two network images leave three picks.
        selector.count(5);
        selector.multi();


        // 获取缓存的地址
        savePath = BaseApplication.getAppContext().getExternalCacheDir()+"/artcicle/";
        mTempFile = new File(savePath);
        // Creates the whole folder chain if it is missing, so the FileOutputStreams in
        // onActivityResult have a directory to write into.
        if(!mTempFile.exists()){
            mTempFile.mkdirs();
        }

        scrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty list, or a position equal to the size (one past the last image), opens
                // the picker; any other position previews that image. With 2 images, positions 0
                // and 1 preview and position 2 picks.
                if (mArticleImageList == null || mArticleImageList.size() == 0 ||
                        mArticleImageList.size() == position) {
                    if (SDCardUtils.ExistSDCard()) {
                        selector.count(5 - mArticleNetWorkImageList.size());

                        selector.origin(mSelectPath);
                        selector.start((Activity) mContext, REQUEST_IMAGE);
                    } else {
                        ToastUtil.show("SD卡不存在");
                    }
                } else {
                    Intent intent = new Intent(NewFeedBackActivity.this, MagnifyImageActivity.class);
                    // Position is sent as a String, for example "1", and the whole path list goes
                    // as a Serializable.
                    intent.putExtra("position", position + "");
                    intent.putExtra("list", (Serializable) mArticleImageList);
                    startActivity(intent);
                }

            }
        });

        // The adapter is built once over mArticleImageList itself, so after any change to that
        // list, notifyDataSetChanged is enough to show it.
        if (mArticleImageAdapter == null) {
            mArticleImageAdapter = new PhotoSelAdapter(mContext, mArticleImageList);
            mArticleImageAdapter.setOnDeleteListener(new PhotoSelAdapter.OnDeleteListener() {
                @Override
                public void onDelet(int position) {
                    // The path is dropped from the network list by value first, so the next
                    // re-append in onActivityResult does not bring it back.
                    if(mArticleNetWorkImageList.contains(mArticleImageList.get(position))) {
                        mArticleNetWorkImageList.remove(mArticleImageList.get(position));
                    }
                    mArticleImageList.remove(position);
                    if (mArticleImageList.size() > 3 || mArticleImageList.size() == 3) {
                        ai_uploading_con_view_bottom.setVisibility(View.VISIBLE);
                    } else {
                        ai_uploading_con_view_bottom.setVisibility(View.GONE);
                    }
                    // Relies on mSelectPath indices lining up with mArticleImageList, so the next
                    // picker launch pre-selects only the remaining items.
                    if(mSelectPath != null && mSelectPath.size() != 0) {
                        mSelectPath.remove(position);
                    }
                    mArticleImageAdapter.notifyDataSetChanged();
                }
            });
            scrollGridView.setAdapter(mArticleImageAdapter);
        } else {
            mArticleImageAdapter.notifyDataSetChanged();
        }
        mArticleImageAdapter.setOnMagnifyListener(new PhotoSelAdapter.OnMagnifyListener() {
            @Override
            public void onmagnify(int position) {

            }
        });

    }

    @Override
    public void setData(NewFeedBackBean newFeedBackBean) {


        helper_phone=newFeedBackBean.getHelper_phone();

        helper_wechat=newFeedBackBean.getHelper_wechat();

        // The QR code loads into new_feed_image_add, the same view that copies the contact id when
        // tapped.
        Glide.with(this).load(newFeedBackBean.getHelper_qrcode()).into(new_feed_image_add);

    }




    @OnClick({R.id.ib_back,R.id.new_feed_text_go,R.id.new_feed_image_phone,R.id.new_feed_image_add})
    public void onclick(View view){

        switch (view.getId()){

            case R.id.new_feed_image_phone:

                try{
                    // ACTION_DIAL only opens the dialer with the number filled in, so it does not
                    // place a call; any exception, such as having no dialer, is silently ignored.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +helper_phone)));

                }catch (Exception e){

                }
                break;
            case R.id.new_feed_image_add:

                android.content.ClipboardManager cmb = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

                // The contact id goes to the clipboard with a null label before the app launch is
                // tried, so the copy happens even when the launch is refused.
                cmb.setPrimaryClip(ClipData.newPlainText(null,helper_wechat));

                ToastUtil.show("复制成功");


                IWXAPI api = WXAPIFactory.createWXAPI(this,"WECHAT_APP_ID");

                api.registerApp("WECHAT_APP_ID");

                // 微信是否已安装且版本满足要求
                boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                // The app is opened only when the SDK reports a supported API level at or above
                // the fixed threshold; otherwise a toast asks the user to install it.
                if (isPaySupported) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));

                }else{
                    ToastUtil.show("亲，请先安装微信");
                }

                break;

            case R.id.new_feed_text_go:

                // Empty text blocks submission, whether or not images are attached.
                if(StringUtils.isEmpty(new_feed_edtext.getText().toString())){
                    ToastUtil.show("请填写内容");
                }else{

                    // Without images one call submits; with images, submission waits until
                    // uploadImageSuccess has one returned path for each image.
                    if(mArticleImageList.size()==0){
                        presenter.suggest(new_feed_edtext.getText().toString());
                    }else{
                        // Clearing first makes the size comparison in uploadImageSuccess count
                        // only this upload round.
                        imagePath.clear();
                        presenter.uploadImgs(mArticleImageList);
                    }


                }
                break;

            case R.id.ib_back:
                finish();
                break;
        }
    }




    @Override
    public void loadData(boolean pullToRefresh) {


        // Fetches the help contact data that setData later shows.
        presenter.getFeedBack(pullToRefresh);

    }

    @Override
    public void success() {

        // Clears the text and every image list and refreshes the grid; mSelectPath is cleared too,
        // so the next picker opens with nothing pre-selected.
        new_feed_edtext.setText("");


        if(imagePath!=null&&imagePath.size()!=0){

            imagePath.clear();
        }
        if(mArticleImageList!=null&&mArticleImageList.size()!=0){

            mArticleImageList.clear();
        }
        if(mArticleNetWorkImageList!=null&&mArticleNetWorkImageList.size()!=0){

            mArticleNetWorkImageList.clear();
        }

        mArticleImageAdapter.notifyDataSetChanged();


        if(mSelectPath!=null&&mSelectPath.size()!=0){

            mSelectPath.clear();
        }

        ToastUtil.show("非常感谢您对我们的贡献！");



    }

    @Override
    public void uploadImageSuccess(FeedImageBean fileBean) {

        imagePath.add(fileBean.getImgpath());

        // Sends once the number of returned paths equals the number attached, for example on the
        // third callback of three; until then each callback only collects.
        if(imagePath.size()==mArticleImageList.size()){

            String[] paths=imagePath.toArray(new String[imagePath.size()]);

            presenter.suggestImage(new_feed_edtext.getText().toString(),paths);
        }

    }

    @Override
    @NonNull
    public NewFeedPresenter createPresenter() {
        return new NewFeedPresenter();
    }


    @Override
    protected void onStart() {
        super.onStart();

        // The top margin is set to the status bar height, so a 24 px bar gives a 24 px margin;
        // setMargins replaces the value, so repeated onStart calls do not add up.
        int height= StatusBarNavigationBarUtils.getStatusBarHeight(this);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();

        params.setMargins(0,height,0,0);//4个参数按顺序分别是左上右下
        toolBar.setLayoutParams(params);

    }


    @Override
    protected void setStatusbarColor(){
        // Below API 19 only the color is set. From 19, two manufacturers matched by
        // Build.MANUFACTURER get light mode 1 or 2, other devices on API 23 or later get mode 3,
        // and the rest get colorPrimary with no light mode.
        if(Build.VERSION.SDK_INT >= 19) {

            if("Xiaomi".equals(Build.MANUFACTURER)){

                StatusBarUtil.setColor(this, getResources().getColor(R.color.color_f6f),0);
                CommonUtil.StatusBarLightMode(this,1);
            }else if("MEIZU".equals(Build.MANUFACTURER)){
                StatusBarUtil.setColor(this, getResources().getColor(R.color.color_f6f),0);
                CommonUtil.StatusBarLightMode(this,2);
            }else

            //6.0以上

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.color_f6f),0);
                CommonUtil.StatusBarLightMode(this,3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary),0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.color_f6f),0);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picked path is decoded with the 750 by 1330 bounds given to decodeUri and
        // re-encoded at JPEG quality 90 into a new cache file. The list is rebuilt from these
        // files, followed by the network images.
        if (requestCode == REQUEST_IMAGE) {

            if(data!=null) {
                // Replacing mSelectPath keeps it in step with the rebuilt list, for later deletes
                // and for origin on the next launch.
                mSelectPath = (ArrayList<Result>) data.getSerializableExtra("select_result");
                // Cleared because the new selection replaces the old one rather than adding to it.
                mArticleImageList.clear();
                for (Result result : mSelectPath) {
                    // The name is tbx_, then two DateUtil renderings of the current time, then
                    // .jpg.
                    tempFile = new File(mTempFile, "tbx_" + DateUtil.getBirthtime(System.currentTimeMillis() / 1000 + "") + "_" + DateUtil.getTime(System.currentTimeMillis()) + ".jpg");
                    BufferedOutputStream bos = null;
                    try {
                        Bitmap bitmap = ImageUtil.decodeUri(mContext, Uri.parse("file://" + result.path), 750, 1330);
                        // The path is added only after decodeUri returns, so a decode exception
                        // leaves this image out of the list.
                        mArticleImageList.add(tempFile.getAbsolutePath());
                        bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                        bos.flush();
                    } catch (Exception e) {
                        ToastUtil.show("获取图片失败");
                        e.printStackTrace();
                    } finally {
                        if (bos != null) {
                            // Close errors are only logged, so one bad file does not stop the loop
                            // over the selection.
                            try { bos.close(); } catch (Exception e) { e.printStackTrace(); }
                        }
                    }
                }
                // The threshold counts only local files, because the network images are appended
                // after this check.
                if (mArticleImageList.size() > 3 || mArticleImageList.size() == 3) {
                    ai_uploading_con_view_bottom.setVisibility(View.VISIBLE);
                } else {
                    ai_uploading_con_view_bottom.setVisibility(View.GONE);
                }
                mArticleImageList.addAll(mArticleNetWorkImageList);
                mArticleImageAdapter.notifyDataSetChanged();
            }
        } else if(requestCode == REQUEST_CAMERA){ //获取摄像头页面返回
            // The camera Bitmap under "data" is saved at JPEG quality 100 and appended to the
            // existing list rather than replacing it.
            Bundle bundle = data.getExtras();
            if(bundle != null){
                tempFile = new File(mTempFile, "tbx_" + DateUtil.getBirthtime(System.currentTimeMillis() / 1000 + "") + "_" + DateUtil.getTime(System.currentTimeMillis()) + ".jpg");
                Bitmap bitmap = (Bitmap) bundle.get("data");
                BufferedOutputStream bos = null;
                try {

                    mArticleImageList.add(tempFile.getAbsolutePath());
                    bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } catch (Exception e) {
                    ToastUtil.show("获取图片失败");
                    e.printStackTrace();
                } finally {
                    if (bos != null) {
                        try { bos.close(); } catch (Exception e) { e.printStackTrace(); }
                    }
                }
                if(mArticleImageList.size() > 3 || mArticleImageList.size() == 3) {
                    ai_uploading_con_view_bottom.setVisibility(View.VISIBLE);
                }else {
                    ai_uploading_con_view_bottom.setVisibility(View.GONE);
                }
                mArticleImageList.addAll(mArticleNetWorkImageList);
                mArticleImageAdapter.notifyDataSetChanged();
        }

        }else if(resultCode==10032){

            // Any request that returns result code 10032 closes this screen and answers its own
            // caller with 10033.
            setResult(10033);

            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == REQUEST_CODE){
            // Counts as granted only if every entry in grantResults is PERMISSION_GRANTED; the
            // loop stops at the first refusal.
            boolean isAllGranted = true;
            for(int gra : grantResults){
                if(gra != PackageManager.PERMISSION_GRANTED){
                    isAllGranted = false;
                    break;
                }
            }
            if(isAllGranted){
                selector.start((Activity)mContext, REQUEST_IMAGE);
            }else{
                // On refusal, openAppDetails gets a message asking for camera and storage access.
                PermissionUtil.openAppDetails(this, "需要相机权限和相册存储功能才能上传图片哟。");
            }
        }
    }

    /**
     * Returns true when every listed permission is already granted, and also for a null or empty
     * array; it stops at the first missing permission.
     */
    private boolean checkMyPermission(String[] permiss){

        if(permiss != null && permiss.length > 0){
            boolean allGranted = true;
            for(String per : permiss){
                int isGran = ContextCompat.checkSelfPermission(this, per);
                if(isGran != PackageManager.PERMISSION_GRANTED){
                    allGranted = false;
                    break;
                }
            }
            return allGranted;
        }else{
            return true;
        }


    }
}
