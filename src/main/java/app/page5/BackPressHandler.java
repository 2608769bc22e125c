package app.page5;

/** Gets the back press before the page does; true means it handled it. */
public interface BackPressHandler {
    boolean onBackPressed();
}
