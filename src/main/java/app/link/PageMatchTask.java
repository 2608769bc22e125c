/*
 * Lets a match task report the name of the page it belongs to.
 */
package app.link;

public interface PageMatchTask {
    String getPageName();
}
