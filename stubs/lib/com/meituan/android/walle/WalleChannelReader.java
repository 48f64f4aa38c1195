// Stand-in for Walle's channel reader: reads the channel Walle writes into the APK Signing Block
// (id 0x71777777, JSON {"channel":...}) of the app's own APK; none -> null.
package com.meituan.android.walle;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class WalleChannelReader {
    private static final int CHANNEL_ID = 0x71777777;
    private static final int EOCD_MAGIC = 0x06054b50;

    public static String getChannel(Context context) {
        String apk = context.getPackageCodePath();
        if (apk == null) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            // End of Central Directory: 22 bytes plus a comment of up to 65535, at the end.
            int tailSize = (int) Math.min(file.length(), 22 + 0xffff);
            ByteBuffer tail = read(file, file.length() - tailSize, tailSize);
            int eocd = tailSize - 22;
            // The first magic found from the end is taken as the record; Walle also requires its
            // comment length to reach the end of the file.
            while (eocd >= 0 && tail.getInt(eocd) != EOCD_MAGIC) {
                eocd--;
            }
            if (eocd < 0) {
                return null;
            }
            long cdOffset = tail.getInt(eocd + 16) & 0xffffffffL;
            // The block ends right before the central directory: size (8), magic (16).
            if (cdOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(file, cdOffset - 24, 24);
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
                return null;
            }
            long size = footer.getLong(0);
            // The size copy at the start of the block is never compared with this footer size,
            // while Walle rejects a block whose two sizes differ.
            if (size < 24 || size > cdOffset - 8 || size > Integer.MAX_VALUE) {
                return null;
            }
            // After the leading size: id-value pairs of (uint64 length, uint32 id, value).
            ByteBuffer pairs = read(file, cdOffset - size, (int) (size - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                if (length < 4 || length - 4 > pairs.remaining()) {
                    return null;
                }
                if (id == CHANNEL_ID) {
                    byte[] value = new byte[(int) length - 4];
                    pairs.get(value);
                    return JSON.parseObject(new String(value, StandardCharsets.UTF_8)).getString("channel");
                }
                pairs.position(pairs.position() + (int) length - 4);
            }
        } catch (Exception e) {
            // No readable APK or no valid block: no channel.
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws java.io.IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
