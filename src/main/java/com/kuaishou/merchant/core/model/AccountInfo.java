package com.kuaishou.merchant.core.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * The signed-in account as handed to login listeners: user id and the tokens of the session.
 * A null or empty userId means nobody is signed in.
 */
public class AccountInfo implements Serializable {

    public static final long serialVersionUID = 1L;

    @Nullable
    public String userId;
    /** Session token sent with API requests. */
    @Nullable
    public String serviceToken;
    /** Secret paired with serviceToken for request signing. */
    @Nullable
    public String security;
    /** Long-lived token used to refresh the session. */
    @Nullable
    public String userPassToken;
}
