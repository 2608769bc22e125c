// Stand-in for the long-link client's receiver of the link service's broadcasts (events sent when no AIDL callback took them): it logs each event; no link client runs here.
package com.kwai.chat.kwailink.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kwai.chat.kwailink.log.KLogKlink;

public class KwaiLinkNotifyClientBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "KwaiLinkNotifyClientBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        KLogKlink.v(TAG, "onReceive, action=" + intent.getAction()
                + ", actTime=" + intent.getLongExtra("extra_act_time", 0L));
    }
}
