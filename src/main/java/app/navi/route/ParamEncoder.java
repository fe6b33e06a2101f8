/*
 * Writes a four-field object: a constant byte 1 in slot 0, then path type id, path count and
 * policy.
 */
package app.navi.route;

public final class ParamEncoder extends ParamBlock {

    // 编码
    public static int encode(BinaryWriter writer, int pathTypeId, int pathCount, short policy) {
        writer.startObject(4);
        writer.addInt(2, pathCount);
        writer.addInt(1, pathTypeId);
        writer.addShort(3, policy);
        writer.addByte(0, (byte) 1);
        return writer.endObject();
    }
}
