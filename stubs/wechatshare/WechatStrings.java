// Share SDK's WeChat texts.
package wechatshare;

import com.kuaishou.merchantshop.R;

public final class WechatStrings {
    public static final int registerFailed = R.string.wechat_share_register_failed;
    public static final int shareFailed = R.string.wechat_share_failed;

    private WechatStrings() {
    }
}
