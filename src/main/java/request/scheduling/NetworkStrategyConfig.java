package request.scheduling;

import com.google.gson.annotations.SerializedName;

public class NetworkStrategyConfig {
    /**
     * whether to enable the dynamic timeout strategy
     */
    @SerializedName("enableDynamicTimeoutStrategy")
    public boolean enableDynamicTimeoutStrategy = false;
    /**
     * The nqe score threshold that we believe the network is poor
     */
    @SerializedName("poorNqeScoreThreshold")
    public int poorNqeScoreThreshold = 10;
    /**
     * the nqe score that we believe the network is mid quality
     */
    @SerializedName("midNqeScoreThreshold")
    public int midNqeScoreThreshold = 20;
    /**
     * the timout for runnable under poor network. in ms
     */
    @SerializedName("poorNqeRunnableTimeoutMs")
    public int poorNqeRunnableTimeoutMs = 3000;
    /**
     * the timeout for runnable under mid quality network. in ms
     */
    @SerializedName("midNqeRunnableTimeoutMs")
    public int midNqeRunnableTimeoutMs = 5000;
    /**
     * whether to transfer the enqueued runnable to high network sub scheduler when network is good again.
     */
    @SerializedName("enableTransferToHigh")
    public boolean enableTransferToHigh = false;
}
