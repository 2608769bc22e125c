/*
 * Callback that RouterResultListener.onResult calls for every router result, passing the exception
 * flag, the URL and the throwable.
 */
package com.kuaishou.bowl.core.logicunit.trigger;

public interface IRouterResultListener {
    void onResult(boolean hasException, String url,
                  Throwable t);
}
