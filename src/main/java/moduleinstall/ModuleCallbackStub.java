/*
 * Default for every reply method of the service callback, so that a reply kind a subclass does not
 * expect fails with an exception instead of being silently dropped and leaving its task
 * incomplete.
 */
package moduleinstall;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.a_2;

/**
 * Module install callback that throws UnsupportedOperationException
 * for all methods. Each concrete callback overrides only the ones it needs.
 */
public class ModuleCallbackStub extends a_2 {
    /**
     * Overridden by InstallResponseCallback and InstallStartCallback, the two handlers that
     * receive ModuleInstallResponse replies.
     */
    @Override
    public void c0(Status status, @Nullable ModuleInstallResponse response) {
        throw new UnsupportedOperationException();
    }

    /**
     * Overridden by InstallStatusCallback.
     */
    @Override
    public void n0(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * Overridden by IntentResponseCallback.
     */
    @Override
    public void v(Status status, @Nullable ModuleInstallIntentResponse response) {
        throw new UnsupportedOperationException();
    }

    /**
     * Overridden by AvailabilityCallback.
     */
    @Override
    public void P0(Status status, @Nullable ModuleAvailabilityResponse response) {
        throw new UnsupportedOperationException();
    }
}
