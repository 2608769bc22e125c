/*
 * Copies a ZendeTecDialog and a BigPictureDialogInfo out of an object store into a
 * BigPictureDialogPresenter's dialog and dialogInfo fields, and clears both fields again on
 * remove. getTypes and getTags build the sets of types and tags this injector handles on first use
 * and then cache them. The type set holds those two classes and the tag set stays empty. Every
 * method except remove first asks PatchProxy whether it handles the call, and returns at once if
 * so.
 */
package app.tokendialog;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.plugin.zendetec.model.BigPictureDialogInfo;
import com.braderia.plugin.kwaiui.dialog.ZendeTecDialog;

import java.util.HashSet;
import java.util.Set;

import app.bind.ObjectStoreFacade;
import app.bind.TypedRegistry;

public final class BigPictureDialogInjector implements TypedRegistry<BigPictureDialogPresenter> {
    /**
     * Empty once built, so this injector matches nothing by tag, only by type.
     */
    public Set<String> supportedTags;
    public Set<Class> supportedClasses;

    @Override
    public final Set<Class> getTypes() {
        // Any result other than the PatchProxyResult.class sentinel comes from PatchProxy and is
        // returned instead of the cached set.
        Object apply = PatchProxy.apply(null, this, BigPictureDialogInjector.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Set) apply;
        }
        // Built on the first unpatched call and reused by every later one.
        if (supportedClasses == null) {
            initSupportedClasses();
        }
        return supportedClasses;
    }

    @Override
    public final Set<String> getTags() {
        Object apply = PatchProxy.apply(null, this, BigPictureDialogInjector.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Set) apply;
        }
        if (supportedTags == null) {
            initSupportedTags();
        }
        return supportedTags;
    }

    /**
     * Each type is handled on its own: a type missing from the store leaves its field untouched,
     * while a type reported present but fetched as null throws IllegalArgumentException.
     */
    @Override
    public final void put(BigPictureDialogPresenter obj, Object obj2) {
        if (PatchProxy.applyVoidTwoRefs(obj, obj2, this, BigPictureDialogInjector.class, "3")) {
            return;
        }
        if (ObjectStoreFacade.hasObjectOfType(obj2, ZendeTecDialog.class)) {
            ZendeTecDialog zendeTecDialog = ObjectStoreFacade.getObject(obj2, ZendeTecDialog.class);
            if (zendeTecDialog == null) {
                throw new IllegalArgumentException("mDialog \u4e0d\u80fd\u4e3a\u7a7a");
            }
            obj.dialog = zendeTecDialog;
        }
        if (ObjectStoreFacade.hasObjectOfType(obj2, BigPictureDialogInfo.class)) {
            BigPictureDialogInfo bigPictureDialogInfo = ObjectStoreFacade.getObject(obj2, BigPictureDialogInfo.class);
            if (bigPictureDialogInfo == null) {
                throw new IllegalArgumentException("mInfo \u4e0d\u80fd\u4e3a\u7a7a");
            }
            obj.dialogInfo = bigPictureDialogInfo;
        }
    }

    public final void initSupportedTags() {
        if (PatchProxy.applyVoid(null, this, BigPictureDialogInjector.class, "4")) {
            return;
        }
        this.supportedTags = new HashSet();
    }

    @Override
    public final void remove(BigPictureDialogPresenter obj) {
        // Unlike the other methods, remove has no PatchProxy check and always nulls both fields.
        obj.dialog = null;
        obj.dialogInfo = null;
    }

    public final void initSupportedClasses() {
        if (PatchProxy.applyVoid(null, this, BigPictureDialogInjector.class, "5")) {
            return;
        }
        this.supportedClasses = new HashSet();
        this.supportedClasses.add(ZendeTecDialog.class);
        this.supportedClasses.add(BigPictureDialogInfo.class);
    }
}
