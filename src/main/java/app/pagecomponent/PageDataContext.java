/*
 * Data context type shared by page components and providers; it adds nothing to DataContext.
 */
package app.pagecomponent;

import com.kwai.page.component.data.DataContext;

public class PageDataContext extends DataContext {

    public PageDataContext() {
    }

}
