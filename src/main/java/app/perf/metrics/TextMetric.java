/*
 * The first recordTime call saves its argument, the second saves a_2.l() instead, and later calls
 * change nothing and return false.
 */
package app.perf.metrics;

public class TextMetric implements PerfMetric {
    public long textTime;     //渲染到TEXT的时间
    public long firstTextTime;

    @Override
    public String describe() {
        return "FMT," + textTime;
    }

    public boolean recordTime(long elapsedTime){
        // An argument of 0 leaves firstTextTime at 0, so the next call is treated as the first
        // again.
        if(firstTextTime == 0) {
            firstTextTime = elapsedTime;
            return true;
        } else if (firstTextTime != 0 && textTime == 0) {
            textTime = com.facebook.react.uimanager.a_2.l();
            return true;
        } else {
            return false;
        }
    }

    public boolean hasValue() {
        return textTime != 0;
    }
}
