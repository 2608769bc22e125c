package app.log9;

import java.util.concurrent.ThreadLocalRandom;

/** Decides whether one event is reported under a sample rate (0 never, 1 always). */
public final class SampleDecider {
    private SampleDecider() {
    }

    public static boolean shouldSample(float rate) {
        if (rate <= 0f) {
            return false;
        }
        return rate >= 1f || ThreadLocalRandom.current().nextFloat() < rate;
    }
}
