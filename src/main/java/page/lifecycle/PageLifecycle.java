/*
 * Callbacks a page implements to hear when it starts, stops, shows, hides and is destroyed.
 */
package page.lifecycle;

public interface PageLifecycle {

    void onPageStart();


    void onPageStop();

    void onPageShow();

    void onPageHide();

    void onPageDestroy();
}
