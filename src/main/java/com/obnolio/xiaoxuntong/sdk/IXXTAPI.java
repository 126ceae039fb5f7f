package com.obnolio.xiaoxuntong.sdk;

import android.content.Intent;

/**
 * Entry points to the companion app. Obtain an instance from XXTAPIFactory.
 */
public interface IXXTAPI {
	public boolean registerApp();
	public boolean openXXTApp();
	public boolean isXXTAppInstalled();
    public void sendRequest(BaseReq baseReq);
	public void handleIntent(Intent intent, IXXTHandleCallback handleCallback);

}
