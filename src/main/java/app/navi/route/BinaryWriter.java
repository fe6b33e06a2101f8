/*
 * Lays out each table in place. startObject reserves the count and the zeroed slots, the add
 * methods fill slots by absolute index without moving the position, and endObject returns the
 * offset of the latest table.
 */
package app.navi.route;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes tables of numbered slots into one little-endian buffer: a table is its slot count and
 * then, per slot, a byte (1 set) and its value as 4 bytes; endObject gives the table's offset.
 */
public class BinaryWriter {

    public final ByteBuffer buffer = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
    private int start;

    public void startObject(int slots) {
        start = buffer.position();
        buffer.putInt(slots);
        buffer.put(new byte[slots * 5]);
    }

    public void addInt(int slot, int value) {
        // Example: in a table started at offset 0, slot 2 gets its set byte at 14 and its value in
        // bytes 15 to 18.
        buffer.put(start + 4 + slot * 5, (byte) 1).putInt(start + 5 + slot * 5, value);
    }

    public void addShort(int slot, short value) {
        addInt(slot, value);
    }

    public void addByte(int slot, byte value) {
        addInt(slot, value);
    }

    public int endObject() {
        return start;
    }
}
