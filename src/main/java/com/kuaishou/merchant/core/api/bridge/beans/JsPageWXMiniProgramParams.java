package com.kuaishou.merchant.core.api.bridge.beans;

import java.io.Serializable;

/** Arguments of openWechatMiniProgram; the bridge does not read them yet. */
public class JsPageWXMiniProgramParams implements Serializable {
}
