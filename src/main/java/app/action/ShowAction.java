package app.action;

/** Matches the rule on how often the material was shown (tag "showTimes"). */
public class ShowAction extends CountConditionMatcher {

    public static final String TAG = "showTimes";

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    protected String action() {
        return ActionCounter.SHOW;
    }
}
