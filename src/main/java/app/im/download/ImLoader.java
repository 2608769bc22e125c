/*
 * Common base for loader extensions, each of which receives an Android Context through init.
 */
package app.im.download;

import android.content.Context;

public interface ImLoader {
    void init(Context context);
}
