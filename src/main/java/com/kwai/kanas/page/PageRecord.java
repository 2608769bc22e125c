package com.kwai.kanas.page;

/** One visit of a page as the logger tracks it: which page, its params and when it was entered and left. */
public class PageRecord {
    public final String name;
    public final String identity;
    public final int activityHash;
    public String params;
    public long enterTime;
    public long leaveTime;

    public PageRecord(String name, String identity, int activityHash) {
        this.name = name;
        this.identity = identity;
        this.activityHash = activityHash;
        this.enterTime = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public String getIdentity() {
        return identity;
    }

    public int getActivityHash() {
        return activityHash;
    }

    /** How long the page was shown, in ms; up to now while it is still shown. */
    public long getDuration() {
        long end = leaveTime > 0 ? leaveTime : System.currentTimeMillis();
        return end - enterTime;
    }
}
