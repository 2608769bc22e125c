package com.kwai.kanas.interfaces;

/**
 * The event log library's ExceptionEvent under this package name: the same event as
 * {@link com.kwai.evmero.interfaces.ExceptionEvent}, which builds it.
 */
public abstract class ExceptionEvent extends com.kwai.evmero.interfaces.ExceptionEvent {
}
