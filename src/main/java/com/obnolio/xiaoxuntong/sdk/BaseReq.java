package com.obnolio.xiaoxuntong.sdk;

import android.os.Bundle;

public abstract class BaseReq extends Base {
	public abstract int getType();

	public String appID;
	public String appKey;
	public String apiVersion;
	public String componentName;

	private int  type;
	/**
	 * These keys must match fromBundle and the receiving app. _type comes from getType, and
	 * fromBundle does not read it back.
	 */
	protected void toBundle(Bundle bundle){
		bundle.putInt("_type", getType());
		bundle.putString("_app_id", appID);
		bundle.putString("_app_key", appKey);
		bundle.putString("_api_version", apiVersion);
		bundle.putString("_component_name", componentName);

	}

	protected void fromBundle(Bundle bundle){
		appID = bundle.getString("_app_id");
		appKey = bundle.getString("_app_key");
		apiVersion = bundle.getString("_api_version");
		componentName = bundle.getString("_component_name");
	}
}
