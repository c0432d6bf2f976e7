// Stand-in for JPush's JCommonService (the push service itself is not rebuilt): the service an app extends so the
// push service can run in its process; this one does no work and binds nothing.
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
