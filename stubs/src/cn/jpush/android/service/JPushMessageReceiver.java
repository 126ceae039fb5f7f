// Stand-in for the JPush SDK receiver base (cn.jpush.android.service.JPushMessageReceiver): it turns
// the SDK's RECEIVE_MESSAGE broadcast for an alias operation into onAliasOperatorResult.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.RECEIVE_MESSAGE".equals(intent.getAction())
                && intent.hasExtra("cn.jpush.android.SEQUENCE")) {
            onAliasOperatorResult(context, new JPushMessage(
                    intent.getStringExtra("cn.jpush.android.ALIAS"),
                    intent.getIntExtra("cn.jpush.android.ERROR_CODE", 0),
                    intent.getIntExtra("cn.jpush.android.SEQUENCE", 0)));
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
