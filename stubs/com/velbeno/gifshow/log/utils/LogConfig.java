// Key type of the log library: the exception-log settings, served in the registry by the app's exception log handler.
package com.velbeno.gifshow.log.utils;

public interface LogConfig {
}
