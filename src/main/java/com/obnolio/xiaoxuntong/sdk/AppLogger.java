package com.obnolio.xiaoxuntong.sdk;

import android.util.Log;

/**
 * Log wrappers that prefix each message with the calling class and method. The forms without a tag
 * use TAG.
 */
public class AppLogger
{
    protected static final String TAG = "XXT.SDK";

    private AppLogger(){}

    public static void v(String msg){
		Log.v(TAG, buildMessage(msg));
	}
	
	public static void v(String tag, String msg){
		Log.v(tag, buildMessage(msg));
	}
	
	public static void v(String msg, Throwable tr){
		Log.v(TAG, buildMessage(msg), tr);
	}
	
	public static void d(String msg){
		Log.d(TAG, buildMessage(msg));
	}
	
	public static void d(String tag, String msg){
		Log.d(tag, buildMessage(msg));
	}	
	
	public static void d(String msg, Throwable tr){
		Log.d(TAG, buildMessage(msg), tr);
	}	
		
	public static void i(String msg){
		Log.i(TAG, buildMessage(msg));
	}
	
	public static void i(String tag, String msg){
		Log.i(tag, buildMessage(msg));
	}
	
	public static void i(String msg, Throwable tr){
		Log.i(TAG, buildMessage(msg), tr);
	}	
	
	public static void e(String msg){
		Log.e(TAG, buildMessage(msg));
	}
	
	public static void e(String tag,String msg){
		Log.e(tag, buildMessage(msg));
	}	
	
	public static void w(String msg){
		Log.w(TAG, buildMessage(msg));
	}
	
	public static void w(String tag, String msg){
		Log.w(tag, buildMessage(msg));
	}
	
	public static void w(String msg, Throwable tr){
		Log.w(TAG, buildMessage(msg), tr);
	}

	public static void w(Throwable tr){
		Log.w(TAG, buildMessage(""), tr);
	}

	public static void e(String msg, Throwable tr){
		Log.e(TAG, buildMessage(msg), tr);
	}

	/**
	 * Index 2 is the real caller only when this is reached directly from one of the public
	 * wrappers: frame 0 is buildMessage and frame 1 the wrapper. Any extra call level shifts the
	 * reported caller.
	 */
	protected static String buildMessage(String msg) {
		//获取stackTrace，index=2 为调用日志方法的位置
		StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
		return caller.getClassName() + "." + caller.getMethodName() + "(): " + msg;
	}
	
	class BuildConfig
	{
		  public static final boolean DEBUG = true;
	}


}
