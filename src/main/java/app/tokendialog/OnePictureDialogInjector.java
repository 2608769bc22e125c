/*
 * Gives a OnePictureDialogPresenter its two injected fields: put reads a ZendeTecDialog and a
 * OnePictureDialogInfo from the given object store into dialogListener and dialogInfo, and remove
 * sets both back to null. getTypes reports those two classes and getTags an empty set. Each set is
 * built once on first access and then cached. The patchable methods consult PatchProxy first and
 * skip their own body when it supplies the result.
 */
package app.tokendialog;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.plugin.zendetec.model.OnePictureDialogInfo;
import com.braderia.plugin.kwaiui.dialog.ZendeTecDialog;

import java.util.HashSet;
import java.util.Set;

import app.bind.ObjectStoreFacade;
import app.bind.TypedRegistry;

public final class OnePictureDialogInjector implements TypedRegistry<OnePictureDialogPresenter> {
    public Set<String> supportedTags;
    /**
     * Filled on first use by initSupportedClasses; getTypes is the path that triggers that.
     */
    public Set<Class> supportedClasses;

    @Override
    public final Set<Class> getTypes() {
        // The patch proxy is asked before the null check, so a patched result never causes
        // initialization.
        Object apply = PatchProxy.apply(null, this, OnePictureDialogInjector.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Set) apply;
        }
        if (supportedClasses == null) {
            initSupportedClasses();
        }
        return supportedClasses;
    }

    @Override
    public final Set<String> getTags() {
        Object apply = PatchProxy.apply(null, this, OnePictureDialogInjector.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Set) apply;
        }
        if (supportedTags == null) {
            initSupportedTags();
        }
        return supportedTags;
    }

    @Override
    public final void put(OnePictureDialogPresenter obj, Object obj2) {
        if (PatchProxy.applyVoidTwoRefs(obj, obj2, this, OnePictureDialogInjector.class, "3")) {
            return;
        }
        // Both lookups follow one pattern: presence is checked first, then a null value is
        // rejected with IllegalArgumentException. A store holding only one of the types fills only
        // that field.
        if (ObjectStoreFacade.hasObjectOfType(obj2, ZendeTecDialog.class)) {
            ZendeTecDialog zendeTecDialog = ObjectStoreFacade.getObject(obj2, ZendeTecDialog.class);
            if (zendeTecDialog == null) {
                throw new IllegalArgumentException("mDialog \u4e0d\u80fd\u4e3a\u7a7a");
            }
            obj.dialogListener = zendeTecDialog;
        }
        if (ObjectStoreFacade.hasObjectOfType(obj2, OnePictureDialogInfo.class)) {
            OnePictureDialogInfo onePictureDialogInfo = ObjectStoreFacade.getObject(obj2, OnePictureDialogInfo.class);
            if (onePictureDialogInfo == null) {
                throw new IllegalArgumentException("mInfo \u4e0d\u80fd\u4e3a\u7a7a");
            }
            obj.dialogInfo = onePictureDialogInfo;
        }
    }

    public final void initSupportedTags() {
        if (PatchProxy.applyVoid(null, this, OnePictureDialogInjector.class, "4")) {
            return;
        }
        this.supportedTags = new HashSet();
    }

    @Override
    public final void remove(OnePictureDialogPresenter obj) {
        // There is no patch check here, so both fields are always cleared.
        obj.dialogListener = null;
        obj.dialogInfo = null;
    }

    public final void initSupportedClasses() {
        if (PatchProxy.applyVoid(null, this, OnePictureDialogInjector.class, "5")) {
            return;
        }
        this.supportedClasses = new HashSet();
        this.supportedClasses.add(ZendeTecDialog.class);
        this.supportedClasses.add(OnePictureDialogInfo.class);
    }
}
