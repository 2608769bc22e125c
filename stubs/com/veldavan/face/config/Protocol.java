// Face-verify SDK (outside code): the server's answer that opens a verify session: its content
// (JSON text of the steps) and extra parameters.
package com.veldavan.face.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Map;

public class Protocol implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The steps as JSON text; {@link #parse} reads them into {@link #protocolContent}. */
    public String content;
    public String sign;
    public ProtocolContent protocolContent;
    public Map<String, Object> extParams;

    public void parse(String text) {
        protocolContent = TextUtils.isEmpty(text) ? null : JSON.parseObject(text, ProtocolContent.class);
    }

    @SuppressWarnings("unchecked")
    public void parseExtParams(String text) {
        extParams = TextUtils.isEmpty(text) ? null : JSON.parseObject(text, Map.class);
    }

    /** A session needs its content text. */
    public boolean isValid() {
        return !TextUtils.isEmpty(content);
    }
}
