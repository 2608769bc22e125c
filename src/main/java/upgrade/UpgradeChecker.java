package upgrade;

import com.velbeno.upgrade.network.CheckUpgradeRequestListener;

/** Asks the server whether an upgrade exists and tells the listener its answer. */
public interface UpgradeChecker {
    void checkUpgrade(CheckUpgradeRequestListener listener, boolean checkRelease, boolean refresh);
}
