package com.kwai.performance.stability.crash.monitor.message;

import java.io.Serializable;

/** The record of a Java crash (uncaught exception); the fields are those every exception message has. */
public class JavaExceptionMessage extends ExceptionMessage implements Serializable {
    private static final long serialVersionUID = 1L;
}
