/*
 * Shares one SimeIdImpl-backed delegate across the process through getInstance. selectChannel,
 * transmit, submitParams and release forward to it inside a lock on the manager, so these calls on
 * one manager never overlap on the delegate, while getInfo forwards without taking the lock.
 */
package cn.telvotec.mobile.opensdk.core.simeid;

import android.content.Context;

import cn.telvotec.mobile.opensdk.core.simeid.impl.SimeIdImpl;
import cn1.SessionInfo;
import cn.telvotec.mobile.opensdk.openapi.resp.StringResult;
import cn.telvotec.mobile.opensdk.openapi.resp.TeIDChannelList;

import org.simeid.sdk.defines.SIMeIDChannelSelectPolicy;

public class SimeIdManager {

    public static volatile SimeIdManager instance = null;

    public SimeIdDelegate delegate = null;

    public SimeIdManager() {
    }

    /**
     * Double-checked creation: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two racing threads from both
     * constructing one. Only the first caller's context is ever used.
     */
    public static SimeIdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SimeIdManager.class) {
                if (instance == null) {
                    instance = new SimeIdManager(context);
                }
            }
        }
        return instance;
    }

    public void release(){
        synchronized (this){
            delegate.release();
        }
    }

    public SimeIdManager(Context context) {
        // Reassigns the parameter to the application context, so the long-lived delegate holds
        // that rather than whatever context the caller passed.
        context = context.getApplicationContext();
        delegate = new SimeIdImpl(context);
    }

    public long selectChannel(SIMeIDChannelSelectPolicy policy, TeIDChannelList channelList) {
        synchronized (this){
            return delegate.selectChannel(policy,channelList);
        }
    }

    public long transmit(byte[] cApdu, StringResult response) {
        synchronized (this){
            return delegate.transmit(cApdu,response);
        }
    }

    public long submitParams(SessionInfo sessionInfo) {
        synchronized (this){
            return delegate.submitParams(sessionInfo);
        }
    }

    public String getInfo(){
        return delegate.getInfo();
    }

}
