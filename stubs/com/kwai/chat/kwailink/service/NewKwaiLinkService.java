// Stand-in for the IM link SDK's long-connection service: the link's keep-alive alarm
// (AlarmReceiver) starts it every 10 minutes. There is no server connection here, so a start only
// makes sure the link knows its context (a service started in a fresh process sets it first).
package com.kwai.chat.kwailink.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;

public class NewKwaiLinkService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        if (KwaiLinkGlobal.getContext() == null) {
            KwaiLinkGlobal.init(this, null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
