/*
 * Carries one controller action code plus a mutable string-keyed parameter map, filled by chained
 * putParam calls, so a view model can ask its host activity to finish, open a route or change
 * login behaviour.
 */
package com.kuaishou.merchant.core.mvvm.base;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class BaseControllerMessage {
    public @ControllerAction int action;
    public HashMap<String, Object> params = new HashMap<>();

    /**
     * SOURCE retention means the annotation is dropped at compile time and only marks ints meant
     * to hold one of these codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ControllerAction {
        int FINISH = 0;
        int ROUTER = 1;
        int LOGIN = 2;
    }

    public BaseControllerMessage(@ControllerAction int action) {
        this.action = action;
    }

    /**
     * Stores the value under key, replacing any earlier value, and returns this for chaining; a
     * PatchProxy result, when present, is returned instead.
     */
    public BaseControllerMessage putParam(String key, Object param) {
        Object result = PatchProxy.applyTwoRefs(key, param, this, BaseControllerMessage.class, "1");
        if (result != PatchProxyResult.class)
        { return (BaseControllerMessage) result; }
        params.put(key, param);
        return this;
    }
}
