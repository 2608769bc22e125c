/*
 * Immutable statistics event for a task: event id and type, result and error codes, status,
 * optional duration, message, task id and name, plus CommonParams. builder() presets result code,
 * error code and status to 1, an empty task name and event id, and default CommonParams. build()
 * substitutes the event type when the event id is empty, then passes the required fields to
 * TaskLogger.checkRequired.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import utils.EventIdChecker;
import utils.TaskLogger;

@AutoValue
public abstract class StatEvent {

    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * 用于统计的eventId
         */
        public abstract Builder setEventId(String eventId);

        /**
         * Has no default in builder(), unlike the other required fields, and also serves as the
         * fallback event id.
         */
        public abstract Builder setEventType(String eventType);

        /**
         * 结果码
         */
        public abstract Builder setResultCode(Integer resultCode);

        /**
         * 错误码
         */
        public abstract Builder setErrorCode(Integer errorCode);

        /**
         * 事件发生状态
         */
        public abstract Builder setStatus(int status);

        /**
         * 事件持续时间
         */
        public abstract Builder setDuration(@Nullable Long duration);

        /**
         * 用于描述任务执行过程的信息
         */
        public abstract Builder setMessage(@Nullable String message);

        /**
         * 任务id
         */
        public abstract Builder setTaskId(@Nullable String taskId);

        /**
         * 任务名称
         */
        public abstract Builder setTaskName(@Nullable String taskName);

        public abstract Builder setCommonParams(CommonParams params);

        public abstract StatEvent autoBuild();

        /**
         * Builder getters let build() inspect values before autoBuild.
         */
        public abstract String getEventId();

        public abstract String getEventType();

        /**
         * When eventId is empty, eventType is read through the builder getter before autoBuild,
         * so an unset eventType fails at that read.
         */
        public StatEvent build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (StatEvent) proxyResult;
            }
            // When the checker treats the id as empty, the event type is copied in. For example,
            // eventType "upload" with the empty eventId from builder() builds with eventId
            // "upload".
            if (EventIdChecker.isEmpty(getEventId())) {
                setEventId(getEventType());
            }
            StatEvent event = autoBuild();
            // Checked after autoBuild on the built value. resultCode and errorCode are boxed
            // Integers, so unlike status they can be set to null.
            TaskLogger.checkRequired(event.getEventType(), event.getEventId(),
                    event.getResultCode(), event.getErrorCode(), event.getStatus());
            return event;
        }
    }

    public static Builder builder() {
        Object proxyResult = PatchProxy.apply(null, null, StatEvent.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Among the fields passed to checkRequired, only eventType has no preset here. Duration,
        // message and taskId stay unset, which their nullable getters allow.
        return new AutoValue_StatEvent.Builder()
                .setTaskName("")
                .setEventId("")
                .setResultCode(1)
                .setErrorCode(1)
                .setStatus(1)
                .setCommonParams(CommonParams.builder().build());
    }

    public abstract Builder toBuilder();

    /**
     * 用于统计的eventId
     */
    public abstract String getEventId();


    public abstract String getEventType();

    /**
     * 结果码
     */
    public abstract Integer getResultCode();


    /**
     * 错误码
     */
    public abstract Integer getErrorCode();


    /**
     * 事件发生状态
     */
    public abstract int getStatus();


    /**
     * 事件持续时间 选填
     */
    @Nullable
    public abstract Long getDuration();

    /**
     * 用于描述任务执行过程的信息
     */
    @Nullable
    public abstract String getMessage();


    /**
     * 任务id
     */
    @Nullable
    public abstract String getTaskId();

    /**
     * 任务名称
     */
    @Nullable
    public abstract String getTaskName();

    /**
     * commonParams 数据不可为 null
     */
    public abstract CommonParams getCommonParams();
}
