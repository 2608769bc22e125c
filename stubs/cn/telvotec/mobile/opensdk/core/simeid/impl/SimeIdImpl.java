// Stand-in for the SIM eID SDK's channel to the SIM card (device code): no SIM card or eID applet
// is reached here, so no channel is found and every command reports that no channel is open.
package cn.telvotec.mobile.opensdk.core.simeid.impl;

import android.content.Context;

import cn.telvotec.mobile.opensdk.core.simeid.SimeIdDelegate;
import cn.telvotec.mobile.opensdk.openapi.resp.StringResult;
import cn.telvotec.mobile.opensdk.openapi.resp.TeIDChannelList;
import cn1.SessionInfo;

import org.simeid.sdk.defines.SIMeIDChannelSelectPolicy;

public class SimeIdImpl implements SimeIdDelegate {
    /** Status of a call that needs a channel when none is open. */
    public static final long ERROR_NO_CHANNEL = 1L;
    /** Status of submitParams with an incomplete session. */
    public static final long ERROR_BAD_PARAMS = 2L;

    private final Context context;
    private SessionInfo sessionInfo;

    public SimeIdImpl(Context context) {
        this.context = context;
    }

    @Override
    public void release() {
        sessionInfo = null;
    }

    @Override
    public long selectChannel(SIMeIDChannelSelectPolicy policy, TeIDChannelList channelList) {
        channelList.getChannels().clear();
        return ERROR_NO_CHANNEL;
    }

    @Override
    public long transmit(byte[] cApdu, StringResult response) {
        response.setValue(null);
        return ERROR_NO_CHANNEL;
    }

    @Override
    public long submitParams(SessionInfo sessionInfo) {
        if (sessionInfo == null || !sessionInfo.isComplete()) {
            return ERROR_BAD_PARAMS;
        }
        this.sessionInfo = sessionInfo;
        return 0L;
    }

    @Override
    public String getInfo() {
        return "package=" + context.getPackageName() + ", channel=none, session=" + (sessionInfo != null);
    }
}
