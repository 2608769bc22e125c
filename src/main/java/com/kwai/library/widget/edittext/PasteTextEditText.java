/*
 * Gives an edit box a way to route its context-menu paste, cut and copy actions to a listener,
 * together with the current clipboard text. When a listener is set, the listener decides what
 * those actions do; otherwise the platform behaviour applies. getClipboardData reads the first
 * item of the primary clip as text, using a clipboard manager that it caches.
 */
package com.kwai.library.widget.edittext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class PasteTextEditText extends AppCompatEditText {
    public interface PasteActionListener{
        void onPaste(String content);
        void onCut(String content);
        void onCopy(String content);
    }

    /**
     * Holds the clip read by the latest getClipboardData call; each call replaces it.
     */
    public ClipData clipData;
    public ClipboardManager clipboardManager;
    public Context context;
    public PasteActionListener actionListener;

    /**
     * The listener may be null, in which case every context-menu action uses the default handling.
     */
    public PasteTextEditText(Context context, PasteActionListener actionListener) {
        super(context);
        this.context = context;
        this.actionListener = actionListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (PatchProxy.isSupport(PasteTextEditText.class)) {
            // A PatchProxy result other than PatchProxyResult.class is returned in place of the
            // method body, both here and in getClipboardData.
            Object result = PatchProxy.applyOneRefs(id, this, PasteTextEditText.class, "1");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        // With a listener set, paste, cut and copy are fully handled by the listener, and the
        // box's own text is left unchanged. Every other id, and every id when there is no
        // listener, is passed to super.
        switch (id){
            case android.R.id.paste:
                if(actionListener != null){
                    actionListener.onPaste(getClipboardData());
                    return true;
                }
                break;
            case android.R.id.cut:
                if(actionListener != null){
                    actionListener.onCut(getClipboardData());
                    return true;
                }
                break;
            case android.R.id.copy:
                if(actionListener != null){
                    actionListener.onCopy(getClipboardData());
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onTextContextMenuItem(id);
    }


    /*
     *  获取粘贴板上的文字
     */
    public String getClipboardData(){
        Object result = PatchProxy.apply(null, this, PasteTextEditText.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Without a context there is no clipboard to read, so the empty string is returned.
        if(context == null){
            return  "";
        }
        // 得到剪贴板管理器
        if(clipboardManager == null){
            // Looked up once and then reused on later calls.
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        clipData = clipboardManager.getPrimaryClip();
        // Only the first item is used. A missing clip, a clip with no items, or an item whose text
        // is null or empty all give "", so callers never receive null.
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item content = clipData.getItemAt(0);
            if (content != null && !TextUtils.isEmpty(content.getText())) {
                return content.getText().toString();
            }
        }
        return "";
    }
}
