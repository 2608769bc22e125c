/*
 * Deprecated holder of a page name, status, content and page parameters.
 */
package com.kwai.evmero.js;

import androidx.annotation.Keep;

import data.DataConfig;

@Keep
@Deprecated
public final class JsPage extends JsParams {
    public DataConfig content;
    public String page;
    public DataConfig pageParams;
    public int status;
}
