package merchant.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.adapter.ComponentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 22: the home tab of a signed-in seller shows the cards the back end serves for that account. */
@RunWith(RobolectricTestRunner.class)
public class HomeThroughBackEndTest {

    @Test
    public void homeTabShowsTheAccountsCards() throws Exception {
        MainActivity main = ShopStart.signIn("13400134000");

        RecyclerView cards = ShopStart.homeCards(main);

        // the account card names the shop of the account made for that phone
        assertNotNull(Start.find(cards, "商家4000的小店"));
        List<Integer> shown = new ArrayList<>();
        for (BaseDataBean item : ((ComponentAdapter) cards.getAdapter()).getItems()) {
            shown.add(item.getComponentType());
        }
        // search, account, to-dos, banner and notices
        assertTrue(String.valueOf(shown), shown.containsAll(Arrays.asList(12, 1, 2, 6, 9)));
    }
}
