/*
 * Reads the weak view tag manager experiment switch once at class load and exposes it.
 */
package app.krn.page;

import com.kuaishou.krn.experiment.ExpConfigKt;

public final class ExperimentFlags {
    public static final boolean experimentFlag = ExpConfigKt.isUseWeakViewTagManager();

    public static final boolean getExperimentFlag() {
        return experimentFlag;
    }
}
