/*
 * Answers whether one business resource is permitted by sending a one-id request through the
 * message API and reducing the reply to a single Boolean in a Single. Both static entry points
 * first call PatchProxy and return its value whenever it is anything other than the
 * PatchProxyResult.class marker; only otherwise does their own body run.
 */
package com.kuaishou.merchant.message.permission;

import com.kuaishou.merchant.message.network.response.CommonResponse;
import com.kuaishou.merchant.message.network.response.ResourcePermissionResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import com.velbeno.utility.TextUtils;

import collection.CollectionUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import merchant.message.api.MessageApi;
import reactive.GsonHolder;
import app.registry.ProviderRegistry;

public class ResourcePermissionChecker {

    public ResourcePermissionChecker() {

    }


    /**
     * The holder's instance is built when InstanceHolder is first initialized, so loading
     * ResourcePermissionChecker alone does not create it.
     */
    public static class InstanceHolder {
        public static ResourcePermissionChecker instance = new ResourcePermissionChecker();

        public static ResourcePermissionChecker getInstance() {
            return instance;
        }
    }

    public static ResourcePermissionChecker getInstance() {
        Object proxyResult = PatchProxy.apply(null, null, ResourcePermissionChecker.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (ResourcePermissionChecker) proxyResult;
        }
        return InstanceHolder.getInstance();
    }


    public static Single<Boolean> checkPermission(String resourceId) {
        Object proxyResult = PatchProxy.applyOneRefs(resourceId, null, ResourcePermissionChecker.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (Single<Boolean>) proxyResult;
        }
        // A null or empty id fails at once with an error Single, and no request is sent.
        if (TextUtils.isEmpty(resourceId)) {
            return Single.error(new Throwable("invalid resource id"));
        }

        // The request field is a list, so the id is wrapped alone and Gson writes
        // {"bizResourceId":[id]}. The chain drops null or empty replies, scans checkResult for the
        // entry whose id equals resourceId and emits its mHasPermission; firstOrError signals an
        // error if nothing matches, e.g. a reply holding only jumpToCustomerProfile for a
        // deleteCustomerServiceMessage query.
        List<String> bisResourceIds = new ArrayList<>();
        bisResourceIds.add(resourceId);
        // the message API is looked up from the provider registry by its numeric id
        return ((MessageApi) ProviderRegistry.getProvider(1785634953))
                .getResourcePermission(GsonHolder.gson.toJson(new ResourcePermissionRequest(bisResourceIds))).map(new ResponseConsumer<>()).filter((t) -> t != null && t.mData != null && !CollectionUtils2.isEmpty(t.mData.mCheckResult)).flatMap((t) -> Observable.fromIterable(t.mData.mCheckResult))
                .filter((t) -> t != null && TextUtils.equals(t.mBizResourceId, resourceId)).map((t) -> t.mHasPermission)
                .firstOrError();
    }

}
