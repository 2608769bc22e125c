package resources;

import com.kuaishou.merchantshop.R;

/** View ids of the group chat notice bar. */
public final class Ids {
    private Ids() {
    }

    public static final int group_notice = R.id.group_notice;
    public static final int group_notice_text = R.id.group_notice_text;
}
