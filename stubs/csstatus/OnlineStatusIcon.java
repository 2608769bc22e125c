package csstatus;

/**
 * One entry of the staff online-status menu, picked by the user: its icon stands for the status
 * code it selects.
 */
public interface OnlineStatusIcon extends dialog.StatusOption {
}
