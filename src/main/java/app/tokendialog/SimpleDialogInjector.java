/*
 * Supplies a SimpleDialogPresenter with its ZendeTecDialog and SimpleDialogInfo: put copies
 * whichever of the two the object store holds into dialogListener and dialogInfo, and remove nulls
 * them. getTypes and getTags return cached sets built on first use; the type set holds those two
 * classes and the tag set is empty. PatchProxy is consulted at the start of each patchable method,
 * and a handled call returns without running the body.
 */
package app.tokendialog;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.plugin.zendetec.model.SimpleDialogInfo;
import com.braderia.plugin.kwaiui.dialog.ZendeTecDialog;

import java.util.HashSet;
import java.util.Set;

import app.bind.ObjectStoreFacade;
import app.bind.TypedRegistry;

public final class SimpleDialogInjector implements TypedRegistry<SimpleDialogPresenter> {
    /**
     * Left empty, so this injector is found only through its types.
     */
    public Set<String> supportedTags;
    public Set<Class> supportedClasses;

    @Override
    public final Set<Class> getTypes() {
        Object apply = PatchProxy.apply(null, this, SimpleDialogInjector.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Set) apply;
        }
        // Initialization happens on the first unpatched call, and later calls return the same set
        // instance.
        if (supportedClasses == null) {
            initSupportedClasses();
        }
        return supportedClasses;
    }

    @Override
    public final Set<String> getTags() {
        Object apply = PatchProxy.apply(null, this, SimpleDialogInjector.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Set) apply;
        }
        if (supportedTags == null) {
            initSupportedTags();
        }
        return supportedTags;
    }

    @Override
    public final void put(SimpleDialogPresenter obj, Object obj2) {
        if (PatchProxy.applyVoidTwoRefs(obj, obj2, this, SimpleDialogInjector.class, "3")) {
            return;
        }
        // A value that is present but null is rejected with IllegalArgumentException, so each
        // field is either set to a non-null object or left unchanged.
        if (ObjectStoreFacade.hasObjectOfType(obj2, ZendeTecDialog.class)) {
            ZendeTecDialog zendeTecDialog = ObjectStoreFacade.getObject(obj2, ZendeTecDialog.class);
            if (zendeTecDialog == null) {
                throw new IllegalArgumentException("mDialog \u4e0d\u80fd\u4e3a\u7a7a");
            }
            obj.dialogListener = zendeTecDialog;
        }
        if (ObjectStoreFacade.hasObjectOfType(obj2, SimpleDialogInfo.class)) {
            SimpleDialogInfo simpleDialogInfo = ObjectStoreFacade.getObject(obj2, SimpleDialogInfo.class);
            if (simpleDialogInfo == null) {
                throw new IllegalArgumentException("mInfo \u4e0d\u80fd\u4e3a\u7a7a");
            }
            obj.dialogInfo = simpleDialogInfo;
        }
    }

    public final void initSupportedTags() {
        if (PatchProxy.applyVoid(null, this, SimpleDialogInjector.class, "4")) {
            return;
        }
        this.supportedTags = new HashSet();
    }

    @Override
    public final void remove(SimpleDialogPresenter obj) {
        obj.dialogListener = null;
        obj.dialogInfo = null;
    }

    public final void initSupportedClasses() {
        if (PatchProxy.applyVoid(null, this, SimpleDialogInjector.class, "5")) {
            return;
        }
        this.supportedClasses = new HashSet();
        this.supportedClasses.add(ZendeTecDialog.class);
        this.supportedClasses.add(SimpleDialogInfo.class);
    }
}
