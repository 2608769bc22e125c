package app.action;

/** Matches the rule on how often the material was clicked (tag "clickTimes"). */
public class ClickAction extends CountConditionMatcher {

    public static final String TAG = "clickTimes";

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    protected String action() {
        return ActionCounter.CLICK;
    }
}
