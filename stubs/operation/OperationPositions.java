// Share-panel layout table (outside code): the fixed place (x = row, y = column) of each operation key.
package operation;

import android.graphics.Point;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OperationPositions {

    public static final OperationPositions INSTANCE = new OperationPositions();

    private final Map<String, Point> positions = new ConcurrentHashMap<>();

    private OperationPositions() {
    }

    public static Map<String, Point> positions(OperationPositions table) {
        return table.positions;
    }
}
