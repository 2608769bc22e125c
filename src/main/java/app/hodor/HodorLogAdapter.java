/*
 * Forwards Hodor's log calls to ShopCodebaseLog, one level at a time; when PatchProxy reports a
 * call as handled, nothing is logged.
 */
package app.hodor;

import com.kwai.robust.PatchProxy;
import com.kwai.video.hodor.util.HodorLog;

import org.jetbrains.annotations.Nullable;

import app.log3.ShopCodebaseLog;

public final class HodorLogAdapter implements HodorLog.LogInterface {
    /**
     * Verbose messages have no level of their own here and are written at info, the same as i.
     */
    @Override
    public void v(@Nullable String tag, @Nullable String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, this, HodorLogAdapter.class, "1")) {
            return;
        }
        ShopCodebaseLog.info(tag, msg);
    }

    @Override
    public void d(@Nullable String tag, @Nullable String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, this, HodorLogAdapter.class, "2")) {
            return;
        }
        ShopCodebaseLog.debug(tag, msg);
    }

    @Override
    public void i(@Nullable String tag, @Nullable String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, this, HodorLogAdapter.class, "3")) {
            return;
        }
        ShopCodebaseLog.info(tag, msg);
    }

    @Override
    public void w(@Nullable String tag, @Nullable String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, this, HodorLogAdapter.class, "4")) {
            return;
        }
        ShopCodebaseLog.warn(tag, msg);
    }

    /**
     * Errors go through errorFormatted rather than a plain error call.
     */
    @Override
    public void e(@Nullable String tag, @Nullable String msg) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, this, HodorLogAdapter.class, "5")) {
            return;
        }
        ShopCodebaseLog.errorFormatted(tag, msg);
    }
}
