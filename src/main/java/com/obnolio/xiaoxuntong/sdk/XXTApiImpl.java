package com.obnolio.xiaoxuntong.sdk;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

public class XXTApiImpl implements IXXTAPI {
	private Context mContext;
	private String mpermission;
	private String mprovinceName;
	private String mversionName;
	private String XXTPackName;
	/**
	 * provinceName and versionName must be non-null because both are lowercased.
	 */
	protected  XXTApiImpl(Context context, String provinceName, String versionName){
		mContext = context;
		mprovinceName = provinceName.toLowerCase();
		mversionName = versionName;
		XXTPackName = translateXxtPackageName(provinceName, versionName);
	}

	/**
	 * This also sets mpermission. Any version other than Parent becomes Teacher. For example, sc
	 * with parent gives com.obnolio.xiaoxuntongParent.sc, while yn with Teacher gives
	 * com.obnolio.xiaoxuntongTeacher with no province suffix.
	 */
	private String translateXxtPackageName(String provinceName, String versionName){
		String effectivePackName = null;
		String lowerProvinceName = provinceName.toLowerCase();
		String effectiveVersion = ConstantsAPI.XXT_VERSION_TEACHER;
		if(ConstantsAPI.XXT_VERSION_PARENT.equalsIgnoreCase(versionName.toLowerCase())){
			effectiveVersion = ConstantsAPI.XXT_VERSION_PARENT;
		}
		else{
			effectiveVersion = ConstantsAPI.XXT_VERSION_TEACHER;
		}
		if(ConstantsAPI.XXT_PROVINCE_YN.equalsIgnoreCase(lowerProvinceName)) {
			effectivePackName = (String) TextUtils.concat(ConstantsAPI.XXT_APP_NAME_PREFX, effectiveVersion);
			mpermission = (String) TextUtils.concat(ConstantsAPI.XXT_APP_PERMISSON_REGISTER_PREX, ".", lowerProvinceName, ".", effectiveVersion, ConstantsAPI.XXT_APP_PERMISSON_REGISTER_SUFFIX);
		}
		else{
			effectivePackName = (String) TextUtils.concat(ConstantsAPI.XXT_APP_NAME_PREFX, effectiveVersion, ".", lowerProvinceName);
			mpermission = (String) TextUtils.concat(ConstantsAPI.XXT_APP_PERMISSON_REGISTER_PREX, ".", lowerProvinceName, ".", effectiveVersion, ConstantsAPI.XXT_APP_PERMISSON_REGISTER_SUFFIX);
		}
		return  effectivePackName;
	}

	/**
	 * 向校讯通应用发送注册广播，携带当前应用包名
	 * @return 校讯通应用未安装时返回false
	 */
	@SuppressLint("InlinedApi")
	@Override
	public boolean registerApp() {
		// The broadcast is sent only when the package resolves. Only receivers holding mpermission
		// get it.
		if(!isXXTAppInstalled()){
			return false;
		}
		String  packName = mContext.getPackageName();
		Intent intent = new Intent();
		intent.setAction(ConstantsAPI.ACTION_HANDLE_APP_REGISTER);
		// Without this flag, an installed app that was never started or was force-stopped would
		// not receive the broadcast.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 )
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.putExtra("contextPackName", packName);
		AppLogger.v("XXT.SDK registerApp contextPackName="+packName+";mpermission="+mpermission);
		mContext.sendBroadcast(intent, mpermission);
		return true;
	}

	@Override
	public boolean isXXTAppInstalled() {
		// Installed means the derived package name resolves in PackageManager.
		if(!checkValidy(XXTPackName)){
			AppLogger.e("XXT.SDK  XXTPackName="+ XXTPackName+" is not's installed!!!");
			return false;
		}
		return true;
	}

	@Override
	public boolean openXXTApp(){
		if(!isXXTAppInstalled()){
			return false;
		}
		try {
			// Any exception from starting the activity is logged and reported as false.
			mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage(XXTPackName)) ;
		}catch (Exception e){
			AppLogger.e("XXT.SDK openXXTApp XXTPackName="+ XXTPackName+" startActivity fail, exception = " + e.getMessage());
			return false;
		}
		return true;
	}

	private boolean checkValidy(String packName) {
		try {
			mContext.getPackageManager().getPackageInfo(packName, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	@Override
	public void sendRequest(BaseReq req) {
	   String cls;
	   // The entry class includes the province except for yn, e.g. sc gives
	   // com.obnolio.xiaoxuntong.sc.Microschool, and yn gives
	   // com.obnolio.xiaoxuntong.Microschool.
	   if(ConstantsAPI.XXT_PROVINCE_YN.equalsIgnoreCase(mprovinceName)) {
		   cls = (String) TextUtils.concat(ConstantsAPI.XXT_APP_NAME_PREFX, ConstantsAPI.XXT_APP_START_CLASS_NAME);
	   }
	   else{
		   cls = (String) TextUtils.concat(ConstantsAPI.XXT_APP_NAME_PREFX, ".", mprovinceName,  ConstantsAPI.XXT_APP_START_CLASS_NAME);
	   }
       ComponentName componentName = new ComponentName(XXTPackName, cls);

       Intent intent = new Intent();
       intent.setComponent(componentName);
       intent.setAction(ConstantsAPI.ACTION_START_XXT_LOGIN);
	   Bundle bundle = new Bundle();
	   // Any componentName set by the caller is replaced with this app's package.
	   req.componentName = mContext.getPackageName();
       req.toBundle(bundle);
	   intent.putExtras(bundle);
       AppLogger.v("XXT.SDK sendRequest cls="+cls + ";action="+intent.getAction());
	   // There is no installed check here, so a missing target activity makes startActivity throw.
	   mContext.startActivity(intent);
	}

	@Override
	public void handleIntent(Intent intent, IXXTHandleCallback xxtHandleCallback) {
		// Only intents whose _type extra is positive are parsed, and 0 is the default when it is
		// absent. With a null callback the parsed response is dropped.
		if(null != intent && intent.getIntExtra("_type",0)>0) {
			XXTApiProtocol.XXTResp xxtResp = new XXTApiProtocol.XXTResp();
			xxtResp.fromBundle(intent.getExtras());
		if(null != xxtHandleCallback){
			xxtHandleCallback.onRes(xxtResp);
		     }
		}
		else{
			AppLogger.i("dcc", "no need handle call back");
		}

	}
}
