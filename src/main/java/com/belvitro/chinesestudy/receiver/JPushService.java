/*
 * Subclass of JPush's JCommonService that adds no behaviour of its own.
 */
package com.belvitro.chinesestudy.receiver;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
