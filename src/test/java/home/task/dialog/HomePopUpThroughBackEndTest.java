package home.task.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kuaishou.biz_home.homepage.model.HomePageRepository;
import com.kuaishou.biz_home.homepage.model.bean.HomeBeanV2;
import com.kuaishou.biz_home.homepage.model.bean.task.TaskDataBean;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 26: after the home page loads, the pop-up of the new shop's task that the back end serves
 * shows over it; once dismissed, the back end serves it no more.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePopUpThroughBackEndTest {

    @Test
    public void theNewShopsTaskPopsUpUntilDismissed() throws Exception {
        MainActivity main = ShopStart.signIn("13500135000");
        ShopStart.homeCards(main);
        ChallengePopupDialog[] popUp = new ChallengePopupDialog[1];
        ShopStart.runUntil(() -> (popUp[0] = ShopStart.fragment(main.getSupportFragmentManager(), ChallengePopupDialog.class)) != null);

        assertTrue(popUp[0].getDialog().isShowing());
        assertEquals("商家5000的小店，完成新店任务", popUp[0].titleView.getText().toString());
        popUp[0].buttonLayout.getChildAt(0).performClick();
        // the home data asked for again, until the dismissal has reached the back end
        boolean[] asking = {false};
        boolean[] gone = {false};
        ShopStart.runUntil(() -> {
            if (!asking[0]) {
                asking[0] = true;
                new HomePageRepository().fetchHomeBeanV2().subscribe(home -> {
                    gone[0] = !hasTask(home);
                    asking[0] = false;
                });
            }
            return gone[0];
        });
        assertTrue(gone[0]);
        assertFalse(popUp[0].isAdded());
    }

    private static boolean hasTask(HomeBeanV2 home) {
        for (BaseDataBean card : home.mComponents) {
            if (card instanceof TaskDataBean) {
                return true;
            }
        }
        return false;
    }
}
