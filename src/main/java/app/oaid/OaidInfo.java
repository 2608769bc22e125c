/*
 * Mutable holder for an OAID string and a limit-tracking flag; OaidCallback fills in the string.
 */
package app.oaid;

public final class OaidInfo {

    public String oaid;

    public boolean limitTrackingEnabled;
}
