/*
 * Reports the outcome of work for a page code, passing the LogicUnitData and, on failure, the
 * error; either may be null.
 */
package app.logicunit;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.data.center.data.model.page.logicunit.LogicUnitData;

public interface LogicUnitCallback {
    void onSuccess(String pageCode, @Nullable LogicUnitData logicUnitData);

    void onError(String pageCode, @Nullable LogicUnitData logicUnitData, @Nullable Throwable error);
}
