/*
 * Shows the page for applying as a featured teacher. The back button closes it, the apply button
 * opens FillTeacherActivity for a result, and the invite button opens a share board for an
 * invitation link. When the form returns result code 10100, this screen hands 10111 to its own
 * caller and finishes; every result is also forwarded to UMShareAPI so share callbacks can finish.
 * onStart moves the title bar below the status bar before going fullscreen, and changeStatusBar
 * keeps the root clear of any navigation bar.
 */
package com.belvitro.questions.apply;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.R;
import com.belvitro.questions.R2;
import com.belvitro.questions.apply.fill.FillTeacherActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class ApplyHomeActivity extends BaseActivityN {
	@BindView(R2.id.total)
	RelativeLayout total;
	@BindView(R2.id.app_title)
	AutoRelativeLayout appTitle;
    @BindView(R2.id.tv_title)
    TextView tv_title;
	@BindView(R2.id.applyhome_apply)
	TextView applyhome_apply;
	@BindView(R2.id.applyhome_summon)
	TextView applyhome_summon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questions_activity_applyhome);
		setStatusbarColor();
        tv_title.setText("名师申请");
	}

	/**
	 * Uses an if chain over R ids because in a library module those ids are not constants; for the
	 * same reason the annotations use R2.
	 */
	@OnClick({R2.id.ib_back,R2.id.applyhome_apply,R2.id.applyhome_summon})
	public void click(View view){
		if (view.getId() == R.id.ib_back) {
			onBackPressed();
		}else if (view.getId()==R.id.applyhome_apply){
			// Request code 1 is never checked later, because onActivityResult reacts only to the
			// result code.
			startActivityForResult(new Intent(this,FillTeacherActivity.class),1);
		}else if (view.getId()==R.id.applyhome_summon){
			shareTopTeacher();
		}
	}

	/**
	 * 分享页面，名师申请
	 */
	private void  shareTopTeacher(){
		UMImage image =new UMImage(this, R.mipmap.question_share_teacher);//资源文件
		UMWeb web = new UMWeb(String.format(Constants.Url.SHARETOPTEACHER));
		web.setTitle("您有一封【名师邀请函】待领取！");//标题
		web.setDescription("语文同步学诚邀老师入驻，为全国学子答疑解惑");//描述
		web.setThumb(image);
		ShareBoardConfig config = new ShareBoardConfig();
		config.setIndicatorVisibility(false);
		// Limits the board to four targets and reports the outcome through toasts. onStart is left
		// empty, so nothing is shown when sharing begins.
		new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
				.withMedia(web)
				.setCallback(new UMShareListener() {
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


					@Override
					public void onStart(SHARE_MEDIA share_media) {

					}
				}).open(config);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Calls setResult before finish so the code reaches the caller. Execution still falls
		// through, so the result is forwarded below even after finishing.
		if (resultCode==10100){
			setResult(10111);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
		com.umeng.socialize.UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		int statusHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);//获取状态栏高度
		// The cast assumes appTitle sits inside a RelativeLayout; any other parent would throw
		// ClassCastException here.
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) appTitle.getLayoutParams();
		rl.setMargins(0, statusHeight, 0, 0);
		appTitle.setLayoutParams(rl);
		StatusBarNavigationBarUtils.setFullscreen(this, true, true, getSupportActionBar());
	}

	@Override
	protected void changeStatusBar() {
		// hasNavigationBar comes from BaseActivityN. With a navigation bar, the root gets a bottom
		// margin equal to the bar's height so content is not hidden behind it; otherwise the
		// margin is reset to zero.
		if (hasNavigationBar){
			FrameLayout.LayoutParams tv = (FrameLayout.LayoutParams) total.getLayoutParams();
			tv.setMargins(0, 0, 0, StatusBarNavigationBarUtils.getNavigationBarHeight(this));
			total.setLayoutParams(tv);
		}else {
			FrameLayout.LayoutParams tv = (FrameLayout.LayoutParams) total.getLayoutParams();
			tv.setMargins(0, 0, 0, 0);
			total.setLayoutParams(tv);
		}
	}

	@Override
	public void setStatusbarColor() {
		// Only on API 19 does the status bar get the primary color, with a light mode for two
		// specific manufacturer names. All other versions get a transparent status bar, which
		// pairs with the fullscreen layout set in onStart.
		if (Build.VERSION.SDK_INT==19){
			if ("Xiaomi".equals(Build.MANUFACTURER)){
				CommonUtil.StatusBarLightMode(this,1);
			}else if ("MEIZU".equals(Build.MANUFACTURER)){
				CommonUtil.StatusBarLightMode(this,2);
			}
			StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
		}else {
			StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
		}
	}
}
