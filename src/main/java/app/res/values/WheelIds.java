package app.res.values;

import com.kuaishou.merchantshop.R;

/** Ids of the three wheels of the options picker. */
public final class WheelIds {
    public static final int options1 = R.id.wheel_options1;
    public static final int options2 = R.id.wheel_options2;
    public static final int options3 = R.id.wheel_options3;

    private WheelIds() {
    }
}
