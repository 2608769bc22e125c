/*
 * Reports the outcome of a load: a logic unit on success, otherwise the error.
 */
package data.logic;

import app.logicunit.AbstractLogicUnit;

public interface LogicUnitCallback {

    void onSuccess(AbstractLogicUnit param);

    void onFailed(Throwable e);
}
