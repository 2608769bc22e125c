/*
 * A Runnable with no work that carries a content tag; ExecutorHolder routes it to its low-priority
 * pool when the tag equals LOG_TYPE.
 */
package app.log.executor;

/**
 * 日志任务，可指定优先级
 */

public class LogTask implements Runnable {

    public static String LOG_TYPE = "log";
    public static String BUSINESS_TYPE = "business";

    public String content = "";

    @Override
    public void run() {

    }

    public LogTask(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

}
