// Outside code (the middleware's network layer): the body of an API answer that carries no data.
package com.kwai.middleware.azeroth.network;

import java.io.Serializable;

public class EmptyResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public EmptyResponse() {
    }
}
