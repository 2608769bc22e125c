package app.guide;

/** Ids of the data-binding variables; the same name has the same id in every BR of the app. */
public class BR {
    public static final int _all = 0;
    public static final int loginExpired = 6;
    public static final int model = 8;
}
