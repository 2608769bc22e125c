package com.gardatro.v8.serializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/** A JSON number read from text keeps its value when it is written for the script engine. */
public class SerializerImpTest {

    @Test
    public void aWholeNumberBeyondTheIntRangeKeepsItsValue() throws Exception {
        // A direct buffer has no backing array on the desktop JVM, so the writer gets a plain one.
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        DirectBufferWriter writer = (DirectBufferWriter) ((Unsafe) f.get(null)).allocateInstance(DirectBufferWriter.class);
        writer.mBytes = new byte[64];
        SerializerImp serializer = new SerializerImp(null);
        serializer.initBufferWriter(writer);

        assertTrue(serializer.writeJsonPrimitive(JsonParser.parseString("1700000000000").getAsJsonPrimitive()));

        assertEquals(37, writer.mBytes[0]);
        assertEquals(2, writer.mBytes[1]);
        ByteBuffer value = ByteBuffer.wrap(writer.mBytes, 2, 8)
            .order(DirectBufferWriter.sIsBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        assertEquals(1700000000000d, value.getDouble(), 0d);
    }
}
