package app.log9;

import androidx.annotation.Nullable;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/** Turns a feed's stid into the inter-stid container a task event carries. */
public final class InterStidConverter {

    private InterStidConverter() {
    }

    /** A container holding the stid; an absent stid gives an empty one. */
    public static ClientEvent.InterStidContainer toInterStidContainer(@Nullable String stidContainer) {
        ClientEvent.InterStidContainer container = new ClientEvent.InterStidContainer();
        container.stid = stidContainer == null ? "" : stidContainer;
        return container;
    }
}
