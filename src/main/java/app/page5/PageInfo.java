package app.page5;

/** A screen that names itself for logs and bubbles. */
public interface PageInfo {
    String getPageName();
}
