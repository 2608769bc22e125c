/*
 * Injects a ZendeTecDialog into MultiPicsDialogPresenter.dialogListener and a MultiPicsDialogInfo
 * into its dialogInfo, taking each from the object store passed to put, and nulls both in remove.
 * The set of handled types (those two classes) and an empty tag set are created on first request
 * and cached in public fields. Before running its own body, each patchable method defers to
 * PatchProxy and returns early when the proxy reports that it handled the call.
 */
package app.tokendialog;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.plugin.zendetec.model.MultiPicsDialogInfo;
import com.braderia.plugin.kwaiui.dialog.ZendeTecDialog;

import java.util.HashSet;
import java.util.Set;

import app.bind.ObjectStoreFacade;
import app.bind.TypedRegistry;

public final class MultiPicsDialogInjector implements TypedRegistry<MultiPicsDialogPresenter> {
    public Set<String> supportedTags;
    /**
     * Holds exactly ZendeTecDialog.class and MultiPicsDialogInfo.class after initSupportedClasses,
     * and is null until the first unpatched getTypes call.
     */
    public Set<Class> supportedClasses;

    @Override
    public final Set<Class> getTypes() {
        Object apply = PatchProxy.apply(null, this, MultiPicsDialogInjector.class, "2");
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
        // A non-sentinel PatchProxy result replaces the tag set, so the cached field is neither
        // read nor created.
        Object apply = PatchProxy.apply(null, this, MultiPicsDialogInjector.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Set) apply;
        }
        if (supportedTags == null) {
            initSupportedTags();
        }
        return supportedTags;
    }

    @Override
    public final void put(MultiPicsDialogPresenter obj, Object obj2) {
        if (PatchProxy.applyVoidTwoRefs(obj, obj2, this, MultiPicsDialogInjector.class, "3")) {
            return;
        }
        // hasObjectOfType gates the lookup, so only an entry that is present but null triggers the
        // IllegalArgumentException; an absent entry keeps whatever dialogListener already held.
        if (ObjectStoreFacade.hasObjectOfType(obj2, ZendeTecDialog.class)) {
            ZendeTecDialog zendeTecDialog = ObjectStoreFacade.getObject(obj2, ZendeTecDialog.class);
            if (zendeTecDialog == null) {
                throw new IllegalArgumentException("mDialog \u4e0d\u80fd\u4e3a\u7a7a");
            }
            obj.dialogListener = zendeTecDialog;
        }
        if (ObjectStoreFacade.hasObjectOfType(obj2, MultiPicsDialogInfo.class)) {
            MultiPicsDialogInfo multiPicsDialogInfo = ObjectStoreFacade.getObject(obj2, MultiPicsDialogInfo.class);
            if (multiPicsDialogInfo == null) {
                throw new IllegalArgumentException("mInfo \u4e0d\u80fd\u4e3a\u7a7a");
            }
            obj.dialogInfo = multiPicsDialogInfo;
        }
    }

    public final void initSupportedTags() {
        if (PatchProxy.applyVoid(null, this, MultiPicsDialogInjector.class, "4")) {
            return;
        }
        // No tags are added, so lookup by tag finds nothing here.
        this.supportedTags = new HashSet();
    }

    @Override
    public final void remove(MultiPicsDialogPresenter obj) {
        obj.dialogListener = null;
        obj.dialogInfo = null;
    }

    public final void initSupportedClasses() {
        if (PatchProxy.applyVoid(null, this, MultiPicsDialogInjector.class, "5")) {
            return;
        }
        this.supportedClasses = new HashSet();
        this.supportedClasses.add(ZendeTecDialog.class);
        this.supportedClasses.add(MultiPicsDialogInfo.class);
    }
}
