/*
 * Signs in a new seller and calls AssociatedAccountModel's list and info requests. Each
 * subscription stores its single result in an AtomicReference, and runUntil waits until both have
 * arrived. The list must then have a total of zero and an empty relation list, while the
 * sub-seller info carries the account's own nickname.
 */
package com.kuaishou.biz_profile.setting.associatedaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.kuaishou.biz_profile.setting.associatedaccount.bean.AssociatedAccountInfoBean;
import com.kuaishou.biz_profile.setting.associatedaccount.bean.AssociatedAccountListBean;
import com.kuaishou.biz_profile.setting.associatedaccount.model.AssociatedAccountModel;
import com.kuaishou.merchantshop.ShopStart;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 44: a seller who has bound no brand account sees an empty list and their own account as the sub seller. */
@RunWith(RobolectricTestRunner.class)
public class AssociatedAccountsTest {

    @Test
    public void aNewSellerHasNoAssociatedAccounts() throws Exception {
        ShopStart.signIn("13500135001");
        AssociatedAccountModel model = new AssociatedAccountModel();
        // The callbacks may run on another thread and after this method has moved on, so the
        // results are kept in AtomicReferences that the wait and the assertions read.
        AtomicReference<AssociatedAccountListBean> list = new AtomicReference<>();
        AtomicReference<AssociatedAccountInfoBean> info = new AtomicReference<>();
        model.getAccountList(1, 20, 1).subscribe(list::set);
        model.getAssociatedInfo().subscribe(info::set);
        // Both results are waited for, since the two requests finish independently of each other.
        ShopStart.runUntil(() -> list.get() != null && info.get() != null);

        assertEquals(0, list.get().mData.mTotal);
        assertEquals(0, list.get().mData.mBrandSellerRelList.size());
        // The info is present even with no bound accounts; the sub seller is the signed-in account
        // itself.
        assertNotNull(info.get().mData.mSubSellerInfo);
        assertEquals("商家5001", info.get().mData.mSubSellerInfo.mNickName);
    }
}
