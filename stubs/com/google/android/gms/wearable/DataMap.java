// Stand-in for the Play Services wearable data layer (host and paired device not available here), delivering in-process between the app's two sides.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Typed key/value map carried by a data item. It travels as bytes ({@link #toByteArray()} /
 * {@link #fromByteArray(byte[])}). A getter whose key is missing or holds another type returns the
 * default value.
 */
public class DataMap {
    private static final byte TYPE_NULL = 0;
    private static final byte TYPE_STRING = 1;
    private static final byte TYPE_INT = 2;
    private static final byte TYPE_LONG = 3;
    private static final byte TYPE_DOUBLE = 4;
    private static final byte TYPE_BOOLEAN = 5;
    private static final byte TYPE_BYTE_ARRAY = 6;

    /** Sorted so that equal maps encode to equal bytes. */
    private final TreeMap<String, Object> values = new TreeMap<String, Object>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putByteArray(String key, byte[] value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public double getDouble(String key) {
        Object value = values.get(key);
        return value instanceof Double ? (Double) value : 0.0;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public byte[] getByteArray(String key) {
        Object value = values.get(key);
        return value instanceof byte[] ? (byte[]) value : null;
    }

    /** Encodes the map: entry count, then per entry the key, a type tag and the value. */
    public byte[] toByteArray() {
        // This stub encodes the map in its own format, with big-endian ints, length-prefixed UTF-8
        // keys and one tag byte per value. The Play Services DataMap uses a protocol-buffer
        // encoding instead, so bytes written by either one cannot be read by the other.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                writeBytes(out, entry.getKey().getBytes(StandardCharsets.UTF_8));
                Object value = entry.getValue();
                if (value == null) {
                    out.writeByte(TYPE_NULL);
                } else if (value instanceof String) {
                    out.writeByte(TYPE_STRING);
                    writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
                } else if (value instanceof Integer) {
                    out.writeByte(TYPE_INT);
                    out.writeInt((Integer) value);
                } else if (value instanceof Long) {
                    out.writeByte(TYPE_LONG);
                    out.writeLong((Long) value);
                } else if (value instanceof Double) {
                    out.writeByte(TYPE_DOUBLE);
                    out.writeDouble((Double) value);
                } else if (value instanceof Boolean) {
                    out.writeByte(TYPE_BOOLEAN);
                    out.writeBoolean((Boolean) value);
                } else {
                    out.writeByte(TYPE_BYTE_ARRAY);
                    writeBytes(out, (byte[]) value);
                }
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Decodes bytes written by {@link #toByteArray()}; null or empty bytes give an empty map. */
    public static DataMap fromByteArray(byte[] data) {
        DataMap map = new DataMap();
        if (data == null || data.length == 0) {
            return map;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = new String(readBytes(in), StandardCharsets.UTF_8);
                byte type = in.readByte();
                Object value;
                switch (type) {
                case TYPE_NULL:
                    value = null;
                    break;
                case TYPE_STRING:
                    value = new String(readBytes(in), StandardCharsets.UTF_8);
                    break;
                case TYPE_INT:
                    value = in.readInt();
                    break;
                case TYPE_LONG:
                    value = in.readLong();
                    break;
                case TYPE_DOUBLE:
                    value = in.readDouble();
                    break;
                case TYPE_BOOLEAN:
                    value = in.readBoolean();
                    break;
                case TYPE_BYTE_ARRAY:
                    value = readBytes(in);
                    break;
                default:
                    throw new IllegalArgumentException("unknown value type " + type);
                }
                map.values.put(key, value);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("not a data map", e);
        }
        return map;
    }

    private static void writeBytes(DataOutputStream out, byte[] value) throws IOException {
        out.writeInt(value.length);
        out.write(value);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] value = new byte[in.readInt()];
        in.readFully(value);
        return value;
    }
}
