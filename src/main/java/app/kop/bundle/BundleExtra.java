/*
 * Empty class with no members; BundleInfo's extra field holds it.
 */
package app.kop.bundle;

public class BundleExtra {
}
