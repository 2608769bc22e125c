package data.logic;

import androidx.annotation.NonNull;

import com.kuaishou.bowl.data.center.data.model.page.logicunit.LogicUnitData;

import java.util.List;

/**
 * Abstraction for loading logic unit data.
 */
public interface LogicUnitSource {
    /**
     * Load all logic units.
     *
     * @return List of LogicUnitData (may be empty), never null
     */
    @NonNull
    List<LogicUnitData> loadLogicUnits();
}
