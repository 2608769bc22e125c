package com.pingan.pabrlib.model;

import java.io.Serializable;

/** Base of the server answers: a result code and a message. */
public class BaseModel implements Serializable {
    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg=" + msg + "}";
    }
}
