/*
 * Mutable settings for one sub-bundle, read through final getters. Every field starts with a
 * non-null default, so an untouched config still works: empty name and path, no dependencies,
 * on-demand download.
 */
package app.kop.bundle;

import com.kwai.kop.model.KopSubDownloadMode;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class SubBundleConfig {

    /** 分包名称 */
    @NotNull
    public String name = "";

    /** 依赖的分包名 */
    @NotNull
    public List<String> dependencies = CollectionsKt.emptyList();

    /** 路径 */
    @NotNull
    public String path = "";

    /** 下载模式 */
    @NotNull
    public KopSubDownloadMode downloadMode = KopSubDownloadMode.ON_DEMAND;

    @NotNull
    public final KopSubDownloadMode getDownloadMode() {
        return this.downloadMode;
    }

    @NotNull
    public final String getPath() {
        return this.path;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final List<String> getDependencies() {
        return this.dependencies;
    }
}
