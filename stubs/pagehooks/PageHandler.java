// Stand-in for the dynamic page framework's page hook: told when the page's data has been handled.
package pagehooks;

public interface PageHandler {
    void onPageHandled(Object pageData);
}
