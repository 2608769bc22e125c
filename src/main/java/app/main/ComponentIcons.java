package app.main;

import com.kuaishou.merchantshop.R;

/** Layouts of the main screen: preloaded while the main thread is idle, and the notification's. */
public final class ComponentIcons {
    /** Home page layouts inflated ahead of time so the first tab opens faster. */
    public static final int[] icons = {R.layout.seller_home_layout, R.layout.home_layout_home_skeleton, R.layout.main_user_info_card, R.layout.home_app_card};

    /** Layout of the foreground notification's custom view. */
    public static final int notificationLayout = R.layout.notification_layout;

    private ComponentIcons() {
    }

    /** Layout of the live card notification; Meizu devices get their own variant. */
    public static final int defaultLayout = R.layout.live_card_notification;
    public static final int meizuLayout = R.layout.live_card_notification_meizu;

    /** Layouts of the home screen widget and of the page that explains how to add it. */
    public static final int widgetTable = R.layout.widget_table;
    public static final int activityWidgetAddGuide = R.layout.activity_widget_add_guide;

    /** Custom view of a tab in the new container's bottom bar: icon, title and red dot. */
    public static final int new_static_tab = R.layout.new_static_tab;

    /** Layout of the page that hosts one fragment picked by its link: a single container. */
    public static final int activityUniversal = R.layout.activity_universal;

    /** Layout of the home page's second-floor guide component. */
    public static final int secondFloorGuidingLayout = R.layout.second_floor_guiding_layout;
}
