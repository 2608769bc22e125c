package com.kuaishou.pagedy;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.bowl.core.component.TKComponent;
import com.kuaishou.bowl.data.center.data.model.page.PageDyComponentInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import debugpage.HostRouter;
import dynamic.component.ComponentCacheManager;
import helper.PageKeyUtil;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import listeners.ComponentListener;
import live.watch.ComponentProvider;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import registry.CallbackRegistry;

/**
 * The page engine's requests and page building: it fetches a page (or one component's api) from
 * the host the host router names, and builds the page's component tree from the page protocol
 * (hierarchy: root and structure; data: each component's protocol data by id). A component whose
 * name the page registered a creator for is built by that creator; any other renders through the
 * script-view engine.
 */
public class PageDy {

    private static final PageDy INSTANCE = new PageDy();

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static PageDy getInstance() {
        return INSTANCE;
    }

    /** The body of a GET of {@code url}; a failed status throws. */
    String fetch(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("request failed: " + response.code() + " " + url);
            }
            return body.string();
        }
    }

    /** The page's protocol data ("data" of the response) from {@code host} + {@code path}. */
    public Observable<JsonObject> requestPage(String host, String path, Scheduler scheduler) {
        return Observable.fromCallable(() -> {
            JsonObject response = JsonParser.parseString(fetch(join(host, path))).getAsJsonObject();
            int result = response.has("result") ? response.get("result").getAsInt() : 1;
            if (result != 1 || !response.has("data") || !response.get("data").isJsonObject()) {
                String message = response.has("error_msg") ? response.get("error_msg").getAsString() : "no page data";
                throw new IOException(message);
            }
            return response.getAsJsonObject("data");
        }).subscribeOn(scheduler);
    }

    /** Names the page of a component for logs: its page name (when registered) and hash codes. */
    public String getPageInfo(int activityHashCode, int pageHashCode) {
        CallbackRegistry.PageRegistry page = CallbackRegistry.getRegistry(pageHashCode);
        String name = page == null ? null : page.getPageName();
        return "page=" + name + " pageHash=" + pageHashCode + " activityHash=" + activityHashCode;
    }

    /** Requests the api of one component from the page's host; the listener is told on the main thread. */
    public void requestComponent(@Nullable Fragment fragment, CallbackRegistry.ComponentRequest request,
            ComponentListener listener) {
        HostRouter.HostRule rule = HostRouter.getInstance().getRule();
        String api = request == null ? null : request.getApi();
        if (rule == null || rule.getHost() == null || api == null || api.isEmpty()) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> listener.onFailed(null, -1,
                    new IllegalStateException("no host for the component request " + api)));
            return;
        }
        Scheduler scheduler = rule.getScheduler() == null ? Schedulers.io() : rule.getScheduler();
        Observable.fromCallable(() -> fetch(join(rule.getHost(), api)))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> listener.onSuccess(null, true, false),
                        error -> listener.onFailed(null, -1, error));
    }

    /** Builds the component tree of the page {@code data}; null when it names no root. */
    @Nullable
    public Component buildPage(@Nullable Fragment fragment, JsonObject data) {
        JsonObject hierarchy = data.has("hierarchy") ? data.getAsJsonObject("hierarchy") : null;
        JsonObject components = data.has("data") ? data.getAsJsonObject("data") : null;
        if (hierarchy == null || components == null || !hierarchy.has("root")) {
            return null;
        }
        JsonObject structure = hierarchy.has("structure") ? hierarchy.getAsJsonObject("structure") : new JsonObject();
        return build(PageKeyUtil.getPageKey(fragment), hierarchy.get("root").getAsString(), structure, components);
    }

    @Nullable
    private Component build(String pageKey, String id, JsonObject structure, JsonObject components) {
        JsonElement element = components.get(id);
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        PageDyComponentInfo info = gson.fromJson(element, PageDyComponentInfo.class);
        if (info.instanceId == null) {
            info.instanceId = id;
        }
        ComponentProvider creator = info.name == null ? null
                : ComponentCacheManager.getInstance().getCreator(pageKey, info.name);
        Component component = creator != null ? creator.getComponent() : new TKComponent();
        component.componentData = info;
        List<Component> children = new ArrayList<>();
        JsonElement childIds = structure.get(id);
        if (childIds != null && childIds.isJsonArray()) {
            for (JsonElement childId : (JsonArray) childIds) {
                Component child = build(pageKey, childId.getAsString(), structure, components);
                if (child != null) {
                    children.add(child);
                }
            }
        }
        component.children = children;
        return component;
    }

    private static String join(String host, String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        return host.endsWith("/") || path.startsWith("/") ? host + path : host + "/" + path;
    }
}
