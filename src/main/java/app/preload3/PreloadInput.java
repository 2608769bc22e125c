/*
 * Immutable value describing one preload request: the page name, the page component response and
 * an int request type, all fixed at construction.
 */
package app.preload3;

import androidx.annotation.RestrictTo;

import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class PreloadInput {
    public final String pageName;
    public final PageComponentResponse pageComponent;
    public final int requestType;

    public PreloadInput(String str, PageComponentResponse pageComponentResponse, int i) {
        this.pageName = str;
        this.pageComponent = pageComponentResponse;
        this.requestType = i;
    }

    @Override
    public String toString() {
        // The patch proxy is asked first; any result other than the PatchProxyResult.class
        // sentinel is returned in place of the built string.
        Object apply = PatchProxy.apply(null, this, PreloadInput.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // pageComponent is left out; for example, name "home" with type 1 gives
        // Input{pageName='home', reqType=1}.
        return "Input{pageName='" + this.pageName + "', reqType=" + this.requestType + '}';
    }
}
