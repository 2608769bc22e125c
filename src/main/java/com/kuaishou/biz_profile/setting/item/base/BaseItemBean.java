/*
 * Empty Serializable base type for settings row beans, extended by ItemRightArrowBean.
 */
package com.kuaishou.biz_profile.setting.item.base;

import java.io.Serializable;

public class BaseItemBean implements Serializable {
}
