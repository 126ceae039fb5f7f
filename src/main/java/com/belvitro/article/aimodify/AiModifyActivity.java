/*
 * Shows a user's AI correction page: a header with avatar, name and usage figures, above a paged,
 * pull-to-refresh list of articles. loadData asks the presenter for both; the presenter answers
 * through setData for the header and through getDataRecy, recyerror and recyno for the list. page,
 * mData and aiModifyRecyAdapter are shared paging state that pull-to-refresh, EventBus events and
 * deletion all reset. mData is created in init, so list callbacks rely on init having run. The
 * buttons lead to the upload, share, trial and purchase screens.
 */
package com.belvitro.article.aimodify;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.article.R;
import com.belvitro.article.R2;
import com.belvitro.article.TSwipeRefreshLayout;
import com.belvitro.article.aimodify.detail.AiDetailActivity;
import com.belvitro.article.aimodify.uploading.AiModifyRecyBean;
import com.belvitro.article.aimodify.uploading.AiUploadingActivity;
import com.belvitro.article.privilege.PrivilegeActivity;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/article/aimodify/AiModifyActivity")
public class AiModifyActivity extends BaseActivity<ConstraintLayout,AiModifyBean,AiModifyView, AiModifyPresenter>implements AiModifyView {
    @BindView(R2.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R2.id.activity_ai_text_name)
    TextView activity_ai_text_name;
    @BindView(R2.id.activity_ai_image_conver)
    ImageView activity_ai_image_conver;
    @BindView(R2.id.activity_ai_text_number)
    TextView activity_ai_text_number;
    @BindView(R2.id.activity_ai_text_score)
    TextView activity_ai_text_score;
    @BindView(R2.id.activity_ai_text_total)
    TextView activity_ai_text_total;
    @BindView(R2.id.activity_ai_no_text_totalnum)
    TextView activity_ai_no_text_totalnum;
    @BindView(R2.id.activity_ai_recy)
    RecyclerView activity_ai_recy;
    @BindView(R2.id.ctivity_ai_refresh_layout)
    TSwipeRefreshLayout ctivity_ai_refresh_layout;
    @BindView(R2.id.activity_ai_lin_neirong_con_no)
    RelativeLayout activity_ai_lin_neirong_con_no;
    @BindView(R2.id.activity_ai_lin_neirong_con_yes)
    LinearLayout activity_ai_lin_neirong_con_yes;
    @BindView(R2.id.activity_ai_error)
    RelativeLayout activity_ai_error;
    @BindView(R2.id.activity_ai_lin_text_uploading)
    TextView activity_ai_lin_text_uploading;
    @BindView(R2.id.activity_ai_lin_text_share)
    TextView activity_ai_lin_text_share;
    @BindView(R2.id.activity_ai_text_shiyong)
    TextView activity_ai_text_shiyong;
    @BindView(R2.id.activity_ai_lin_wei)
    LinearLayout activity_ai_lin_wei;
    @BindView(R2.id.ai_modify_privilege_text_no)
    TextView ai_modify_privilege_text_no;
    @BindView(R2.id.ai_modify_privilege_text_yes)
    TextView ai_modify_privilege_text_yes;
    /**
     * Set by setData; the upload button reads isAipower from it to choose between the upload
     * screen and the privilege dialog.
     */
    private AiModifyBean aiModifyBean;
    /**
     * One-based page number sent to the presenter as a string; load-more increments it, while
     * refresh, events and deletion set it back to 1.
     */
    private int page = 1;
    /**
     * Null means the next getDataRecy builds a new adapter and layout manager rather than
     * rebinding the old one.
     */
    private AiModifyRecyAdapter aiModifyRecyAdapter;
    /**
     * Backing list handed to the adapter; click positions from the list index straight into it.
     */
    private List<AiModifyRecyBean> mData;

    /**
     * Also acts as a marker: the item listeners are registered only while this is still null,
     * which happens once.
     */
    private TipDialog tipDialog;
    /**
     * Position awaiting delete confirmation, kept because the dialog callback and deleteSuccess
     * run later than the click.
     */
    private int index;
    private  String[] permiss = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * onRequestPermissionsResult acts only on results carrying this code.
     */
    private int REQUEST_CODE = 1002;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_modify);
    }

    @NonNull
    @Override
    public AiModifyPresenter createPresenter() {
        return new AiModifyPresenter();
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
        mData = new ArrayList<>();
        ctivity_ai_refresh_layout.setColorSchemeResources(R.color.refresh1, R.color.refresh2,R.color.refresh3, R.color.refresh4);
        // A pull discards the old list and adapter together, because the adapter holds a reference
        // to the old list; page 1 then rebuilds both.
        ctivity_ai_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                aiModifyRecyAdapter = null;
                mData = new ArrayList<>();
                loadData(true);
            }
        });
    }

    /**
     * Fills the header from the presenter's result and stops the refresh spinner.
     */
    @Override
    public void setData(AiModifyBean aiModifyBean) {
        this.aiModifyBean = aiModifyBean;
        ctivity_ai_refresh_layout.setRefreshing(false);
        activity_ai_text_name.setText(aiModifyBean.getName());
        Glide.with(this).load(aiModifyBean.getHeaderimg()).transform(new GlideCircleTransform(mContext)).into(activity_ai_image_conver);
        if (aiModifyBean.isAipower()){
            ai_modify_privilege_text_no.setVisibility(View.GONE);
            ai_modify_privilege_text_yes.setVisibility(View.GONE);
        }else{
            ai_modify_privilege_text_yes.setVisibility(View.GONE);
            ai_modify_privilege_text_no.setVisibility(View.GONE);
        }
        // Nonzero nums, e.g. 3, shows the statistics panel with number, score and word total; zero
        // shows the empty panel with powernum and the free-trial button.
        if (aiModifyBean.getNums() != 0){
            activity_ai_lin_neirong_con_no.setVisibility(View.GONE);
            activity_ai_lin_neirong_con_yes.setVisibility(View.VISIBLE);
            activity_ai_text_number.setText(aiModifyBean.getNums()+"");
            activity_ai_text_score.setText(aiModifyBean.getScore()+"");
            activity_ai_text_total.setText(aiModifyBean.getWords()+"");
            activity_ai_text_shiyong.setVisibility(View.GONE);
            activity_ai_lin_wei.setVisibility(View.VISIBLE);
        }else{
            activity_ai_lin_neirong_con_yes.setVisibility(View.GONE);
            activity_ai_lin_neirong_con_no.setVisibility(View.VISIBLE);
            activity_ai_no_text_totalnum.setText(aiModifyBean.getPowernum()+"");
            activity_ai_lin_wei.setVisibility(View.GONE);
            activity_ai_text_shiyong.setVisibility(View.VISIBLE);
            activity_ai_text_shiyong.setText("免费试用 1 次");
        }
    }

    /**
     * Appends one page of items to mData and shows it; a null list means there are no more pages.
     */
    @Override
    public void getDataRecy(List<AiModifyRecyBean> list) {
        activity_ai_error.setVisibility(View.GONE);
        activity_ai_recy.setVisibility(View.VISIBLE);
        // Guarded so that repeated pages do not stack extra touch listeners, each of which would
        // fire on a single tap.
        if (tipDialog == null) {
        activity_ai_recy.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AiModifyActivity.this, AiDetailActivity.class);
                intent.putExtra("articleId",mData.get(position).getArticleId());
                startActivity(intent);
            }
        });
        tipDialog = new TipDialog(this, R.style.dialog_notitle4,"确认","取消");
        activity_ai_recy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The confirm listener is replaced on every child click, so only the latest
                // position is deleted when confirmed.
                index = position;
                tipDialog.show();
                tipDialog.hideTitle();
                tipDialog.setTip("范文删除后无法恢复哦");
                tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                    @Override
                    public void onClickListening(TipDialog dialog) {
                        presenter.deleteItem(mData.get(index).getArticleId());
                    dialog.dismiss();}
                });
            }
        });
        }
        if (list != null){
            mData.addAll(list);
        }
        // First page after a reset: the load-more callback requests page + 1, e.g. page 1 becomes
        // 2, and its result comes back through this same method.
        if (aiModifyRecyAdapter == null) {
            activity_ai_recy.setLayoutManager(new LinearLayoutManager(this));
            aiModifyRecyAdapter = new AiModifyRecyAdapter(R.layout.recy_ai_modify, mData);
            aiModifyRecyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    page++;
                    presenter.getAiModifyRecy(true, page+"", false);
                }
            }, activity_ai_recy);
            activity_ai_recy.setAdapter(aiModifyRecyAdapter);
            // Turns load-more off when the first page does not fill the screen, so it is not
            // triggered immediately.
            aiModifyRecyAdapter.disableLoadMoreIfNotFullPage();

        }else{
            // Later pages rebind the same mData, which already holds the newly appended items.
            aiModifyRecyAdapter.setNewData(mData);
            aiModifyRecyAdapter.notifyDataSetChanged();
        }
        // A page with data leaves load-more armed for the next page; a null page shows the end
        // footer and disables further loading.
        if (list != null) {
            aiModifyRecyAdapter.loadMoreComplete();
            aiModifyRecyAdapter.setEnableLoadMore(true);
        } else {
            aiModifyRecyAdapter.loadMoreEnd();
            aiModifyRecyAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Drops the confirmed item locally instead of reloading. page goes back to 1, so the next
     * load-more asks for page 2.
     */
    @Override
    public void deleteSuccess() {
        ToastUtil.show("删除成功");
        page = 1;
        mData.remove(index);
        aiModifyRecyAdapter.setNewData(mData);
        // Once the last item is gone, page 1 is requested again so the presenter can report the
        // empty state through recyno.
        if (mData.size() == 0){
            presenter.getAiModifyRecy(false, page+"", false);
        }
    }

    /**
     * Ends paging after a failed list request; this needs aiModifyRecyAdapter to exist already.
     */
    @Override
    public void recyerror() {
        aiModifyRecyAdapter.loadMoreEnd();
        aiModifyRecyAdapter.setEnableLoadMore(false);
    }

    /**
     * Replaces the list with the empty view; the next getDataRecy switches them back.
     */
    @Override
    public void recyno() {
        activity_ai_recy.setVisibility(View.GONE);
        activity_ai_error.setVisibility(View.VISIBLE);
    }

    /**
     * Matches against R ids while the annotation uses R2 ids, as ButterKnife requires in library
     * modules.
     */
    @OnClick({R2.id.ib_back,R2.id.activity_ai_lin_text_uploading,R2.id.activity_ai_lin_text_share,R2.id.activity_ai_text_shiyong,R2.id.ai_modify_privilege_text_no,R2.id.ai_modify_privilege_text_yes})
    public void onclick(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }else if (view.getId() == R.id.activity_ai_lin_text_uploading){
            // Relies on setData having run, since aiModifyBean is null until then.
            if (aiModifyBean.isAipower()){
                startActivity(new Intent(AiModifyActivity.this, AiUploadingActivity.class));
            }else{
                new AiPrivilegeDialog( AiModifyActivity.this,R.style.dialog_notitle4).show();
            }
        }else if (view.getId() == R.id.activity_ai_lin_text_share){
            shareQuestion();
        }else if (view.getId() == R.id.activity_ai_text_shiyong){
            Intent intent = new Intent(AiModifyActivity.this, AiUploadingActivity.class);
            // The extra marks the upload screen as a trial run.
            intent.putExtra("articleIstry","articleIstry");
            startActivity(intent);
        }else if(view.getId() == R.id.ai_modify_privilege_text_no){
            // Both privilege buttons route the same way: the stored flag "isqudao" equal to "1"
            // opens PrivilegeActivity; any other value, including absent, opens the "/pay/pay"
            // route with a "modify" extra.
            if ("1".equals(SharedObj.getString(AiModifyActivity.this,"isqudao",null))){
                startActivity(new Intent(AiModifyActivity.this,PrivilegeActivity.class));
            }else{
                ARouter.getInstance().build("/pay/pay").withString("modify","modify").navigation();
            }
        }else if(view.getId() == R.id.ai_modify_privilege_text_yes){
            if ("1".equals(SharedObj.getString(AiModifyActivity.this,"isqudao",null))){
                startActivity(new Intent(AiModifyActivity.this,PrivilegeActivity.class));
            }else{
                ARouter.getInstance().build("/pay/pay").withString("modify","modify").navigation();
            }
        }
    }

    /**
     * Issues two independent requests, header and list page, with the current page value.
     */
    @Override
    public void loadData(boolean isRefresh) {
        presenter.getAiModify(isRefresh);
        presenter.getAiModifyRecy(isRefresh,page+"",false);
    }

    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        StatusBarUtil.setTransparent(this);
    }

    /**
     * Runs on the main thread because it rebuilds views; registration in init is paired with
     * unregistering in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean eventBean){
        // "aiUploading" and "getno" both do a full reset like pull-to-refresh.
        if ("aiUploading".equals(eventBean.getFlag())) {
            page = 1;
            aiModifyRecyAdapter = null;
            mData = new ArrayList<>();
            loadData(true);
        }else if ("getno".equals(eventBean.getFlag())){
            page = 1;
            aiModifyRecyAdapter = null;
            mData = new ArrayList<>();
            loadData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens a share board for QQ, QZone, WeChat and WeChat Moments with a web link built from
     * Constants.Url.AI_SHARE and the app logo as thumbnail; the outcome is only reported by toast.
     */
    private  void shareQuestion() {
        UMImage thumb =  new UMImage(this, R.mipmap.logoclient);
        UMWeb web = new UMWeb(String.format(Constants.Url.AI_SHARE));
        web.setTitle("AI智能+名师一字一句批改，作文巧提分");//标题
        web.setDescription("手机一拍，作文秒改");//描述
        web.setThumb(thumb);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.show("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.show("分享失败"+t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.show("取消分享");
                    }
                }).open(config);
    }
    /** * 检测是否已经授权该权限权限 * @return true：已经拥有该权限； false：没有改权限 */
    private boolean checkMyPermission(String[] requestPermissions) {
        // A null or empty array counts as fully granted; otherwise the first permission not
        // granted returns false.
        if (requestPermissions != null && requestPermissions.length > 0) {
            //遍历需要检测的权限集合
            for (String permission : requestPermissions) {
                // 检测是否有该权限
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        // 表示已拥有所有权限
        return true;}
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
        // Shares only if every result is granted; an empty grantResults leaves hasgranted true and
        // also shares.
        if (requestCode == REQUEST_CODE){boolean hasgranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    hasgranted = false;
                    break;}}
            if (hasgranted) {
                shareQuestion();}else{
                // On any denial, sends the user to the app settings page with an explanation
                // instead of asking again.
                PermissionUtil.openAppDetails(this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");}}}
}
