/*
 * Subclasses the AndroidX FileProvider without adding or overriding any behaviour.
 */
package com.kuaishou.merchant.core;

import androidx.core.content.FileProvider;

public class MerchantFileProvider extends FileProvider {

}
