// Logging SDK (outside code): the "filter" part of a logging whitelist config, read from JSON by Gson.
package com.velbeno.gifshow.log.model;

/** Which events a whitelist entry lets through. */
public class WhitelistFilterInfo {
}
