package app.krn.page;

/**
 * Lets a page keep its engine when it would be detached: detachEngine asks it first (unless the
 * single instance goes too) and stops when it intercepts.
 */
public interface DetachInterceptor {
    boolean shouldIntercept();
}
