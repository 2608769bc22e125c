// Face-verify SDK (outside code): the guide (agreement) web page shown before a verify session.
package com.veldavan.face.config;

import java.io.Serializable;

public class NavigatePage implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean enable;
    public boolean needRareCharUi;
    public String url;

    public boolean isEnable() {
        return enable;
    }

    public boolean isNeedRareCharUi() {
        return needRareCharUi;
    }

    public String getUrl() {
        return url;
    }
}
