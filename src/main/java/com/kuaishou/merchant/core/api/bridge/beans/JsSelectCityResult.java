package com.kuaishou.merchant.core.api.bridge.beans;

import java.io.Serializable;

/** Reply of the selectCity bridge; the bridge does not fill it yet. */
public class JsSelectCityResult implements Serializable {
}
