// Stand-in for the middleware SDK's account record: the signed-in user and the session tokens.
package com.kwai.middleware.azeroth;

/** The signed-in account handed to the middleware: user id and the tokens of the session. */
public class AzerothAccount {
    public String userId;
    public String serviceToken;
    public String security;
    public String userPassToken;
}
