package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

/**
 * A task event: what was done (action), its event id, type, status, operation type and direction,
 * optional params, session id and details, and the common parameters. {@link Task} is the value
 * class; {@link TaskBuilder} builds one.
 */
public abstract class EventBuilder {

    public abstract String eventId();

    public abstract String action();

    @Nullable
    public abstract String params();

    public abstract int type();

    public abstract int status();

    public abstract int operationType();

    public abstract int operationDirection();

    @Nullable
    public abstract String sessionId();

    @Nullable
    public abstract String details();

    public abstract CommonParams commonParams();

    public abstract TaskBuilder toBuilder();

    /** Builds a task event; eventId, action, type, status, operation type and direction and common params are required. */
    public abstract static class TaskBuilder {
        public abstract TaskBuilder eventId(String eventId);

        public abstract TaskBuilder action(String action);

        public abstract TaskBuilder params(@Nullable String params);

        public abstract TaskBuilder type(int type);

        public abstract TaskBuilder status(int status);

        public abstract TaskBuilder operationType(int operationType);

        public abstract TaskBuilder operationDirection(int operationDirection);

        public abstract TaskBuilder sessionId(@Nullable String sessionId);

        public abstract TaskBuilder details(@Nullable String details);

        public abstract TaskBuilder commonParams(CommonParams commonParams);

        public abstract CommonParams commonParams();

        public abstract EventBuilder build();
    }
}
