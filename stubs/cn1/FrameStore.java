// Stand-in for the SIM eID SDK's certificate (shrunk name) that a session carries to the card
// applet; no eID card or SDK is reached here, so a certificate carries nothing of its own.
package cn1;

public class FrameStore {
}
