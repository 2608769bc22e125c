// Runtime-permission library callback (outside code): told the outcome of a permission request.
package com.rs.permission;

/** Called with the result of a permission request, e.g. the granted or denied permission names. */
public interface Action<T> {
    void onAction(T data);
}
