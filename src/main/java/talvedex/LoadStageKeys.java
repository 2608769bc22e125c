package talvedex;

/**
 * Snake_case names for load stages; did_start_load and start_load are separate keys with distinct
 * values.
 */
public interface LoadStageKeys {
    // load stage keys
    String createdKey = "created";
    String didStartLoadKey = "did_start_load";
    String startLoadKey = "start_load";
    String bridgeReadyKey = "bridge_ready";
    String didEndLoadKey = "did_end_load";
}
