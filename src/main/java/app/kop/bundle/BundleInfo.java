/*
 * Mutable holder for one bundle: its name, version text, optional extra settings and optional
 * event listener. Each value is a public field and can also be read through a final getter that
 * returns the field as it is. Fields are set directly because there is no constructor or setter.
 */
package app.kop.bundle;

import com.kwai.kop.model.KopBundleEventListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BundleInfo {

    /** 名称 */
    @NotNull
    public String bundleName;

    /* 版本字符串 */
    @NotNull
    public String bundleVersion;

    /** 额外配置 */
    @Nullable
    public BundleExtra extra;

    /** 事件监听 */
    @Nullable
    public KopBundleEventListener listener;

    @NotNull
    public final String getBundleVersion() {
        return this.bundleVersion;
    }

    @NotNull
    public final String getBundleName() {
        return this.bundleName;
    }

    @Nullable
    public final BundleExtra getExtra() {
        return this.extra;
    }

    @Nullable
    public final KopBundleEventListener getListener() {
        return this.listener;
    }
}
