// Dva plugin framework (outside code): the framework's set-up, built with a builder: downloader, log sink, result reporters, task priorities.
package com.kwai.plugin.dva;

import androidx.annotation.Nullable;

import com.kwai.plugin.dva.install.remote.download.PluginDownloader;

import app.dva.plugin.DvaLogSink;
import pluginresult.PluginInstallResult;
import pluginresult.PluginPatchResult;

public final class DvaConfig {
    /** Told the outcome of each plugin install. */
    public interface InstallReporter {
        void onInstallResult(PluginInstallResult result);
    }

    /** Told the outcome of each plugin patch. */
    public interface PatchReporter {
        void onPatchResult(PluginPatchResult result);
    }

    @Nullable
    private PluginDownloader downloader;
    @Nullable
    private DvaLogSink logSink;
    @Nullable
    private InstallReporter installReporter;
    @Nullable
    private PatchReporter patchReporter;
    /** A plugintask.TaskPriorityResolver; installs run in request order here, so it is kept, not read. */
    @Nullable
    private Object priorityResolver;

    private DvaConfig() {
    }

    /** A new builder. */
    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public PluginDownloader getDownloader() {
        return downloader;
    }

    @Nullable
    public DvaLogSink getLogSink() {
        return logSink;
    }

    @Nullable
    public InstallReporter getInstallReporter() {
        return installReporter;
    }

    public static final class Builder {
        private final DvaConfig config = new DvaConfig();

        /** The downloader of plugin files. */
        public Builder setDownloader(PluginDownloader downloader) {
            config.downloader = downloader;
            return this;
        }

        public Builder setLogSink(DvaLogSink logSink) {
            config.logSink = logSink;
            return this;
        }

        public Builder setInstallReporter(InstallReporter reporter) {
            config.installReporter = reporter;
            return this;
        }

        public Builder setPatchReporter(PatchReporter reporter) {
            config.patchReporter = reporter;
            return this;
        }

        /** The resolver of install priorities (a plugintask.TaskPriorityResolver). */
        public Builder setPriorityResolver(Object resolver) {
            config.priorityResolver = resolver;
            return this;
        }

        /** The finished set-up. */
        public DvaConfig build() {
            return config;
        }
    }
}
