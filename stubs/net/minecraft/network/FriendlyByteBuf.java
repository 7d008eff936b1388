// Stand-in for Minecraft's FriendlyByteBuf, part of the host in stubs/: bytes written, then read
// back in the same order.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);
	private DataInputStream in;

	private interface Io<T> {
		T run() throws IOException;
	}

	private static <T> T io(Io<T> action) {
		try {
			return action.run();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The first read copies what was written so far, so later writes are never read, unlike
	 * Minecraft's single growing buffer.
	 */
	private DataInputStream in() {
		if (in == null)
			in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		return in;
	}

	public int readableBytes() {
		return io(() -> in().available());
	}

	/**
	 * Writes its own layout of count, key, kind byte and value, not Minecraft's NBT encoding.
	 */
	public FriendlyByteBuf writeNbt(CompoundTag tag) {
		io(() -> {
			out.writeInt(tag.getAllKeys().size());
			for (String key : tag.getAllKeys()) {
				out.writeUTF(key);
				Object value = tag.get(key);
				if (value instanceof Double number) {
					out.writeByte('d');
					out.writeDouble(number);
				} else if (value instanceof Boolean flag) {
					out.writeByte('b');
					out.writeBoolean(flag);
				} else {
					out.writeByte('c');
					writeNbt((CompoundTag) value);
				}
			}
			return null;
		});
		return this;
	}

	public CompoundTag readNbt() {
		return io(() -> {
			CompoundTag tag = new CompoundTag();
			for (int count = in().readInt(); count > 0; count--) {
				String key = in.readUTF();
				switch (in.readByte()) {
					case 'd' -> tag.putDouble(key, in.readDouble());
					case 'b' -> tag.putBoolean(key, in.readBoolean());
					default -> tag.put(key, readNbt());
				}
			}
			return tag;
		});
	}

	public FriendlyByteBuf writeBoolean(boolean value) {
		io(() -> {
			out.writeBoolean(value);
			return null;
		});
		return this;
	}

	public boolean readBoolean() {
		return io(() -> in().readBoolean());
	}
}
