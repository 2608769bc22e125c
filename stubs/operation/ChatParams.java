// Share-panel layout table (outside code): the same key-to-place table, read by the panel sorters.
package operation;

import android.graphics.Point;

import java.util.Map;

public final class ChatParams {

    public static final Map<String, Point> positions = OperationPositions.positions(OperationPositions.INSTANCE);

    private ChatParams() {
    }
}
