package ocr.proto;

public class BufferedArray extends CollectionBuilder {

    public Object[] array = new Object[4];
    public int size = 0;
    public boolean sorted;

    // The capacity is not used; the array always starts with four slots.
    public BufferedArray(int capacity) {
    }

}
