/*
 * Copies a dialog object and a TachTemplateDialogInfo out of an object store into a
 * TachDialogPresenter, and clears them on remove. getTypes builds, on first use, the set of the
 * two classes put can supply, and getTags builds an empty tag set. put checks that each type is
 * present before fetching it, so a type the store lacks leaves the matching field untouched. Every
 * method except remove first calls PatchProxy and returns its result instead when one is supplied.
 */
package app.tokendialog;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.plugin.zendetec.model.TachTemplateDialogInfo;
import com.braderia.plugin.kwaiui.dialog.ZendeTecDialog;

import app.bind.ObjectStoreFacade;
import app.bind.TypedRegistry;

import java.util.HashSet;
import java.util.Set;

public final class TachDialogInjector implements TypedRegistry<TachDialogPresenter> {

    /**
     * Null until getTypes first runs createClassSet; later calls reuse the same instance.
     */
    public Set<Class> classSet;
    public Set<String> fieldNames;

    /**
     * Fetch all types of the objects to be injected.
     */
    @Override
    public final Set<Class> getTypes() {
        // Any result other than PatchProxyResult.class replaces the normal return value.
        Object result = PatchProxy.apply(null, this, TachDialogInjector.class, "2");
        if (result != PatchProxyResult.class) {
            return (Set) result;
        }

        if (classSet == null) {
            createClassSet();
        }
        return classSet;
    }

    /**
     * Fetch all tags of the objects to be injected.
     */
    @Override
    public final Set<String> getTags() {
        Object result = PatchProxy.apply(null, this, TachDialogInjector.class, "1");
        if (result != PatchProxyResult.class) {
            return (Set) result;
        }

        // createFieldNames adds nothing, so the tag set stays empty unless a patch supplies one.
        if (fieldNames == null) {
            createFieldNames();
        }
        return fieldNames;
    }

    /**
     * Inject the ObjectStore into the target,
     * Flow
     * - Find all fields that need to be injected into the target property
     * - Fetch those objects from object store.
     */
    @Override
    public final void put(TachDialogPresenter target, Object store) {
        if (PatchProxy.applyVoidTwoRefs(target, store, this, TachDialogInjector.class, "3")) {
            return;
        }
        // A missing type leaves target.dialog unchanged; a present entry that resolves to null
        // throws IllegalArgumentException.
        if (ObjectStoreFacade.hasObjectOfType(store, ZendeTecDialog.class)) {
            final ZendeTecDialog mDialog = ObjectStoreFacade.getObject(store, ZendeTecDialog.class);
            if (mDialog == null) {
                throw new IllegalArgumentException("mDialog 不能为空");
            }
            target.dialog = mDialog;
        }
        // The same rule holds for the template info: absent means untouched, and a present null
        // throws.
        if (ObjectStoreFacade.hasObjectOfType(store, TachTemplateDialogInfo.class)) {
            final TachTemplateDialogInfo mInfo = ObjectStoreFacade.getObject(store, TachTemplateDialogInfo.class);
            if (mInfo == null) {
                throw new IllegalArgumentException("mInfo 不能为空");
            }
            target.dialogInfo = mInfo;
        }
    }


    public final void createFieldNames() {
        if (PatchProxy.applyVoid(null, this, TachDialogInjector.class, "4")) {
            return;
        }
        fieldNames = new HashSet<>();
    }

    @Override
    public final void remove(TachDialogPresenter target) {
        // Takes no PatchProxy hook and needs a non-null target; both injected fields are cleared.
        target.dialog = null;
        target.dialogInfo = null;
    }

    public final void createClassSet() {
        if (PatchProxy.applyVoid(null, this, TachDialogInjector.class, "5")) {
            return;
        }
        // Must list the same two types that put fetches; a new injectable type needs both places
        // changed.
        classSet = new HashSet<>();
        classSet.add(com.braderia.plugin.kwaiui.dialog.ZendeTecDialog.class);
        classSet.add(com.velbeno.plugin.zendetec.model.TachTemplateDialogInfo.class);
    }
}
