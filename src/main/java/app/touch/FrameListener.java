/*
 * Callback contract taking a MelvaNixContext and a long time value.
 */
package app.touch;

import app.krn.page.MelvaNixContext;

public interface FrameListener {
    void onFrameRendered(MelvaNixContext melvaNixContext, long time);
}
