package app.inapp;

/** How the host draws in-app notifications. Implementations add the drawing. */
public interface InAppRenderer extends inapp.InAppRenderer {
}
