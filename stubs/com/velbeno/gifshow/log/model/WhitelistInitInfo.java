// Logging SDK (outside code): the "init" part of a logging whitelist config, read from JSON by Gson.
package com.velbeno.gifshow.log.model;

/** What a whitelist entry sets up when it is first applied. */
public class WhitelistInitInfo {
}
