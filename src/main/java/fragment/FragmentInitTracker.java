package fragment;

/**
 * The Fragment initialization performance tracker.
 */
public interface FragmentInitTracker {
  /**
   * Returns the timestamp captured when current activity's class is initialized.
   */
  public long getActivityClassInitTimestamp();

  /**
   * Whether the given fragment is the first main fragment after the activity's class start loading.
   *
   * @param fragment The fragment to check
   */
  public boolean isMainFragmentAfterActivityInit(FragmentHost fragment);
}
