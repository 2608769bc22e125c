// Stand-in for the message module's resource id table: view ids by the names callers use.
package messagebase;

/** Views of the conversation container page. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int cs_container_tab_strip = app.R.id.tab_strip;
}
