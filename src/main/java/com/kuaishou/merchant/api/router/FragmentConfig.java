package com.kuaishou.merchant.api.router;

/** How a routed page opens when it is shown as a fragment instead of an activity. */
public class FragmentConfig {

    /** Id of the container the fragment goes into; 0 means the activity's content. */
    public int containerId;
    /** Tag of the fragment transaction. */
    public String tag;
    /** Whether the transaction goes on the back stack. */
    public boolean addToBackStack = true;
    /** Replace the current fragment instead of adding on top of it. */
    public boolean replace = true;
    public int enterAnim;
    public int exitAnim;

    public FragmentConfig() {
    }
}
