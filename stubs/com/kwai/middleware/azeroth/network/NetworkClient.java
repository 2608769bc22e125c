// Stand-in for the middleware's network client (the shop's servers are not reached here). Store is the per-request setup that a caller may replace before a request is sent.
package com.kwai.middleware.azeroth.network;

public class NetworkClient {

    public static class Store {
    }
}
