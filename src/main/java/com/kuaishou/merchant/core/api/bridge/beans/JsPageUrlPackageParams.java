package com.kuaishou.merchant.core.api.bridge.beans;

import java.io.Serializable;

/** Page url package used by the client-log get/set bridges; no field is read yet. */
public class JsPageUrlPackageParams implements Serializable {
}
