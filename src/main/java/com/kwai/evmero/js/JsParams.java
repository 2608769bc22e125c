/*
 * Deprecated base class carrying the callback string inherited by JsElement, JsPage and JsTask.
 */
package com.kwai.evmero.js;

import androidx.annotation.Keep;

@Keep
@Deprecated
public class JsParams {
    public String callback;
}
