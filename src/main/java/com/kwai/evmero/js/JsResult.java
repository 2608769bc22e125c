/*
 * Deprecated result holder with an error message and a result code that starts at 1.
 */
package com.kwai.evmero.js;

import androidx.annotation.Keep;

@Keep
@Deprecated
public class JsResult {
    public String error_msg;
    public int result = 1;
}
