// Dialog-stage record (outside code): which dialog reached which stage, sent as JSON in a broadcast.
package dialogstage;

/** One stage (shown, clicked, dismissed ...) of a dialog, with the time it happened. */
public class DialogStageEvent {
    public String dialogName;
    public String stage;
    public long timestamp;

    public DialogStageEvent() {
    }

    public DialogStageEvent(String dialogName, String stage) {
        this.dialogName = dialogName;
        this.stage = stage;
        this.timestamp = System.currentTimeMillis();
    }
}
