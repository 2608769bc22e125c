// Push notification SDK (outside code): the server's answer to the channel-config request.
package com.android.kwai.platform.notification.core;

public class ChannelConfigResponse {
}
