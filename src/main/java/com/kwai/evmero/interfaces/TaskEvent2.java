package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.evmero.Evmero;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import logutil.EventIdChecker;
import logutil.TaskLogger;

@AutoValue
public abstract class TaskEvent2 {

    /** The extra JSON text set on the builder, or null. */
    @Nullable
    public String extra;

    @AutoValue.Builder
    public abstract static class TaskEventBuilder {

        public abstract TaskEventBuilder setSdkName(String sdkName);

        public abstract CommonParams getCommonParams();
        public abstract TaskEventBuilder setCommonParams(CommonParams params);

        public abstract TaskEventBuilder setCategory(@Nullable String category);

        public abstract TaskEventBuilder setEventId(String taskEventId);

        public abstract TaskEventBuilder setPriority(int priority);

        public abstract TaskEventBuilder setRetryCount(int count);

        public abstract TaskEventBuilder setSessionId(@Nullable String sessionId);

        public abstract TaskEventBuilder setBizId(@Nullable String bizId);

        public abstract TaskEventBuilder setStatus(int status);

        public abstract TaskEventBuilder setMode(int mode);

        @Nullable
        private String extra;

        /** JSON text with the event's own fields; build() hands it to the event. */
        public TaskEventBuilder setExtra(@Nullable String extra) {
            this.extra = extra;
            return this;
        }

        public TaskEvent2 build() {
            // Any result from PatchProxy other than the PatchProxyResult.class marker replaces the
            // whole build, so the checks below are skipped.
            Object proxy = PatchProxy.apply(null, this, TaskEventBuilder.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (TaskEvent2) proxy;
            }
            TaskEvent2 taskEvent2 = autoBuild();
            taskEvent2.extra = extra;
            // With Evmero disabled, the event is returned without the eventId check, and TaskLogger
            // is not called.
            if (!Evmero.getInstance().isEnabled()) {
                return taskEvent2;
            }
            // Only reports a missing eventId; the event is still returned.
            if (Evmero.getInstance().getConfig().isEventIdRequired() && EventIdChecker.isInvalid(taskEvent2.getEventId())) {
                Azeroth2.INSTANCE.getLogger().e("Evmero", "since logsdk 2.8.5, eventId is must be set in TaskEvent", new IllegalArgumentException());
            }
            // Reached only when Evmero is enabled, and always after the eventId check.
            TaskLogger.log(taskEvent2.getSdkName());
            return taskEvent2;
        }

        public abstract TaskEvent2 autoBuild();
    }

    public abstract String getSdkName();

    public abstract CommonParams getCommonParams();

    @Nullable
    public abstract String getCategory();

    public abstract String getEventId();

    public abstract int getPriority();

    public abstract int getRetryCount();

    @Nullable
    public abstract String getSessionId();

    @Nullable
    public abstract String getBizId();

    public abstract int getStatus();

    public abstract int getMode();

    public static TaskEventBuilder builder() {
        Object proxy = PatchProxy.apply(null, null, TaskEvent2.class, "1");
        if (proxy != PatchProxyResult.class) {
            return (TaskEventBuilder) proxy;
        }
        // Every non-nullable property except sdkName gets a default here, so sdkName must be set
        // before build(). eventId starts empty and reaches the check in build() unless it is
        // replaced.
        return new AutoValue_TaskEvent2.Builder()
                .setEventId("")
                .setMode(1)
                .setStatus(0)
                .setRetryCount(1)
                .setPriority(0)
                .setCommonParams(CommonParams.builder().build());
    }

    /**
     * The copy comes back through TaskEventBuilder, carrying extra as well, so building it again
     * reruns the enabled check, the eventId check and the logging.
     */
    public abstract TaskEventBuilder toBuilder();
}
