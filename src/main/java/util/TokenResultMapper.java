/*
 * Builds a dialog info object from a show-dialog model. The model's type string picks a concrete
 * BaseDialogInfo subclass in classOf, Gson parses the model's JSON into that class, and
 * toDialogInfo then fills the show type, the origin sub-business and the extra parameters from the
 * model. One shared Gson instance serves every call.
 */
package util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.velbeno.plugin.zendetec.model.BaseDialogInfo;
import com.velbeno.plugin.zendetec.model.BigHeadDialogInfo;
import com.velbeno.plugin.zendetec.model.BigPictureDialogInfo;
import com.velbeno.plugin.zendetec.model.JumpDirectDialogInfo;
import com.velbeno.plugin.zendetec.model.MultiPicsDialogInfo;
import com.velbeno.plugin.zendetec.model.OnePictureDialogInfo;
import com.velbeno.plugin.zendetec.model.ShowAnyResponse;
import com.velbeno.plugin.zendetec.model.SimpleDialogInfo;
import com.velbeno.plugin.zendetec.model.TachTemplateDialogInfo;

/** Turns the server's dialog description into the dialog info of the chosen type. */
public final class TokenResultMapper {
    /**
     * Gson is thread-safe, so concurrent calls can share this instance.
     */
    private static final Gson GSON = new Gson();

    private TokenResultMapper() {
    }

    /** The dialog info for model.mCurrentType, parsed from model.mDialogInfoJson. */
    public static BaseDialogInfo toDialogInfo(ShowAnyResponse.ShowDialogModel model) {
        String type = model.mCurrentType;
        // Gson returns null for null or empty JSON, and the fallback below keeps the result
        // non-null.
        BaseDialogInfo info = GSON.fromJson(model.mDialogInfoJson, classOf(type));
        if (info == null) {
            info = new SimpleDialogInfo();
        }
        // The show type comes from the type string even when the fallback object was created.
        info.mShowType = BaseDialogInfo.getShowType(type);
        // An mOriginSubBiz already present in the parsed JSON wins; the model's value only fills a
        // missing one.
        if (info.mOriginSubBiz == null) {
            info.mOriginSubBiz = model.mOriginSubBiz;
        }
        JsonElement ext = model.mExtParams;
        // Ext params that are not a JSON object, such as an array or a primitive, are ignored and
        // leave the parsed value as it was.
        if (ext != null && ext.isJsonObject()) {
            info.mExtParams = ext.getAsJsonObject();
        }
        return info;
    }

    private static Class<? extends BaseDialogInfo> classOf(String type) {
        // A string switch on null throws, so a null type is mapped to the simple dialog before the
        // switch.
        if (type == null) {
            return SimpleDialogInfo.class;
        }
        switch (type) {
            case BaseDialogInfo.DIALOG_TYPE_JUMP_DIRECT:
                return JumpDirectDialogInfo.class;
            case BaseDialogInfo.DIALOG_TYPE_BIG_HEAD:
                return BigHeadDialogInfo.class;
            case BaseDialogInfo.DIALOG_TYPE_BIG_PIC:
                return BigPictureDialogInfo.class;
            case BaseDialogInfo.DIALOG_TYPE_MULTI_PIC:
                return MultiPicsDialogInfo.class;
            case BaseDialogInfo.DIALOG_TYPE_ONE_PICTURE:
                return OnePictureDialogInfo.class;
            case BaseDialogInfo.DIALOG_TYPE_TACH_TEMPLATE:
                return TachTemplateDialogInfo.class;
            default:
                // Unrecognized types still parse, as the simple dialog.
                return SimpleDialogInfo.class;
        }
    }
}
