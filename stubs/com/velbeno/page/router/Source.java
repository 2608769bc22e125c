// Stand-in for the page router's request sources: where a route request came from.
package com.velbeno.page.router;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Source {
    public static final int UNKNOWN = 0;
    /** Started by the app's own code. */
    public static final int INNER = 1;
    /** Started from a link outside the app (push, browser, other app). */
    public static final int OUTER = 2;
    /** Started by a web or React-Native page. */
    public static final int PAGE = 3;

    private Source() {
    }

    @IntDef({UNKNOWN, INNER, OUTER, PAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
    }
}
