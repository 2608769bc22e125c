package com.velbeno.plugin.zendetec.model;

/**
 * 简单弹窗类
 */
public class SimpleDialogInfo extends BaseDialogInfo{
    /**
     * Changing this value stops stored simple dialogs from deserializing.
     */
    public static final long serialVersionUID = -6062864979903651906L;

    public String mBackgroundUrl;
    public String mBigPicUrl;
    public String mDialogKwaiUrl;
    public String mTitle;
    public String mFooterTargetUrl;
    public String mFooterText;
    public String mShareResourceType;
    public String mShareObjectId;
    public String mShareId;
}
