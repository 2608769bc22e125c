package com.kwai.imsdk.internal.event;

/** Posted once the IM client's config has been loaded. */
public class ClientConfigInitEvent extends BizEvent {
}
