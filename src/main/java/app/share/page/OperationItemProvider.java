/*
 * Interface whose implementors turn an operation model into a non-null list of client contexts.
 */
package app.share.page;

import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.OperationModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import client.ClientContext;

public interface OperationItemProvider{
    @NotNull
    List<ClientContext> buildItems(@NotNull OperationModel operationModel);

}
