package com.kwai.kanas.interfaces;

/**
 * The event log library's statistics event for a task result, under this package name. The same
 * event as com.kwai.evmero.interfaces.StatEvent, which is not in the build yet; once it is, this
 * class can extend it as the other events here do.
 */
public abstract class StatEvent {
}
