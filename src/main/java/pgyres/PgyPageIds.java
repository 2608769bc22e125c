package pgyres;

/** Page ids the workbench home page reports to the page logger. */
public final class PgyPageIds {
    /** The home page has no entry of its own in the log's page enum: reported as unknown page 0. */
    public static final int PGY_HOME_PAGE = 0;

    private PgyPageIds() {
    }
}
