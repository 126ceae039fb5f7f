package com.obnolio.xiaoxuntong.sdk;

public abstract class Base {
	/**
	 * Request kinds. The value is sent as the _type extra, and AHTHORIZE is 1.
	 */
	public static enum XXTApiRequestType{
		AHTHORIZE(1);
		public int value;
		XXTApiRequestType(int value) {
			this.value = value;
		}


	}
}
