// Stand-in for the SIM eID SDK's channel-select policy (outside code): how the SDK picks the
// channel to the SIM card's eID applet; the stand-in SDK opens no channel, so it carries nothing.
package org.simeid.sdk.defines;

public class SIMeIDChannelSelectPolicy {
}
