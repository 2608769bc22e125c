/*
 * Declares a callback that receives the cancel, title and submit text views of a picker's title
 * bar.
 */
package com.bigkoo.pickerview.impl;

import android.widget.TextView;

/**
 * 自定义标题栏视图配置监听接口
 */

public interface ITitleBarConfigListener {

    void onConfigTitleBar(TextView cancelTV, TextView titleTV, TextView submitTV);

}
