package app.render2;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.render.engine.tk.TKRenderEngine;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates the container that renders a page url. Render engines register a {@link Creator}; the
 * first one that accepts the params builds the container. Without an activity there is no
 * container; a TK bundle, asked for by its id (a url without scheme), gets the TK engine's
 * container, and a url no engine accepts gets the base container, an empty view that renders nothing.
 */
public final class PageContainerFactory {

    /** Builds containers for the urls of one render engine. */
    public interface Creator {
        boolean accepts(RenderParams params);

        PageContainer create(FragmentActivity activity, RenderParams params);
    }

    private static final List<Creator> CREATORS = new CopyOnWriteArrayList<>();

    private PageContainerFactory() {
    }

    public static void register(Creator creator) {
        if (creator != null) {
            CREATORS.add(creator);
        }
    }

    @Nullable
    public static PageContainer create(@Nullable FragmentActivity activity, String url,
            @Nullable Map<String, ?> params) {
        return create(activity, new RenderParams(url, params));
    }

    @Nullable
    public static PageContainer create(@Nullable FragmentActivity activity, RenderParams params) {
        if (activity == null || params == null) {
            return null;
        }
        for (Creator creator : CREATORS) {
            if (creator.accepts(params)) {
                return creator.create(activity, params);
            }
        }
        String url = params.getBundleUrl();
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() == null) {
            return new TKRenderEngine(activity, params);
        }
        // The base container has its (empty) view from the start, as callers read containerView
        // right after create.
        PageContainer container = new PageContainer(activity, params);
        container.initView();
        return container;
    }
}
