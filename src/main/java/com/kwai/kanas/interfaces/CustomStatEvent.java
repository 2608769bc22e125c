package com.kwai.kanas.interfaces;

/**
 * The event log library's CustomStatEvent under this package name: the same event as
 * {@link com.kwai.evmero.interfaces.CustomStatEvent}, which builds it.
 */
public abstract class CustomStatEvent extends com.kwai.evmero.interfaces.CustomStatEvent {
}
