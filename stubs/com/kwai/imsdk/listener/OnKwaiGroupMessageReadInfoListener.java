// IM SDK listener: told when the read state of group messages changed.
package com.kwai.imsdk.listener;

import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;

import java.util.Map;

/** Receives the new read infos, keyed by group id. */
public interface OnKwaiGroupMessageReadInfoListener {
    void didUpdateGroupMessageReadInfos(Map<String, KwaiIMGroupMessageReadInfo> readInfos);
}
