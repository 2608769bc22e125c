// Stand-in for the A/B experiment SDK's service-token callback: told when the experiment server rejects the token.
package com.velbeno.experiment;

public interface ABServiceTokenListener {
    /** The server answered 401, so the token must be fetched again. */
    void onServiceTokenInvalidate();
}
