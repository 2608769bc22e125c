/*
 * Holds an optional LogContext and a required list of entry maps, and is built only through
 * Builder. Builder rejects a null list in setEntries and an unset list in autoBuild. Equality and
 * hashing cover both fields.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/** Value implementation of {@link EntryTagData}, in the form the AutoValue processor generates. */
final class AutoValue_EntryTagData extends EntryTagData {
    @Nullable
    private final LogContext logContext;
    private final List<Map<String, JsonElement>> entries;

    private AutoValue_EntryTagData(@Nullable LogContext logContext, List<Map<String, JsonElement>> entries) {
        this.logContext = logContext;
        this.entries = entries;
    }

    @Nullable
    @Override
    public LogContext getLogContext() {
        return logContext;
    }

    @Override
    public List<Map<String, JsonElement>> getEntries() {
        return entries;
    }

    /**
     * The new Builder takes the same list object, not a copy, so changes to that list show through
     * both the builder and this value.
     */
    @Override
    public EntryTagDataBuilder toBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return "EntryTagData{logContext=" + logContext + ", entries=" + entries + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EntryTagData)) {
            return false;
        }
        EntryTagData that = (EntryTagData) o;
        // logContext may be null and is compared null-safely. entries is never null once built, so
        // it is compared directly with List.equals, element by element.
        return (logContext == null ? that.getLogContext() == null : logContext.equals(that.getLogContext()))
                && entries.equals(that.getEntries());
    }

    @Override
    public int hashCode() {
        // Mixes the two fields with the multiplier 1000003: start at 1000003, xor in the context
        // hash (0 when null), multiply, then xor in the list hash.
        int h = 1000003;
        h ^= logContext == null ? 0 : logContext.hashCode();
        h *= 1000003;
        h ^= entries.hashCode();
        return h;
    }

    static final class Builder extends EntryTagData.EntryTagDataBuilder {
        @Nullable
        private LogContext logContext;
        @Nullable
        private List<Map<String, JsonElement>> entries;

        Builder() {
        }

        private Builder(EntryTagData source) {
            this.logContext = source.getLogContext();
            this.entries = source.getEntries();
        }

        @Override
        public EntryTagData.EntryTagDataBuilder setLogContext(@Nullable LogContext logContext) {
            this.logContext = logContext;
            return this;
        }

        @Override
        public EntryTagData.EntryTagDataBuilder setEntries(List<Map<String, JsonElement>> entries) {
            if (entries == null) {
                throw new NullPointerException("Null entries");
            }
            this.entries = entries;
            return this;
        }

        /**
         * Throws instead of returning null when no list has been set, so code that reads entries
         * before build sees the missing value at once.
         */
        @Override
        public List<Map<String, JsonElement>> getEntries() {
            if (entries == null) {
                throw new IllegalStateException("Property \"entries\" has not been set");
            }
            return entries;
        }

        @Override
        public EntryTagData autoBuild() {
            // A null list here can only mean setEntries was never called, because setEntries
            // itself refuses null.
            if (entries == null) {
                throw new IllegalStateException("Missing required properties: entries");
            }
            return new AutoValue_EntryTagData(logContext, entries);
        }
    }
}
