package com.obnolio.xiaoxuntong.sdk;

public class XXTSdkUtil {
	/**
	 * True for null or "". Whitespace-only strings count as non-empty.
	 */
	public static boolean isEmpty(String str){
		return null == str || ("").equalsIgnoreCase(str);
	}
}
