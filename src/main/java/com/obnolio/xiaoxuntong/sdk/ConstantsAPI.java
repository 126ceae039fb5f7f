package com.obnolio.xiaoxuntong.sdk;

public class ConstantsAPI {
	public static final String ACTION_HANDLE_APP_REGISTER =
				"com.obnolio.xiaoxuntong.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER";
	public static final String ACTION_START_XXT_LOGIN = "com.obnolio.xiaoxuntong.action.ThirdPartSdkLogin";
     /**
      * Appended to a package to form the entry activity class name in sendRequest.
      */
     public static  final String  XXT_APP_START_CLASS_NAME=".Microschool";
	/**
	 * The permission is prefix + "." + province + "." + version + suffix, e.g. bj and Teacher give
	 * com.obnolio.xiaoxuntong.permission.bj.Teacher.MM_MESSAGE.
	 */
	public static final String XXT_APP_PERMISSON_REGISTER_PREX="com.obnolio.xiaoxuntong.permission";
	public static final String XXT_APP_PERMISSON_REGISTER_SUFFIX =".MM_MESSAGE";
	public static final String XXT_APP_NAME_PREFX = "com.obnolio.xiaoxuntong";
	public static final String XXT_VERSION_TEACHER = "Teacher";
	public static final String XXT_VERSION_PARENT = "Parent";

	public static final String XXT_PROVINCE_BJ = "bj";
	public static final String XXT_PROVINCE_SC = "sc";
	public static final String XXT_PROVINCE_JL = "jl";
	public static final String XXT_PROVINCE_LN = "ln";
	public static final String XXT_PROVINCE_CQ = "cq";
	public static final String XXT_PROVINCE_YN = "yn";
}
