package com.kuaishou.biz_profile.setting.messagesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.ViewIds;

import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kwai.library.widget.button.SlipSwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 43: the notification settings page shows the seller's settings, and a switch turned off stays off. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingsTest {

    @Test
    public void aGroupTurnedOffIsOffWhenThePageOpensAgain() throws Exception {
        ShopStart.signIn("13400134001");
        SlipSwitchButton orders = switchOf(ShopStart.openLink("ksshop://message_setting"), "新订单提醒");
        // For this seller the switch starts on, so the click turns it off.
        assertTrue(orders.getSwitch());
        orders.performClick();
        int[] waited = {0};
        // The predicate is true only on its eleventh call, so runUntil simply lets pending work
        // run for that many passes before the page is opened again.
        ShopStart.runUntil(() -> ++waited[0] > 10);

        Activity again = ShopStart.openLink("ksshop://message_setting");
        assertFalse(switchOf(again, "新订单提醒").getSwitch());
        // The other group is left untouched and must still be on.
        assertTrue(switchOf(again, "新消息提醒").getSwitch());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aChoiceRowBoundAgainFollowsOnlyItsNewChoice() throws Exception {
        ShopStart.signIn("13800175750");
        Activity page = ShopStart.openLink("ksshop://message_setting");
        // Called only for its wait until the group title is on screen.
        switchOf(page, "新消息提醒");
        // Two parents up from the title is the group view that holds the choices list.
        View group = (View) Start.find(Start.top(page), "新消息提醒").getParent().getParent();
        RecyclerView choices = (RecyclerView) Start.findId(group, "recycler_view");
        // The group's list must show both choices before its rows are read.
        ShopStart.runUntil(() -> choices.getChildCount() == 2);
        View row = (View) Start.find(choices, "铃声提醒").getParent();
        View voiceRow = (View) Start.find(choices, "语音播报").getParent();
        RecyclerView.ViewHolder holder = choices.getChildViewHolder(row);

        // the list takes the ring choice's row off and binds it to the voice choice, as it does
        // with a row that it recycles
        choices.removeView(row);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) choices.getAdapter()).bindViewHolder(holder, 1);
        // After the rebind, the holder's row shows the voice choice's label.
        assertEquals("语音播报", ((TextView) row.findViewById(ViewIds.labelTextView)).getText().toString());
        voiceRow.performClick();

        // A drawable on the rebound row's icon after the voice row's click shows that the row now
        // follows the voice choice.
        assertNotNull(((ImageView) row.findViewById(ViewIds.iconView)).getDrawable());
    }

    /** The switch in the row of the group's title. */
    private static SlipSwitchButton switchOf(Activity page, String group) throws InterruptedException {
        // The title may appear later, so the lookup waits until it is found.
        ShopStart.runUntil(() -> Start.find(Start.top(page), group) != null);
        View title = Start.find(Start.top(page), group);
        // The switch is looked up by the id name "switch_button" inside the title's parent row,
        // which is the row the title sits in.
        return (SlipSwitchButton) Start.findId((View) title.getParent(), "switch_button");
    }
}
