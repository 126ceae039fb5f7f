package com.obnolio.xiaoxuntong.sdk;

/**
 * Receives the response that handleIntent reads from the host app's intent.
 */
public interface IXXTHandleCallback {
	public void onRes(BaseResp resp);
}
