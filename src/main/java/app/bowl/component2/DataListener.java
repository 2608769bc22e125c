/*
 * Listener that receives each BowlData update through its single callback, onDataUpdated.
 */
package app.bowl.component2;

import com.kuaishou.bowl.data.center.data.model.BowlData;

public interface DataListener {
    void onDataUpdated(BowlData bowlData);
}
