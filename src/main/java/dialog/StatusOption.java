package dialog;

/** One entry of the online-status dialog: the status code it selects. */
public interface StatusOption {

    int getStatus();
}
