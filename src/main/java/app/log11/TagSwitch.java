/*
 * Per-tag LogSwitch holding three flags; a new switch starts with debug off and warn and error on.
 */
package app.log11;

/**
 * 日志开关
 */

public final class TagSwitch implements LogSwitch {
    public boolean debugEnabled;
    public boolean errorEnabled;
    public boolean warnEnabled;

    /**
     * Tag this switch was created for; the class only stores it.
     */
    public String switchTag;

    public TagSwitch(String tag) {
        this.debugEnabled = false;
        this.warnEnabled = true;
        this.errorEnabled = true;
        this.switchTag = tag;
    }

    @Override
    public boolean enableDebugLog() {
        return debugEnabled;
    }

    @Override
    public void setEnableDebugLog(boolean enable) {
        this.debugEnabled = enable;
    }

    @Override
    public boolean enableErrorLog() {
        return this.errorEnabled;
    }

    @Override
    public void setEnableErrorLog(boolean enable) {
        this.errorEnabled = enable;

    }

    @Override
    public boolean enableWarnLog() {
        return this.warnEnabled;
    }

    @Override
    public void setEnableWarnLog(boolean enable) {
        this.warnEnabled = enable;
    }

}
