/*
 * Plain holder for one RFID tag read: memory, address and length as ints plus the data string,
 * with getters for all four and a setter only for data.
 */
package rfid.data;

/**
 * rfid标签数据
 */
public class RfidData {

    public int address;
    public int length;
    public int memory;
    public String data;

    public int getAddress() {
        return address;
    }

    public String getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public int getMemory() {
        return memory;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RFIDBeen{" +
                "memory=" + memory +
                ", address=" + address +
                ", length=" + length +
                ", data='" + data + '\'' +
                '}';
    }
}
