package com.obnolio.xiaoxuntong.sdk;

import android.content.Context;

public class XXTAPIFactory {
	private static XXTAPIFactory instance = null;
	/**
	 * Each call builds a new API. appId is read as the province and apiVersion as the app variant.
	 */
	public static IXXTAPI createXXTAPI(Context context, String appId, String apiVersion){
		if ( instance == null){
			instance = new XXTAPIFactory();
		}
		return new XXTApiImpl(context, appId, apiVersion);
	}
}
