/*
 * Lets a caller set a maximum, then set or read the current progress value.
 */
package app.progress3;

/**
 * 进度条控制接口
 */
public interface ProgressTarget {

    void setMax(int max);

    void setProgress(int progress);

    int getProgress();

}
