/*
 * Callback that is handed a single notification message for a tip bar.
 */
package com.kuaishou.merchant.core.notify.tipbar;

import com.kuaishou.merchant.core.notify.entity.VelsaDexInfo;

public interface TipBarNotifyListener {

    void tipBarNotify(VelsaDexInfo.MessageListBean messageInfo);
}
