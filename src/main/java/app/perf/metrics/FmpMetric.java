/*
 * Keeps the best FMP candidate, weighting each candidate's raw score by a bell curve over how long
 * after startTime it arrives. updateIfBetter compares and accepts candidates through copyFrom.
 * copyFrom sets startTime from a_2.l() on the first accepted candidate and sets lastUpdateTime the
 * same way on every copy.
 */
package app.perf.metrics;

public class FmpMetric extends ViewBounds implements PerfMetric {
    public int score;    //FMP得分
    public long firstLayoutTime;
    public long lastUpdateTime;
    public long startTime;
    public long elapsedTime;
    public volatile boolean captured = false;
    public volatile int updateCount = 0;

    public long layoutCount;
    public final static double FMP_MAX_SCORE = 1;
    public final static double FMP_BASE_SCORE = 242;                              //得分最高的时刻(ms)
    public final static double FMP_VARIANCE = 102281;
    public final static double FMP_SIGMA = 0.000831608036347482;

    /**************
     * 使用高斯函数计算FMP发生在启动后timeStamp毫秒时的得分
     *
     * @param timeStamp   距启动的时间(ms)
     * @return 得分,大的分数也意味着更好
     */
    public static double gaussianScore(double timeStamp) {
        // Peaks at timeStamp 242 with a value of about 1.5 and falls off on both sides; at 0 it
        // gives about 1.13.
        double score = (1 / Math.sqrt(642650.4764036352)) * Math.exp(-Math.pow(timeStamp - FMP_BASE_SCORE, 2) / 204562) / FMP_SIGMA;
        return score;
    }

    @Override
    public String describe() {
        return "FMP," + elapsedTime + "," + score;
    }

    public final void copyFrom(FmpMetric other) {
        left = other.left;
        top = other.top;
        width = other.width;
        height = other.height;
        score = other.score;
        if (lastUpdateTime == 0) {
            startTime = com.facebook.react.uimanager.a_2.l();
        }
        lastUpdateTime = com.facebook.react.uimanager.a_2.l();
    }

    public boolean updateIfBetter(FmpMetric other) {
        double normalScore = 1;
        // startTime stays 0 until a candidate has been copied, so the first candidate is compared
        // unweighted.
        if (startTime != 0) {
            long elapsedTime = com.facebook.react.uimanager.a_2.l() - startTime;
            normalScore = gaussianScore(elapsedTime);
        }

        // Example: stored score 80 and a raw score of 100 arriving 242 ms after start gives 100 ×
        // 1.5 = 150 > 80, so it is taken and score becomes 150. Ties keep the current candidate.
        // copyFrom copies the raw score, which the next line replaces.
        if (other.score * normalScore > score) {
            copyFrom(other);
            score = (int)(other.score * normalScore);
            return true;
        }
        return false;
    }

    public boolean hasValue() {
        return score != 0;
    }

}
