/*
 * Serialises device details and record lists into byte arrays using a shared 5 KiB little-endian
 * buffer. Each build resets the writer and writes the strings and nested parts first, collecting
 * the offsets they return. It then builds the enclosing packet from those offsets and calls finish
 * before reading out the bytes. INSTANCE is a single shared builder, so every caller of
 * getInstance writes into the same buffer.
 */
package app.location;

import java.util.List;

public final class PacketBuilder extends BufferWriter {

	public static PacketBuilder INSTANCE = new PacketBuilder();

	/**
	 * 5K
	 */
	private final static int PACKET_BUFFER_SIZE = 5 * 1024;

	public PacketBuilder() {
		super(PACKET_BUFFER_SIZE);
	}

	public static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}

	public static PacketBuilder getInstance() {
		return INSTANCE;
	}

	public final byte[] buildPacket() {
		super.reset();
		byte[] result = null;
		try {
			// createPacket links to the offsets these calls return, so the strings must be written
			// before it is called.
			int deviceModel = writer.writeString(DeviceInfo.getUuid());
			int appId = writer.writeString(DeviceInfo.getAppKey());
			int product = writer.writeString(DeviceInfo.getSessionId());
			int platform = writer.writeString(DeviceInfo.getPlatform());
			int utdid = writer.writeString(nullToEmpty(DeviceInfo.getModel()));
			int version = writer.writeString(nullToEmpty(DeviceInfo.getOsVersion()));
			long timestamp = com.welbelio.d0_2.a(DeviceInfo.getTimestamp());
			int network = writer.writeString(DeviceInfo.getSdkVersion());
			int operator = writer.writeString(DeviceInfo.getNetwork());
			int region = writer.writeString(DeviceInfo.getCarrier());
			int address = writer.writeString(DeviceInfo.getCountry());
			final int items = PacketSchema.createPacket(
					writer, DeviceInfo.getRecords(), deviceModel, appId, (byte) DeviceInfo.getType(), product, platform,
					utdid, version, timestamp, network, operator, region, address);
			writer.finish(items);
			result = writer.toByteArray();
		} catch (Exception e) {
			LogUtil.logError(e);
		}
		return result;
	}

	public final byte[] encode(byte[] header, byte[] data, List<? extends SampleEntry> items) {
		if (items == null) {
			return null;
		}
		byte[] result = null;
		try {
			int itemCount = items.size();
			// An empty list or a null header also yields null, and the buffer is not reset.
			if (itemCount > 0 && header != null) {
				reset();
				final int headerOffset = PacketFields.createBytesField(writer, header);
				int[] offsets = new int[itemCount];
				// Each entry's name is written before its record, and the offsets keep list order
				// for the vector.
				for (int i = 0; i < itemCount; i++) {
					SampleEntry item = items.get(i);
					final int nameOffset = RecordFields.writeString(writer, item.name());
					offsets[i] = RecordFields.createRecord(writer, (byte) item.type(), nameOffset);
				}
				final int contentsOffset = PacketFields.createIntVector(writer, offsets);
				// Offset 0 marks absent data.
				final int dataOffset = data != null ? PacketFields.createOptionalBytes(writer, data) : 0;
				final int packet = PacketFields.createPacketHeader(
						writer, headerOffset, dataOffset, contentsOffset);

				writer.finish(packet);
				result = writer.toByteArray();
			}
		} catch (Throwable throwable) {
			LogUtil.logError(throwable);
		}
		return result;
	}
}
