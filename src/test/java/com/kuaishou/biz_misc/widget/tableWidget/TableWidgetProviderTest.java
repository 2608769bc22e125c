/*
 * Exercises TableWidgetProvider through Robolectric's ShadowAppWidgetManager, which registers
 * widget instances and keeps the RemoteViews each update pushes, so they can be inflated and
 * clicked. The first test sends the system update broadcast while no token is set and checks the
 * login state. The second sends the provider's own data action with a NotificationData extra and
 * checks the click routes of two widget instances. Both tests call onReceive directly on a new
 * provider instance.
 */
package com.kuaishou.biz_misc.widget.tableWidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import app.main.ComponentIcons;
import app.main.ViewIds;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.model.NotificationData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Job 91: the home-screen widget, for a signed-out user, shows the login prompt, and a tap opens ksshop://splash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TableWidgetProviderTest {

    @Test
    public void signedOutWidgetShowsLoginPromptThatOpensSplash() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // The token callbacks are set up, but no token is given to the current user, so the
        // signed-out case is what the widget is expected to show.
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget registers one instance of the provider with the given layout and returns
        // its new id, which the broadcast below carries.
        int widgetId = widgets.createWidget(TableWidgetProvider.class, ComponentIcons.widgetTable);

        // the launcher's update broadcast
        new TableWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));

        // getViewFor inflates the RemoteViews last applied to this id, so it reflects the update
        // just sent.
        View shown = widgets.getViewFor(widgetId);
        assertEquals(View.GONE, shown.findViewById(ViewIds.contentLayout).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(ViewIds.loginTipTitle).getVisibility());
        // The click fires the pending intent set on the area. The activity start is recorded on
        // the application's shadow, which is where the data URI is read.
        shown.findViewById(ViewIds.loginClickArea).performClick();
        assertEquals("ksshop://splash", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void eachSlotOfTwoWidgetsOpensItsOwnRoute() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int first = widgets.createWidget(TableWidgetProvider.class, ComponentIcons.widgetTable);
        int second = widgets.createWidget(TableWidgetProvider.class, ComponentIcons.widgetTable);
        NotificationData data = new NotificationData();
        data.navigationItems = new ArrayList<>();
        for (String route : new String[] {"ksshop://order", "ksshop://goods"}) {
            NotificationData.NavigationItem item = new NotificationData.NavigationItem();
            item.title = route;
            item.showCount = "1";
            item.routePath = route;
            data.navigationItems.add(item);
        }

        // This intent carries no widget ids, yet both instances are checked below, so the test
        // relies on the provider updating every instance registered for it.
        new TableWidgetProvider().onReceive(app, new Intent(TableWidgetProvider.actionUpdateData)
                .putExtra(TableWidgetProvider.extraNotificationData, data));

        // The clicks cross over, slot 2 of the first widget and then slot 1 of the second, so each
        // slot in each instance must carry its own route. Here the route travels as the
        // widgetRoutePath extra, not as the data URI used in the login case.
        widgets.getViewFor(first).findViewById(ViewIds.navItem2).performClick();
        assertEquals("ksshop://goods", shadowOf(app).getNextStartedActivity().getStringExtra("widgetRoutePath"));
        widgets.getViewFor(second).findViewById(ViewIds.navItem1).performClick();
        assertEquals("ksshop://order", shadowOf(app).getNextStartedActivity().getStringExtra("widgetRoutePath"));
    }
}
