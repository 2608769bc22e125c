package com.kuaishou.bowl.event;

/**
 * Timing points of one cover (pendant / link) display: P0 trigger, P1 data ready, P2 rendered,
 * plus the delay the material asked for and the random jitter applied to it.
 */
public class CoverEvent {
    private long p0;
    private long p1;
    private long p2;
    private long delay;
    private long randomTime;

    public long getP0() { return p0; }

    public void setP0(long p0) { this.p0 = p0; }

    public long getP1() { return p1; }

    public void setP1(long p1) { this.p1 = p1; }

    public long getP2() { return p2; }

    public void setP2(long p2) { this.p2 = p2; }

    public long getDelay() { return delay; }

    public void setDelay(long delay) { this.delay = delay; }

    public void setRandomTime(long randomTime) { this.randomTime = randomTime; }

    public void reset() {
        p0 = p1 = p2 = delay = randomTime = 0L;
    }
}
