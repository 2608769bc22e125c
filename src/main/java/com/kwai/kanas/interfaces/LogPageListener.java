package com.kwai.kanas.interfaces;

/**
 * The event log library's page listener under this package name: told when the logged current
 * page changes, as {@link com.velbeno.gifshow.log.LogPageListener}.
 */
public interface LogPageListener extends com.velbeno.gifshow.log.LogPageListener {
}
