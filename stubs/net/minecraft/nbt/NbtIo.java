// Stand-in for Minecraft's NbtIo: NBT files in the game's binary format, gzip-compressed.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    private NbtIo() {
    }

    public static void writeCompressed(CompoundTag tag, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
            out.writeByte(10);
            out.writeUTF("");
            write(tag, out);
        }
    }

    public static CompoundTag readCompressed(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(file)))) {
            if (in.readByte() != 10) throw new IOException("The root tag must be a compound: " + file);
            in.readUTF();
            return (CompoundTag) read(10, in);
        }
    }

    private static void write(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof CompoundTag c) {
            for (String key : c.keys()) {
                out.writeByte(c.get(key).id());
                out.writeUTF(key);
                write(c.get(key), out);
            }
            out.writeByte(0);
        } else if (tag instanceof ListTag list) {
            out.writeByte(list.isEmpty() ? 0 : list.get(0).id());
            out.writeInt(list.size());
            for (Tag t : list) write(t, out);
        } else if (tag instanceof StringTag s) {
            out.writeUTF(s.value());
        } else if (tag instanceof IntArrayTag a) {
            out.writeInt(a.value().length);
            for (int i : a.value()) out.writeInt(i);
        } else if (tag instanceof NumericTag n) {
            switch (n.id()) {
                case 1 -> out.writeByte(n.value().byteValue());
                case 2 -> out.writeShort(n.value().shortValue());
                case 3 -> out.writeInt(n.value().intValue());
                case 4 -> out.writeLong(n.value().longValue());
                case 5 -> out.writeFloat(n.value().floatValue());
                default -> out.writeDouble(n.value().doubleValue());
            }
        } else {
            throw new IOException("No binary form for tag type " + tag.id());
        }
    }

    /**
     * There is no depth limit, so deeply nested data recurses until the stack runs out.
     * Minecraft's reader stops past a depth of 512.
     */
    private static Tag read(int id, DataInput in) throws IOException {
        switch (id) {
            case 1: return new NumericTag((byte) 1, in.readByte());
            case 2: return new NumericTag((byte) 2, in.readShort());
            case 3: return new NumericTag((byte) 3, in.readInt());
            case 4: return new NumericTag((byte) 4, in.readLong());
            case 5: return new NumericTag((byte) 5, in.readFloat());
            case 6: return new NumericTag((byte) 6, in.readDouble());
            case 8: return new StringTag(in.readUTF());
            case 9: {
                byte type = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) list.add(read(type, in));
                return list;
            }
            case 10: {
                CompoundTag c = new CompoundTag();
                for (byte type; (type = in.readByte()) != 0; ) c.m_128365_(in.readUTF(), read(type, in));
                return c;
            }
            case 11: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayTag(a);
            }
            // Byte arrays (7) and long arrays (12) land here and fail, though Minecraft reads
            // both.
            default: throw new IOException("Unknown tag type " + id);
        }
    }
}
