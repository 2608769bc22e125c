package com.kuaishou.biz_home.qr;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.kuaishou.biz_home.qr.scanResult.view.ScanResultActivity;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchant.core.model.KSMQRCodeAuthInfo;
import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 103: a scanned QR short link is resolved by the back end into a sign-in token, shown on the scan result page. */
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
    }
}
