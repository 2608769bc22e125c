/*
 * Gives every interceptor the same priority, 3, whatever is passed.
 */
package interceptor;

import com.kwai.android.common.intercept.Interceptor;

/**
 * 拦截器优先级
 */
public final class InterceptorPriority {

    public static int getPriority(Interceptor i) {
        return 3;
    }

}
