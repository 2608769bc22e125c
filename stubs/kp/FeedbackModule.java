package kp;

import java.io.Serializable;

/** The module a feedback is about: its code and the name shown for it. */
public class FeedbackModule implements Serializable {

    public String code;

    public String name;

    public FeedbackModule() {
    }

    public FeedbackModule(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** The same name, as the feedback request reads it. */
    public String getTitle() {
        return name;
    }
}
