package com.kwai.link;

/**
 * Settings of the long-link connection. Its defaults (server, timeouts, retries) are given by
 * app.klink.config.KlinkDefaults for a config that leaves them out.
 */
public interface IKlinkConfig {
}
