// Outside code (the IDC router library): the route types the app's requests are grouped by, each
// named as the router's host groups are.
package com.kuaishou.merchant.core.router.type;

import androidx.annotation.NonNull;

import router.IRouteType;

public enum RouteType implements IRouteType {
    NATIVE_MERCHANT("native_merchant");

    private final String typeName;

    RouteType(String typeName) {
        this.typeName = typeName;
    }

    @NonNull
    @Override
    public String getTypeName() {
        return typeName;
    }
}
