package com.kwai.middleware.login.model;

import java.io.Serializable;

/** Body of a login API call that returns no data; only the call's success matters. */
public class EmptyResponse implements Serializable {
    public static final long serialVersionUID = 1L;
}
