package com.kuaishou.merchant.core.api.bridge.beans;

import java.io.Serializable;

/** Arguments of the selectCity bridge; the bridge does not read them yet. */
public class JsSelectCityParams implements Serializable {
}
