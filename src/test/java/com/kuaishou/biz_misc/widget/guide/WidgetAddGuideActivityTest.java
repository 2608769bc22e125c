package com.kuaishou.biz_misc.widget.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.init.MerchantShopInit;
import app.main.ViewIds;

import com.kuaishou.biz_misc.widget.util.WidgetIntentUtil;
import com.kuaishou.merchant.core.FreshApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.kwai.library.widget.popup.toast.KSToast;

/** Job 93: a widget's add-guide route opens the guide page, whose add button asks to pin the widget. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetAddGuideActivityTest {

    @Test
    public void widgetRouteOpensTheGuideAndAddFallsBackToTheTip() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();

        // a widget tap brings this intent to the main page, which hands it to WidgetIntentUtil
        Intent tap = WidgetIntentUtil.INSTANCE.createWidgetIntent(app, "ksshop://widgetAddGuide", null,
            "WIDGET_GUIDE_CLICK", "{\"from\":\"widget\"}");
        WidgetIntentUtil.INSTANCE.handleWidgetIntent(tap, main);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WidgetAddGuideActivity.class.getName(), opened.getComponent().getClassName());

        WidgetAddGuideActivity guide = Robolectric.buildActivity(WidgetAddGuideActivity.class, opened).setup().get();
        assertEquals("widget", guide.getLogParams().get("from"));
        View add = guide.findViewById(ViewIds.addButton);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals("添加", ((android.widget.TextView) add).getText().toString());
        // the launcher here cannot pin widgets, so the page tells how to add it from the home screen
        add.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("部分设备如无法进行应用内添加，请前往桌面添加小组件", KSToast.getCurrentToast().getBuilder().getText().toString());
    }
}
