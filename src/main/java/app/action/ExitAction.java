package app.action;

/** Matches the rule on how often the material was closed (tag "exitTimes"). */
public class ExitAction extends CountConditionMatcher {

    public static final String TAG = "exitTimes";

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    protected String action() {
        return ActionCounter.EXIT;
    }
}
