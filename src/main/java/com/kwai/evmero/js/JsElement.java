/*
 * Deprecated holder of an element's action, content and parameters.
 */
package com.kwai.evmero.js;

import androidx.annotation.Keep;

import data.DataConfig;

@Keep
@Deprecated
public final class JsElement extends JsParams {
    public String action;
    public DataConfig content;
    public DataConfig elementParams;
}
