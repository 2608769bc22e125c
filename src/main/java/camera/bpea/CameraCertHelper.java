/*
 * Gives Java callers two static entry points, openCamera and closeCamera, which forward a possibly
 * null Cert to one nested Companion instance. The companion passes that cert to a single external
 * call together with an operation string, CAMERA_OPEN or CAMERA_CLOSE. A BPEAException thrown by
 * that call reaches the caller unchanged.
 */
package camera.bpea;

import com.bytedance.bpea.basics.BPEAException;
import com.bytedance.bpea.basics.Cert;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraCertHelper {

    @NotNull
    public final static String CAMERA_OPEN = "camera_open";

    @NotNull
    public final static String CAMERA_CLOSE = "camera_close";

    /**
     * Created once through the marker constructor with null, during class initialization, so it
     * exists before either static method can run.
     */
    public static final Companion COMPANION = new Companion(null);

    /**
     * 开启相机
     *
     * @param cert 证书
     */
    @JvmStatic public static final void openCamera(@Nullable Cert cert)
            throws BPEAException {
        COMPANION.openCamera(cert);
    }

    /**
     * 关闭相机
     *
     * @param cert 证书
     */
    @JvmStatic public static final void closeCamera(@Nullable Cert cert)
            throws BPEAException {
        COMPANION.closeCamera(cert);
    }

    public static final class Companion {
        public Companion() {}

        /**
         * 开启相机
         *
         * @param cert 证书
         */
        @JvmStatic public final void openCamera(@Nullable Cert cert)
                throws BPEAException {
            // Only the operation string differs between open and close. A null cert is passed on
            // as it is.
            com.bytedance.bpea.entry.common.a_2.a.b(cert, CAMERA_OPEN);
        }

        /**
         * 关闭相机
         *
         * @param cert 证书
         */
        @JvmStatic public final void closeCamera(@Nullable Cert cert)
                throws BPEAException {
            com.bytedance.bpea.entry.common.a_2.a.b(cert, CAMERA_CLOSE);
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
