/*
 * Logs the outcome of each JPush alias operation after the base receiver has handled it.
 */
package com.belvitro.chinesestudy.receiver;

import android.content.Context;

import com.belvitro.base.utils.Logger;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receives JPush's answers to alias operations (JPushInterface.setAlias with a sequence number).
 */
public class JpushTagReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Writes the alias and error code on one line, separated by a space; a null alias prints
        // as "null".
        Logger.i("JPushAlias", jPushMessage.getAlias() + " " + jPushMessage.getErrorCode());
    }
}
