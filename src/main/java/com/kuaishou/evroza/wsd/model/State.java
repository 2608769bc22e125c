/*
 * Declares int status codes: cancel is -1, success 0 and fail 2.
 */
package com.kuaishou.evroza.wsd.model;

public @interface State {
    int cancel = -1;
    int success = 0;
    int fail = 2;
}
