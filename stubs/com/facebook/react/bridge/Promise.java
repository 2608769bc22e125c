// Stand-in for the React-Native JS promise handle: resolve or reject the pending JS call.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String code, String message);

    default void resolveNew(String state, Boolean value) {
        resolve(value);
    }

    default void reject(String code, Throwable e) {
        reject(code, e == null ? null : e.getMessage(), e, null);
    }

    default void reject(String code, String message, Throwable e) {
        reject(code, message, e, null);
    }

    default void reject(Throwable e) {
        reject(null, e == null ? null : e.getMessage(), e, null);
    }

    default void reject(Throwable e, WritableMap userInfo) {
        reject(null, e == null ? null : e.getMessage(), e, userInfo);
    }

    default void reject(String code, WritableMap userInfo) {
        reject(code, null, null, userInfo);
    }

    default void reject(String code, Throwable e, WritableMap userInfo) {
        reject(code, e == null ? null : e.getMessage(), e, userInfo);
    }

    default void reject(String code, String message, WritableMap userInfo) {
        reject(code, message, null, userInfo);
    }

    /**
     * The throwable and userInfo are dropped and only code and message reach reject(code,
     * message); React Native's promise also passes the stack and user info to JS.
     */
    default void reject(String code, String message, Throwable e, WritableMap userInfo) {
        reject(code, message);
    }

    default void reject(String message) {
        reject(null, message);
    }
}
