// Native crash record of the crash monitor (outside code): a signal crash in native code.
package com.kwai.performance.stability.crash.monitor.message;

/** A native (signal) crash; its signal, fault address and registers are in the common fields. */
public class NativeExceptionMessage extends ExceptionMessage {
    private static final long serialVersionUID = 1L;
}
