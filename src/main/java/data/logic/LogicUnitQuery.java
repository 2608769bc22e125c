package data.logic;

import androidx.annotation.NonNull;

import com.kuaishou.bowl.data.center.data.model.page.logicunit.LogicUnitData;

import java.util.List;

/**
 * Query API for logic units.
 */
public interface LogicUnitQuery {

    /**
     * Query the logic units for a specific page code.
     *
     * @param pageCode The page code to query logic units for
     * @return List of LogicUnitData (may be empty), never null
     */
    @NonNull
    List<LogicUnitData> queryLogicUnits(String pageCode);
}
