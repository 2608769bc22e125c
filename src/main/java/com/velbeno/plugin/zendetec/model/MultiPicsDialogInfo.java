/*
 * Carries the fields of the multi-picture layout: background, icon, covers, titles, action button,
 * footer and share data, as public strings on top of the base fields.
 */
package com.velbeno.plugin.zendetec.model;

/**
 * 多图弹窗类
 */
public class MultiPicsDialogInfo extends BaseDialogInfo{
    public static final long serialVersionUID = -372269290250289303L;

    public String mBackgroundUrl;
    public String mIconUrl;
    public String mIconTargetUrl;
    /**
     * mCoverUrls and mCoverTargetUrls are each a single String, not a list.
     */
    public String mCoverUrls;
    public String mCoverTargetUrls;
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
