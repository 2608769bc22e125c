/*
 * Mutable description of a bundle; the strings start empty and loadStatus starts at 0.
 */
package krn.bundle;

public class BundleInfo {
    public String bundleId = "";
    public String bundleType = "";
    public String bundleUrl = "";
    public String bundleVersion = "";
    public String componentName = "";
    public int loadStatus = 0;
}
