/*
 * Carries the fields of the big-picture layout: background, icon, one large picture with its
 * target and frame ratio, titles, an action button that can carry a picture, a footer and share
 * data.
 */
package com.velbeno.plugin.zendetec.model;

/**
 * 大图弹窗类
 */
public class BigPictureDialogInfo extends BaseDialogInfo{
    /**
     * Changing this value makes instances serialized earlier unreadable.
     */
    public static final long serialVersionUID = 2665477858107795782L;

    public String mBackgroundUrl;
    public String mIconUrl;
    public String mIconTargetUrl;
    public String mBigPicUrl;
    public float mAspectRatio;//绘制的框的宽高比
    public String mBigPicTargetUrl;
    public String mTitle;
    public String mSubTitle;
    public String mActionButtonTargetUrl;
    public String mActionButtonText;
    public String mActionButtonPicUrl;
    public String mFooterTargetUrl;
    public String mFooterText;
    public String mShareResourceType;
    public String mShareObjectId;
    public String mShareId;
}
