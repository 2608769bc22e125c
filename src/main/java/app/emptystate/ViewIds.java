package app.emptystate;

/**
 * Ids hard-coded here must match the layouts, or applyToGroup finds no view and skips it.
 */
public final class ViewIds {
    public static final int TEXT_VIEW_ID = 0x7f0a01c4;
    public static final int IMAGE_VIEW_ID = 0x7f0a030d;
}
