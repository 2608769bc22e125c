/*
 * Carries the background, icon, title, action-button, footer and share fields of the big-head
 * layout as plain public strings, on top of the BaseDialogInfo fields.
 */
package com.velbeno.plugin.zendetec.model;

/**
 * 大头弹窗类
 */
public class BigHeadDialogInfo extends BaseDialogInfo{
    /**
     * Changing this value makes instances serialized earlier unreadable.
     */
    public static final long serialVersionUID = 3436803467157319192L;

    public String mBackgroundUrl;
    public String mIconUrl;
    public String mIconTargetUrl;
    public String mTitle;
    public String mSubTitle;
    public String mActionButtonTargetUrl;
    public String mActionButtonText;
    public String mFooterTargetUrl;
    public String mFooterText;
    public String mShareResourceType;
    public String mShareObjectId;
    public String mShareId;
}
