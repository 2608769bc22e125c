package y60;

import com.kuaishou.merchantshop.R;

/** Resource ids (view ids) used by the screens of this package. */
// generated-ids
public final class ViewIds {
    public static final int user_info_avatar = R.id.user_info_avatar;
    public static final int user_info_name = R.id.user_info_name;
    public static final int user_info_sub_name = R.id.user_info_sub_name;
    public static final int user_info_verify_status_icon = R.id.user_info_verify_status_icon;
    public static final int user_info_tag_recycler = R.id.user_info_tag_recycler;
    public static final int user_info_checked = R.id.user_info_checked;

    private ViewIds() {
    }
}
