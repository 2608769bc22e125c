package resources;

import com.kuaishou.merchantshop.R;

/** Dimension ids of the progress dialog: its least size with and without a button. */
public final class DimensionIds {
    public static final int kwai_progress_min_size = R.dimen.kwai_progress_min_size;
    public static final int kwai_progress_with_button_min_size = R.dimen.kwai_progress_with_button_min_size;

    private DimensionIds() {}
}
