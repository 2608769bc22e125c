package app.action;

/** Matches the rule on how often the page type was launched (tag "launchTimes"). */
public class LaunchAction extends CountConditionMatcher {

    public static final String TAG = "launchTimes";

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    protected String action() {
        return ActionCounter.LAUNCH;
    }

    /** Launches are counted per dynamic page type, not per material. */
    @Override
    protected String subject(long itemId, String dy) {
        return String.valueOf(dy);
    }
}
