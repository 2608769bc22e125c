/*
 * Holds a background, one large picture with its target link, and three share fields, on top of
 * the base dialog fields.
 */
package com.velbeno.plugin.zendetec.model;

/**
 * 单图弹窗类
 */
public class OnePictureDialogInfo extends BaseDialogInfo{
    public static final long serialVersionUID = -2438753587318874850L;

    public String mBackgroundUrl;
    public String mBigPicUrl;
    public String mBigPicTargetUrl;
    public String mShareResourceType;
    public String mShareObjectId;
    public String mShareId;
}
