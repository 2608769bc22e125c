// Stand-in for the analytics SDK's custom event: a key/value event of a business, reported under its logger config.
package com.kwai.middleware.velvara.logger;

public abstract class CustomEvent {

    public abstract String value();

    public abstract String biz();

    public abstract String key();

    public abstract LoggerConfig commonParams();

    public abstract a_2 toBuilder();

    /** Builds a changed copy of an event. */
    public abstract static class a_2 {
    }

    /** The builder under its plain name. */
    public abstract static class Builder extends a_2 {
    }
}
