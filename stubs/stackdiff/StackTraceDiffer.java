// Stand-in for the APM SDK's stack differ: how many bottom frames two sampled stacks share.
package stackdiff;

public final class StackTraceDiffer {

    private StackTraceDiffer() {
    }

    /**
     * Stacks are top-first, so the shared frames are counted from the last element backwards,
     * stopping at the first frame that differs. Null stacks share nothing.
     */
    public static int sameFrameCount(StackTraceElement[] last, StackTraceElement[] now) {
        if (last == null || now == null) {
            return 0;
        }
        int count = 0;
        int i = last.length - 1;
        int j = now.length - 1;
        while (i >= 0 && j >= 0 && last[i] != null && last[i].equals(now[j])) {
            count++;
            i--;
            j--;
        }
        return count;
    }
}
