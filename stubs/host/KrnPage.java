// Page host contract (outside code): a screen that hosts one KRN (React-Native) page and hands out the page's delegate.
package host;

import com.kuaishou.krn.delegate.KrnDelegate;

public interface KrnPage extends PageHost {
    /** The delegate that drives the hosted page (exit, reload). */
    KrnDelegate getKrnDelegate();

    /** Hides the page's loading view once the page has shown. */
    void hideLoading();
}
