/*
 * Hooks around a share operation: a chance to replace its execution with another Observable of the
 * operation model, plus start and finish notifications.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.listener;

import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.KwaiOpEvent;
import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.OperationModel;

import io.reactivex.Observable;

import client.ClientContext;

public interface KwaiOpListener {

    Observable<OperationModel> interceptExecute(ClientContext clientContext,
                                                OperationModel operationModel);

    void onOpStart(final KwaiOpEvent opEvent);

    void onOpFinish(final KwaiOpEvent opEvent);


}
