// Stand-in for the payment SDK's mobile-RPC factory: makes a client of an RPC service interface for the given call settings.
package com.alipay.android.phone.mrpc.core;

public abstract class w_2 {
    public abstract <T> T a(Class<T> service, aa_2 settings);
}
