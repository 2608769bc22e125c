package merchant.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api2.LinkDataCenter;

/** Agreement info: the signed-in home page asks which agreements the seller still has to accept and hands the answer on. */
@RunWith(RobolectricTestRunner.class)
public class AgreementInfoTest {

    @Test
    public void theHomePageGetsTheSellersPendingAgreements() throws Exception {
        LinkDataCenter.INSTANCE.setCurrentBowlData(null);
        ShopStart.signIn("13700137002");
        ShopStart.runUntil(() -> LinkDataCenter.currentBowlData != null);

        assertNotNull(LinkDataCenter.currentBowlData);
        assertEquals("", AgreementSingleton.getInstance().parseNativeUrl("SELLER_HOME_PAGE"));
    }
}
