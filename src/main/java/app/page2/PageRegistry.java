/*
 * Keeps a shared map of ContainerPage objects by string key and forwards page lifecycle calls to
 * PageStore.instance. Methods that take a page object first turn it into a key with
 * PageKeyResolver.resolveKey and do nothing when that key is null; methods that take a key do
 * nothing for a null key. The maps are public static fields, so every caller of instance and of
 * the getters sees and can change the same data.
 */
package app.page2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import ev0.ContainerPage;
import ev0.PageItem;

import fv0.PageStore;

import gv0.PageKeyResolver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PageRegistry {
    public static final PageRegistry instance = new PageRegistry();

    /**
     * LinkedHashMap keeps insertion order but is not synchronized, unlike cache below; getPages
     * returns this map itself.
     */
    @NotNull
    public static Map<String, ContainerPage> containerPages = new LinkedHashMap();

    /**
     * Thread-safe string-to-string map; getCache hands out the same instance.
     */
    @NotNull
    public static ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    @Nullable
    public final List<PageItem> findContainerPages() {
        Object result = PatchProxy.apply(null, this, PageRegistry.class, "4");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Only the entry under "YodaContainerPage" is consulted; returns null when it is absent,
        // otherwise that page's items.
        ContainerPage containerPage = containerPages.get("YodaContainerPage");
        if (containerPage != null) {
            return containerPage.getPageItems();
        }
        return null;
    }

    public final Map<String, ContainerPage> getPages() {
        return containerPages;
    }

    public final ConcurrentHashMap<String, String> getCache() {
        return cache;
    }

    @Nullable
    public final ContainerPage findPage(@Nullable Object page) {
        Object result = PatchProxy.applyOneRefs(page, this, PageRegistry.class, "3");
        if (result != PatchProxyResult.class) {
            return (ContainerPage) result;
        }
        // An unresolvable page yields null, as does a resolved key with no entry in
        // containerPages.
        String key = PageKeyResolver.resolveKey(page);
        if (key != null) {
            return containerPages.get(key);
        }
        return null;
    }

    public final void removePage(@Nullable Object page) {
        String key;
        // The key assignment runs only if PatchProxy did not take the call; a null key ends the
        // call without touching PageStore.
        if (PatchProxy.applyVoidOneRefs(page, this, PageRegistry.class, "9") || (key = PageKeyResolver.resolveKey(page)) == null) {
            return;
        }
        PageStore.instance.removePage(key);
    }

    public final void dismissPage(@Nullable String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, PageRegistry.class, "13")) {
            return;
        }
        if (key != null) {
            PageStore.instance.dismissPage(key);
        }
    }

    public final void updatePage(@Nullable String key, @Nullable String value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, PageRegistry.class, "12")) {
            return;
        }
        if (key != null) {
            PageStore.instance.updatePage(key, value);
        }
    }

    public final void preparePage(@Nullable String key, @Nullable String value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, PageRegistry.class, "11")) {
            return;
        }
        if (key != null) {
            PageStore.instance.preparePage(key, value);
        }
    }

    public final void releasePage(@Nullable String key) {
        if (PatchProxy.applyVoidOneRefs(key, this, PageRegistry.class, "10")) {
            return;
        }
        if (key != null) {
            PageStore.instance.releasePage(key);
        }
    }

    public final void setPageValue(@Nullable Object page, @Nullable String value) {
        String key;
        if (PatchProxy.applyVoidTwoRefs(page, value, this, PageRegistry.class, "7") || (key = PageKeyResolver.resolveKey(page)) == null) {
            return;
        }
        PageStore.instance.setPageValue(key, value);
    }

    public final void finishPage(@Nullable Object page) {
        String key;
        if (PatchProxy.applyVoidOneRefs(page, this, PageRegistry.class, "6") || (key = PageKeyResolver.resolveKey(page)) == null) {
            return;
        }
        PageStore.instance.finishPage(key);
    }
}
