/*
 * Checks that a page rule whose path is a regular expression matches a URL it covers. The test
 * installs a switch provider built as a dynamic proxy that answers every getValue call with the
 * rule map for host shop.example. The teardown puts a null provider back so later tests don't see
 * it.
 */
package com.kwai.yoda.helper;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.kwai.middleware.azeroth.Azeroth2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kswitch.KwaiSwitchProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YodaSwitchHelperTest {

    @After
    public void tearDown() {
        Azeroth2.J.setSwitchProvider(null);
    }

    @Test
    public void pageRuleWithPatternPathMatchesPagesItCovers() {
        Map<String, List<Map<String, String>>> rules = Collections.singletonMap("shop.example",
                Collections.singletonList(Collections.singletonMap("path", "/item/\\d+")));
        // The proxy ignores its arguments, so whatever switch name the helper asks for, getValue
        // returns the same map, and every other method returns null.
        Azeroth2.J.setSwitchProvider((KwaiSwitchProvider) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {KwaiSwitchProvider.class},
                (proxy, method, args) -> method.getName().equals("getValue") ? rules : null));

        // The path /item/42 fits the pattern /item/\d+ on host shop.example, so the helper reports
        // a match.
        assertTrue(YodaSwitchHelper.matchesPageUrl(
                Uri.parse("https://shop.example/item/42"), "yoda_test_pattern_pages"));
    }
}
