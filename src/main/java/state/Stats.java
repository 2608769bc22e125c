/*
 * Mutable long total, min, max and last plus an int count, kept in public fields with no
 * synchronization.
 */
package state;

public final class Stats {
    public long total;
    public long min;
    public long max;
    public long last;
    public int count;

    public final int getCount() {
        return count;
    }

    public final long getTotal() {
        return total;
    }

    public final void setLast(long last) {
        this.last = last;
    }
}
