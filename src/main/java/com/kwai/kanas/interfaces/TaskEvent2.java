package com.kwai.kanas.interfaces;

/**
 * The event log library's TaskEvent2 under this package name: the same event as
 * {@link com.kwai.evmero.interfaces.TaskEvent2}, which builds it.
 */
public abstract class TaskEvent2 extends com.kwai.evmero.interfaces.TaskEvent2 {
}
