// Weibo SDK (outside code): told whether registering the app with the Weibo SDK worked.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
