// Stand-in for the pull-to-refresh library's pull indicator: the touch-driven scroll tracker, read as the header's current offset.
package indicator;

import app.scroll3.ScrollState;

public class PtrIndicator extends ScrollState {

    /** The header's current offset: the tracker's current position. */
    public int getCurrentOffset() {
        return getPosition();
    }
}
