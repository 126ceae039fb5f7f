package com.obnolio.xiaoxuntong.sdk;

import android.os.Bundle;

public class XXTApiProtocol {
	/**
	 * Authorization request. Its extras add the app name, description and request string to the
	 * BaseReq keys.
	 */
	public static class XXTReq extends BaseReq{
		public String appName;
		public String desp;
		public String requestString;
		@Override
		public int getType() {
			return  Base.XXTApiRequestType.AHTHORIZE.value;
		}
		public XXTReq(){
		}
		public XXTReq(Bundle bundle) {
			this.fromBundle(bundle);
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putString("_app_name", appName);
			bundle.putString("_app_desp", desp);
			bundle.putString("_app_request_str", requestString);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			appName = bundle.getString("_app_name");
			desp = bundle.getString("_app_desp");
			requestString = bundle.getString("_app_request_str");
		}
	}

	/**
	 * Authorization response. handleIntent builds one from the reply extras.
	 */
	public static class XXTResp extends BaseResp {
		@Override
		public int getType() {
			return Base.XXTApiRequestType.AHTHORIZE.value;
		}

		public String responseString;

		public XXTResp(){}

		/**
		 * Reads all fields from the bundle, including the base error code and message.
		 */
		public XXTResp( Bundle bundle) {
			this.fromBundle(bundle);
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putString("_app_response_str", responseString);
		}

		@Override
		public void fromBundle(Bundle bundle){
			super.fromBundle(bundle);
			responseString = bundle.getString("_app_response_str");
		}
	}

}
