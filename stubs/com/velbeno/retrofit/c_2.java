// Network library's config contracts under their short library names (outside code): b_2 is a params config (CommonParamsProcessor.ParamsConfig is one), a_2 a header-parameter factory.
package com.velbeno.retrofit;

public final class c_2 {
    private c_2() {
    }

    /** A set of settings a service's requests are configured with. */
    public interface b_2 {
    }

    /** What every request carries (headers, auth and user headers, client URL params). */
    public interface a_2 extends ParamsInterceptor.Params {
    }
}
