// FlatBuffers runtime: the base of generated table readers (the layout rules of the FlatBuffers format).
package flatbuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * A table inside a little-endian FlatBuffer. Generated subclasses set {@link #bb}, {@link #bb_pos}
 * and the vtable bounds in their {@code __init}, then read fields through the helpers below.
 */
public class Table {
    protected int bb_pos;
    protected ByteBuffer bb;
    protected int vtable_start;
    protected int vtable_size;

    public ByteBuffer getByteBuffer() {
        return bb;
    }

    /** The offset of a field from the table start, or 0 when the field is absent. */
    protected int __offset(int vtableOffset) {
        return vtableOffset < vtable_size ? bb.getShort(vtable_start + vtableOffset) : 0;
    }

    /** Follows a stored relative offset to its target position. */
    protected int __indirect(int offset) {
        return offset + bb.getInt(offset);
    }

    /** Reads the string a field offset (already relative to the buffer) points to. */
    protected String __string(int offset) {
        offset += bb.getInt(offset);
        int length = bb.getInt(offset);
        byte[] bytes = new byte[length];
        ByteBuffer view = bb.duplicate();
        view.position(offset + 4);
        view.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The number of elements of the vector at a field offset. */
    protected int __vector_len(int offset) {
        offset += bb_pos;
        offset += bb.getInt(offset);
        return bb.getInt(offset);
    }

    /** The position of the first element of the vector at a field offset. */
    protected int __vector(int offset) {
        offset += bb_pos;
        return offset + bb.getInt(offset) + 4;
    }

    /** A view of a vector field's bytes, or null when the field is absent. */
    protected ByteBuffer __vector_as_bytebuffer(int vectorOffset, int elemSize) {
        int o = __offset(vectorOffset);
        if (o == 0) {
            return null;
        }
        ByteBuffer view = bb.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int start = __vector(o);
        view.position(start);
        view.limit(start + __vector_len(o) * elemSize);
        return view;
    }

    /** Like {@link #__vector_as_bytebuffer} but positions the given buffer instead of a new view. */
    protected ByteBuffer __vector_in_bytebuffer(ByteBuffer target, int vectorOffset, int elemSize) {
        int o = __offset(vectorOffset);
        if (o == 0) {
            return null;
        }
        int start = __vector(o);
        target.rewind();
        target.limit(start + __vector_len(o) * elemSize);
        target.position(start);
        return target;
    }
}
