/*
 * Callback pair reporting whether a bundle loaded, with its draft or error details.
 */
package com.kuaishou.render.engine.tn;

import app.bundle.CollageDraft;

public interface ITNBundleLoaderListener {

    //加载bundle成功
    void onLoadSuccess(CollageDraft collageDraft);

    //加载bundle失败
    void onLoadFailed(int errorCode, String errorMsg, String func);
}
