package api

import com.kuaishou.biz_home.qr.ScanResult
import com.kuaishou.merchant.core.network.model.BaseDataBean
import io.reactivex.Observable

/** Back-end call that tells where a scanned QR code leads. */
interface QrRouterApi {

    fun requestRouter(publicKey: String?, qrContent: String?): Observable<BaseDataBean<ScanResult>>
}
