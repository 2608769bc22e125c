/*
 * Reads the link client's synchronized time on the shared background scheduler, moves to the main
 * scheduler, and stores the difference from the local clock. Connection state is read directly
 * from the signal manager.
 */
package im.passthrough;

import com.kwai.chat.sdk.signal.KwaiSignalManager;

import merchant.scheduler.SchedulerHolder;

import io.reactivex.Observable;

public class ServerTimeSync {
    // difference between the NTP-synchronized time and the local clock
    public long timeOffset = 0;

    private static Long fetchNtpTime() throws Exception {
        return KwaiSignalManager.getInstance().getKwaiLinkClient().getNtpSynchronizedTime();
    }

    private void updateTimeOffset(Long timeOffset) throws Exception {
        setTimeOffset(timeOffset);
    }

    public int getConnectState() {
        return KwaiSignalManager.getInstance().getKwaiLinkCurrentConnectState();
    }

    public boolean isConnected() {
        // state 2 means the link is connected
        return (KwaiSignalManager.getInstance().getKwaiLinkCurrentConnectState() == 2);
    }

    /**
     * The offset is stored in doOnNext before subscribers receive the fetched time. Nothing runs
     * until subscription.
     */
    public Observable<Long> syncTimeOffset() {
        return Observable.fromCallable(ServerTimeSync::fetchNtpTime)
                .subscribeOn(ImScheduler.scheduler)
                .observeOn(SchedulerHolder.mainScheduler)
                .doOnNext(this::updateTimeOffset);
    }

    /**
     * For example, a synchronized time of 10500 with a local clock of 10000 stores 500. The local
     * time is read when this runs on main, after the thread hop.
     */
    public final void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset - System.currentTimeMillis();
    }
}
