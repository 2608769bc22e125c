/*
 * Supplies the share library's helper functions: it encodes a string into a QR bitmap through
 * QrEncoder, and it hands back the current share content held by a service looked up in
 * ServiceRegistry. Both members first let PatchProxy return a replacement result.
 */
package app.util

import android.graphics.Bitmap
import app.account.StatusPlugin
import app.qrcode2.QrEncoder
import app.service2.ServiceRegistry
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sdk.kbar.qrdetection.JniQrCodeDetection
import com.kwai.sharelib.KsShareApi
import share.ShareContent

class QrShareApi : KsShareApi.FunctionUtil {
    override fun createQrCode(
        data: String,
        width: Int,
        marginPixel: Int,
        errorCorrectionLevel: Int
    ): Bitmap? {
        if (PatchProxy.isSupport(QrShareApi::class.java)) {
            val o = PatchProxy.applyFourRefs(
                data,
                width,
                marginPixel,
                errorCorrectionLevel,
                this,
                QrShareApi::class.java,
                "1"
            )
            if (o != PatchProxyResult::class.java) {
                return (o as Bitmap?)
            }
        }
        // Margin and error-correction level travel in the encode settings, while width is passed
        // to encodeSync directly. Its result is returned as is, null included.
        val settting=JniQrCodeDetection.QRCodeEncodeSetting()
        settting.marginPixel=marginPixel
        settting.errorCorrectionLevel=errorCorrectionLevel
        return QrEncoder.encodeSync(
            data,
            width,
            null,
            null,
            0f,
            settting
        )
    }



    override val shareContent: ShareContent? get() {
        val o = PatchProxy.apply(null, this, QrShareApi::class.java, "2")
        if (o != PatchProxyResult::class.java) {
            return (o as ShareContent?)
        }
        // registry id of StatusPlugin
        val holder = ServiceRegistry.getService(
            -688237970
        ) as StatusPlugin
        // The cast above throws if the service is absent or of another type. The record is
        // returned unchanged and may be null.
        val record = holder.record
        return record
    }
}
