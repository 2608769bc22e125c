// Picker-view library contract (outside code): an option that shows a text in the picker wheel.
package p3;

public interface a_2 {
    String getPickerViewText();
}
