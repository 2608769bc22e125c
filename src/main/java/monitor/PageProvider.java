/*
 * Returns a page value as a String from its only method, getPage.
 */
package monitor;

public interface PageProvider {
    String getPage();
}
