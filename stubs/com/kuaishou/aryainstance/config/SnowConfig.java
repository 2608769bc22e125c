// Stands in for the RTC instance's configuration (outside code, part of the native RTC engine);
// callers only hand it to an engine.
package com.kuaishou.aryainstance.config;

/** The settings an RTC engine instance is configured with. */
public class SnowConfig {
}
