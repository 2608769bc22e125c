package com.kuaishou.biz_home.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import com.kuaishou.biz_home.qr.scanResult.view.ScanResultActivity;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchant.core.model.KSMQRCodeAuthInfo;
import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 103: a scanned QR short link is resolved by the back end into a sign-in token, shown on the scan result page, whose 确认登录 sends the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class QrShortLinkTest {

    @Test
    public void aShortLinkOpensTheScanResultWithItsToken() throws Exception {
        MainActivity home = ShopStart.signIn("13300133001");
        assertTrue(new QrCodeResolver(home).resolve(false, "https://qr.alpha.example/l/pc-login-7"));

        android.content.Intent result = ShopStart.started(ScanResultActivity.class);
        KSMQRCodeAuthInfo auth = (KSMQRCodeAuthInfo) result.getSerializableExtra(ScanResultActivity.KEY_SCAN_RESULT);
        assertNotNull(auth.mQrLoginToken);
        assertTrue(auth.mExpireTime > System.currentTimeMillis());

        ScanResultActivity page = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
        ShopStart.tap(page, "确认登录");
        assertTrue(com.kuaishou.merchantshop.Start.find(com.kuaishou.merchantshop.Start.top(page), "确认登录").isEnabled());
        ShopStart.runUntil(page::isFinishing);
        // the stand-in took the token, and the page ends with its success (1)
        assertTrue(page.isFinishing());
        assertEquals(1, shadowOf(page).getResultCode());
    }
}
