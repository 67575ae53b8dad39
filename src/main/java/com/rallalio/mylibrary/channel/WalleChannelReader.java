package com.rallalio.mylibrary.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that Walle writes into the APK Signing Block of the installed APK, as the
 * "channel" of a JSON value under id 0x71777777.
 */
public class WalleChannelReader {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String APK_SIG_MAGIC = "APK Sig Block 42";

    /**
     * The channel name, or "" when the APK carries none or cannot be read.
     */
    public static String getChannel(Context context) {
        try (RandomAccessFile file = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // End Of Central Directory: 22 bytes plus a comment of up to 65535 bytes at the end.
            long length = file.length();
            int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + 0xffff);
            ByteBuffer tail = read(file, length - tailSize, tailSize);
            long cdOffset = -1;
            for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
                if (tail.getInt(i) == EOCD_SIGNATURE
                        && (tail.getShort(i + 20) & 0xffff) == tailSize - EOCD_MIN_SIZE - i) {
                    cdOffset = tail.getInt(i + 16) & 0xffffffffL;
                    break;
                }
            }
            if (cdOffset < 24) {
                return "";
            }
            // The signing block ends with its size (uint64) and the 16-byte magic, just before
            // the central directory.
            ByteBuffer footer = read(file, cdOffset - 24, 24);
            String magic = new String(footer.array(), 8, 16, StandardCharsets.US_ASCII);
            long blockSize = footer.getLong(0);
            if (!APK_SIG_MAGIC.equals(magic) || blockSize < 24 || blockSize > cdOffset - 8) {
                return "";
            }
            // Pairs sit between the leading size field and the trailing size + magic.
            ByteBuffer pairs = read(file, cdOffset - blockSize, (int) blockSize - 24);
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                int id = pairs.getInt();
                if (pairLength < 4 || pairLength - 4 > pairs.remaining()) {
                    return "";
                }
                byte[] value = new byte[(int) pairLength - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel");
                }
            }
        } catch (Exception e) {
            // missing or unreadable APK: no channel
        }
        return "";
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
