// Page-load monitor (outside code): told of each stage of a page's load, with its start and end.
package fmpdetect;

public interface StageListener {
    void onStage(String stage, long start, long end);
}
