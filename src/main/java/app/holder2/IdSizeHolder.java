package app.holder2;

/** The byte width of object ids in the heap dump being written (1, 2, 4 or 8). */
public final class IdSizeHolder {

    private final int idSize;

    public IdSizeHolder(int idSize) {
        this.idSize = idSize;
    }

    public int getIdSize() {
        return idSize;
    }
}
