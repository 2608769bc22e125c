/*
 * Provider base bound to one component type C; init is final and empty, so subclasses do their
 * work in bindComponent instead.
 */
package app.pagecomponent;

import com.kwai.page.component.data.DataProvider;

public abstract class PageDataProvider<C extends PageComponentBase> implements DataProvider<PageDataContext> {

    /**
     * 类型安全的bind方法
     */
    public abstract void bindComponent(C component);

    @Override
    public final void init(PageDataContext pageDataContext) {

    }
}
