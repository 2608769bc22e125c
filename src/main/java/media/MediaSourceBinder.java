package media;

/**
 * An adapter whose items belong to groups (e.g. one media source per group). Item decorations use
 * it to tell where one group ends and the next begins.
 */
public interface MediaSourceBinder {
    /** Number of items. */
    int getCount();

    /** The group of the item at position. */
    int getGroupId(int position);
}
