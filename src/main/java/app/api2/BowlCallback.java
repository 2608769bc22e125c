/*
 * Callback with two events: onBowlData delivers BowlData that may be null, and onBowlDismissed
 * carries no payload.
 */
package app.api2;

import com.kuaishou.link.model.BowlData;

import org.jetbrains.annotations.Nullable;

public interface BowlCallback {
    void onBowlData(@Nullable BowlData data);
    void onBowlDismissed();
}
