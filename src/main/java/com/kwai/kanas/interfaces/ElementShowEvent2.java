package com.kwai.kanas.interfaces;

/**
 * The event log library's ElementShowEvent2 under this package name: the same event as
 * {@link com.kwai.evmero.interfaces.ElementShowEvent2}, which builds it.
 */
public abstract class ElementShowEvent2 extends com.kwai.evmero.interfaces.ElementShowEvent2 {
}
