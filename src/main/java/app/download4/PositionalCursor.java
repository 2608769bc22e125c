package app.download4;

/** A cursor over rows that can be moved to any position; -1 is before the first row. */
public interface PositionalCursor {

    /** The number of rows. */
    int getCount();

    /** The current position, -1 before the first row and {@link #getCount()} after the last. */
    int getPosition();

    /** Moves to the position; returns whether a row is there. */
    boolean moveToPosition(int position);
}
