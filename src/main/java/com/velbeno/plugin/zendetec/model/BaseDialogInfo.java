/*
 * Base of the dialog models: a fixed set of dialog-type strings, the integer show-type codes that
 * match them, and the fields that all dialog subclasses inherit. getShowType maps a type string to
 * its code, with UNKNOWN_DIALOG (0) for anything unmatched. isSupportDialogType checks a string
 * against DIALOG_TYPE_LIST. Subclasses add the fields of one layout each and stay Serializable
 * through this class.
 */
package com.velbeno.plugin.zendetec.model;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class BaseDialogInfo implements Serializable {
    public static final long serialVersionUID = 2911309410145353914L;
    public static final String DIALOG_TYPE_JUMP_DIRECT = "jumpDirectDialog";
    public static final String DIALOG_TYPE_BIG_HEAD = "bigHeadDialog";
    public static final String DIALOG_TYPE_BIG_PIC = "bigPicDialog";
    public static final String DIALOG_TYPE_SIMPLE = "simpleDialog";
    public static final String DIALOG_TYPE_MULTI_PIC = "multiPicDialog";
    public static final String DIALOG_TYPE_ONE_PICTURE = "onePictureDialog";
    public static final String DIALOG_TYPE_CUSTOM = "customDialog";
    public static final String DIALOG_TYPE_TACH_TEMPLATE = "tachTemplateDialog";

    /**
     * Holds the same eight strings that the switch in getShowType matches. A type added to one
     * place but not the other makes isSupportDialogType and getShowType disagree.
     */
    public static final ArrayList<String> DIALOG_TYPE_LIST = new ArrayList<>(Arrays.asList(
            DIALOG_TYPE_JUMP_DIRECT,
            DIALOG_TYPE_BIG_HEAD,
            DIALOG_TYPE_BIG_PIC,
            DIALOG_TYPE_SIMPLE,
            DIALOG_TYPE_MULTI_PIC,
            DIALOG_TYPE_ONE_PICTURE,
            DIALOG_TYPE_CUSTOM,
            DIALOG_TYPE_TACH_TEMPLATE
    ));

    public String mKpn;
    public String mSubBiz;
    public String mOriginKpn;
    public String mOriginSubBiz;
    public String mKwaiUrl;
    public int mShowType;

    /**
     * Being transient, this field is skipped by Java serialization and is null after an instance
     * is deserialized.
     */
    public transient JsonObject mExtParams;

    /**
     * IntDef limits annotated ints to these codes when Android lint checks the source. With SOURCE
     * retention nothing of the annotation remains at runtime.
     */
    @IntDef({
            ShowTypes.UNKNOWN_DIALOG,
            ShowTypes.BIG_HEAD_DIALOG,
            ShowTypes.BIG_PICTURE_DIALOG,
            ShowTypes.SIMPLE_DIALOG,
            ShowTypes.JUMP_DIRECT_DIALOG,
            ShowTypes.MULTI_PICS_DIALOG,
            ShowTypes.ONE_PICTURE_DIALOG,
            ShowTypes.CUSTOM_DIALOG,
            ShowTypes.TACH_TEMPLATE_DIALOG,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowTypes {
        // The codes are not consecutive: 103 and 108 are unused, and their order differs from the
        // order of DIALOG_TYPE_LIST.
        int UNKNOWN_DIALOG = 0;
        int BIG_HEAD_DIALOG = 100;
        int BIG_PICTURE_DIALOG = 101;
        int MULTI_PICS_DIALOG = 102;
        int SIMPLE_DIALOG = 104;
        int JUMP_DIRECT_DIALOG = 105;
        int ONE_PICTURE_DIALOG = 106;
        int CUSTOM_DIALOG = 107;
        int TACH_TEMPLATE_DIALOG = 109;
    }

    @ShowTypes
    public static int getShowType(@NonNull String dialogType) {
        // Robust hotfix hook: a loaded patch may supply the result
        Object result = PatchProxy.applyOneRefs(dialogType, null, BaseDialogInfo.class, "1");
        if (result != PatchProxyResult.class) {
            // A patch result is unboxed through Number, so any boxed numeric type works.
            return ((Number) result).intValue();
        }
        // A null dialogType throws NullPointerException at this switch. Example: "bigPicDialog"
        // returns 101, and an unlisted string such as "popup" returns 0.
        switch (dialogType) {
            case DIALOG_TYPE_JUMP_DIRECT:
                return ShowTypes.JUMP_DIRECT_DIALOG;
            case DIALOG_TYPE_BIG_HEAD:
                return ShowTypes.BIG_HEAD_DIALOG;
            case DIALOG_TYPE_BIG_PIC:
                return ShowTypes.BIG_PICTURE_DIALOG;
            case DIALOG_TYPE_SIMPLE:
                return ShowTypes.SIMPLE_DIALOG;
            case DIALOG_TYPE_MULTI_PIC:
                return ShowTypes.MULTI_PICS_DIALOG;
            case DIALOG_TYPE_ONE_PICTURE:
                return ShowTypes.ONE_PICTURE_DIALOG;
            case DIALOG_TYPE_CUSTOM:
                return ShowTypes.CUSTOM_DIALOG;
            case DIALOG_TYPE_TACH_TEMPLATE:
                return ShowTypes.TACH_TEMPLATE_DIALOG;
            default:
                return ShowTypes.UNKNOWN_DIALOG;
        }
    }

    public static boolean isSupportDialogType(String dialogType){
        Object result = PatchProxy.applyOneRefs(dialogType, null, BaseDialogInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // A string that TextUtils.isEmpty reports as empty returns false before the list lookup.
        if(TextUtils.isEmpty(dialogType)) {
            return false;
        }

        // The match is exact and case-sensitive: "simpleDialog" is supported, but "SimpleDialog"
        // is not.
        return DIALOG_TYPE_LIST.contains(dialogType);
    }
}
