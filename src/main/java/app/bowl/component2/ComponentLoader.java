/*
 * Loader contract that maps a component response, a page config and a tag to an Observable of
 * responses. The result is marked @Nullable, so callers must handle null.
 */
package app.bowl.component2;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;

import io.reactivex.Observable;

import live.watch.PageConfig;

public interface ComponentLoader {
    @Nullable
    Observable<PageComponentResponse> loadComponent(PageComponentResponse response, PageConfig config, String tag);
}
