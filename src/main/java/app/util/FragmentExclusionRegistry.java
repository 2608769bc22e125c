/*
 * Keeps a single process-wide registry of Fragment classes and answers whether a given top
 * fragment is excluded. Matching uses Class.isInstance, so subclasses of a registered class also
 * match. Any match in includedFragments overrides a match in excludedFragments.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kwai.library.widget.popup.common.TopFragmentExcludedListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FragmentExclusionRegistry implements TopFragmentExcludedListener {

    public FragmentExclusionRegistry(){}

    /**
     * Both lists are public and mutable, with no locking. Only addExcludedFragment skips
     * duplicates. includedFragments has no adder here, so callers fill it directly.
     */
    public List<Class<? extends Fragment>> excludedFragments = new ArrayList<>();

    public List<Class<? extends Fragment>> includedFragments = new ArrayList<>();

    public static FragmentExclusionRegistry getInstance() {
        Object result = PatchProxy.apply(null, null, FragmentExclusionRegistry.class, "1");
        if (result != PatchProxyResult.class) {
            return (FragmentExclusionRegistry) result;
        }
        // Holder is a static nested class, so the JVM initializes it, and creates its instance,
        // only on first use.
        return Holder.getInstance();
    }

    public void addExcludedFragment(@NonNull Class<? extends Fragment> fragmentClazz){
        if (PatchProxy.applyVoidOneRefs(fragmentClazz, this, FragmentExclusionRegistry.class, "2")) {
            return;
        }
        // Class objects compare by identity, so registering the same class twice leaves one entry.
        if (!excludedFragments.contains(fragmentClazz)) {
            excludedFragments.add(fragmentClazz);
        }
    }

    @Override
    public boolean isExcluded(Fragment topFragment) {
        Object result = PatchProxy.applyOneRefs(topFragment, this, FragmentExclusionRegistry.class, "4");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // includedFragments 优先于 excludedFragments
        for (Class<? extends Fragment> included : includedFragments) {
            // Class.isInstance(null) is false, so a null fragment matches neither list and
            // isExcluded returns false.
            if (included.isInstance(topFragment)) return false;
        }

        for (Class<? extends Fragment> excluded : excludedFragments) {
            if (excluded.isInstance(topFragment)) {
                return true;
            }
        }
        return false;
    }

    public static class Holder {
        public static FragmentExclusionRegistry instance = new FragmentExclusionRegistry();

        public static FragmentExclusionRegistry getInstance() {
            return instance;
        }
    }

}
