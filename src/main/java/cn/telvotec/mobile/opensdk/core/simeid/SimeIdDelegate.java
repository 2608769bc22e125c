package cn.telvotec.mobile.opensdk.core.simeid;

import cn1.SessionInfo;
import cn.telvotec.mobile.opensdk.openapi.resp.StringResult;
import cn.telvotec.mobile.opensdk.openapi.resp.TeIDChannelList;

import org.simeid.sdk.defines.SIMeIDChannelSelectPolicy;

/**
 * What SimeIdManager forwards to: the SIM eID channel. Calls return a status code, 0 for success,
 * and write their data into the passed result object.
 */
public interface SimeIdDelegate {
    void release();

    long selectChannel(SIMeIDChannelSelectPolicy policy, TeIDChannelList channelList);

    long transmit(byte[] cApdu, StringResult response);

    long submitParams(SessionInfo sessionInfo);

    String getInfo();
}
