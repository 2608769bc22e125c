package com.kuaishou.biz_profile.setting.messagesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kuaishou.biz_profile.setting.messagesetting.vm.MessageSettingVm;
import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 43: the notification settings page lists the seller's message groups from the back end. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingsTest {

    @Test
    public void theGroupsOfTheSellersMessageTypesLoad() throws Exception {
        ShopStart.signIn("13400134000");
        MessageSettingVm settings = new MessageSettingVm();
        settings.requestMessageConfig();
        ShopStart.runUntil(() -> !settings.getMessageItems().isEmpty());

        assertEquals(2, settings.getMessageItems().size());
        assertEquals("订单消息", settings.getMessageItems().get(0).getGroupName().getValue());
        assertTrue(settings.getMessageItems().get(0).getOn().getValue());
    }
}
