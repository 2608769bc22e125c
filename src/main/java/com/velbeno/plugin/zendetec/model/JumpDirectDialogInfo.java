/*
 * Holds only a dialog link and three share fields, with no image or text fields, on top of the
 * base fields.
 */
package com.velbeno.plugin.zendetec.model;

/**
 * 直接跳转类
 */
public class JumpDirectDialogInfo extends BaseDialogInfo {
    public static final long serialVersionUID = -8323841856108572849L;

    public String mDialogKwaiUrl;
    public String mShareResourceType;
    public String mShareObjectId;
    public String mShareId;
}
