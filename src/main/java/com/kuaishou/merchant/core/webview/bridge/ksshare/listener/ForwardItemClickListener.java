/*
 * Callback for a tap on a share operation at a given position.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.listener;

import share3.ShareOperation;

public interface ForwardItemClickListener {

    boolean onItemClick(ShareOperation shareOperation, int position);
}
