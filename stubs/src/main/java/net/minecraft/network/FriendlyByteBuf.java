// Stand-in for Minecraft: the bytes a server sends with an opened menu.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import net.minecraft.core.BlockPos;

/**
 * Writes go to a separate output that reads never see, unlike Minecraft's buffer, where reads
 * consume the bytes that were written.
 */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteBuffer in;

    public FriendlyByteBuf() {
        this(new byte[0]);
    }

    public FriendlyByteBuf(byte[] received) {
        in = ByteBuffer.wrap(received);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void writeByte(int value) {
        out.write(value);
    }

    public void writeBlockPos(BlockPos pos) {
        out.writeBytes(ByteBuffer.allocate(Long.BYTES).putLong(pos.asLong()).array());
    }

    public byte readByte() {
        return in.get();
    }

    public BlockPos readBlockPos() {
        return BlockPos.of(in.getLong());
    }
}
