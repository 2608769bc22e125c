/*
 * Settings for a page's logic units: page code, fragment, keep-alive and reporting flags, plus
 * optional source, query and callback fields that callers assign directly after construction.
 */
package app.logicunit;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import data.logic.LogicUnitQuery;
import data.logic.LogicUnitSource;

public class LogicUnitConfig {

    /**
     * Returns a new instance on each call, with page code global and no fragment.
     */
    public static LogicUnitConfig global() {
        return new LogicUnitConfig("global", null);
    }

    public String pageCode;
    public boolean keepAlive = false;
    public boolean reportable = false;
    public LogicUnitSource pageState = null;
    public LogicUnitQuery unitState = null;
    public LogicUnitCallback callback = null;

    public Fragment fragment;

    public LogicUnitConfig(@NonNull String pageCode, Fragment fragment) {
        // The shorter constructors chain to the four-argument one, with keepAlive and reportable
        // set to false.
        this(pageCode, fragment, false);
    }

    public LogicUnitConfig(@NonNull String pageCode, @NonNull Fragment fragment, boolean keepAlive) {
        this(pageCode, fragment, keepAlive, false);
    }

    public LogicUnitConfig(@NonNull String pageCode, @NonNull Fragment fragment, boolean keepAlive, boolean reportable) {
        this.fragment = fragment;
        this.pageCode = pageCode;
        this.keepAlive = keepAlive;
        this.reportable = reportable;
    }


    public Fragment getFragment() {
        return fragment;
    }

    public String getPageCode() {
        return pageCode;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public boolean isReportable() {
        return reportable;
    }

    public void clearFragment() {
        // Drops the fragment reference while keeping the rest of the config usable.
        this.fragment = null;
    }

}
