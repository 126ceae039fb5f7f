package com.obnolio.xiaoxuntong.sdk;

import android.os.Bundle;

public abstract class BaseResp extends Base {
	public abstract int getType();

	/**
	 * Error codes are strings, and "0" means success.
	 */
	public final static String RESPONSE_CODE_SUCCESS = "0";
	public final static String RESPONSE_CODE_EXCEPTION = "99999";

	private int type;

	public static  final String Cmd_Handle_ThridPard_Sdk_Login = "com.obnolio.xiaoxuntong.action.handleThirdPartSdkLogin" ;

	public String errorCode;
	public String errorMessage;
	/**
	 * handleIntent only parses extras whose _type is positive, so getType must return a value
	 * above zero.
	 */
	protected void toBundle(Bundle bundle){
		bundle.putInt("_type", getType());
		bundle.putString("_error_code", errorCode);
		bundle.putString("_error_message", errorMessage);
	}

	protected void fromBundle(Bundle bundle){
		errorCode = bundle.getString("_error_code");
		errorMessage = bundle.getString("_error_message");
	}
}
