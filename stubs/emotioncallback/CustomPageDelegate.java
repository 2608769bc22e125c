// Stand-in for the emotion SDK's custom-page delegate (outside code): what a host hands to the
// emotion panel to supply pages of its own; the panel here takes it only to pass it on.
package emotioncallback;

public interface CustomPageDelegate {
}
