// Stand-in for the JCore service base (cn.jpush.android.service.JCommonService): the real one talks
// to the remote push server; this one binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
