package bridge

import app.util.QrShareApi
import com.kwai.sharelib.KsShareApi

/** The share library's helper functions (QR codes, current share content), served by [QrShareApi]. */
class ShareFunctionUtil : KsShareApi.FunctionUtil by QrShareApi()
