/*
 * Rebuilds a byte array from a header and a body of literal bytes and back references, where each
 * back reference copies earlier output. The first header byte holds flags: bit 0 marks the body as
 * compressed, bit 1 selects the long header, and bits 2–3 give the level. decompress sizes the
 * output from getDecompressedLength, then either copies an uncompressed body or walks 32-bit
 * control words whose bits choose, token by token, between a literal and a match. Level 1 finds
 * match sources through a hash table rebuilt from the output, while level 3 stores distances
 * directly.
 */
package com.talratra.guang.support;

/**
 * Decompresses data packed at compression level 1 or 3.
 */
public final class Decompressor {

    /**
     * Bit 1 of the flag byte selects the 9-byte header with a 4-byte length; otherwise the header
     * is 3 bytes with a 1-byte length.
     */
    public static int getHeaderLength(byte[] src) {
        if ((src[0] & 0x02) == 0x02) {
            // larger header for decompressed length with 4 bytes
            return 9;
        }
        return 3;
    }

    public static byte[] decompress(byte[] src) {
        if (src == null || src.length < 3 || src.length < getHeaderLength(src)) {
            throw new IllegalArgumentException("Input is shorter than its header");
        }
        // The 4-byte form can reach 2^32 - 1, which is why it is checked against the largest int
        // before allocating.
        long decompressedLength = getDecompressedLength(src);
        if (decompressedLength > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Decompressed length out of range: " + decompressedLength);
        }
        int srcArrayLength = (int) decompressedLength;
        int offset = getHeaderLength(src);

        final byte[] dst = new byte[srcArrayLength];

        // Only level 1 uses these: 4096 slots indexed by a 12-bit hash of three output bytes, each
        // holding the last output position with that hash.
        final int[] hashTable = new int[0x1000];
        final byte[] flags = new byte[0x1000];

        // beyond this position only literals remain
        final int lastMatchPosition = srcArrayLength - 6 - 4 - 1;
        int dstIndex = 0;

        // Example: a first byte of 0x0D has bit 0 set (compressed), bit 1 clear (3-byte header)
        // and level 3.
        final int compressionLevel = (src[0] >>> 2) & 0x03;

        if (compressionLevel != 1 && compressionLevel != 3) {
            throw new RuntimeException("Java version only supports level 1 and 3");
        }

        boolean isCompressed = (src[0] & 0x01) == 0x01;
        if (!isCompressed) {
            if (src.length - getHeaderLength(src) < srcArrayLength) {
                throw new IllegalArgumentException("Input is shorter than its declared length");
            }
            final byte[] copy = new byte[srcArrayLength];
            System.arraycopy(src, getHeaderLength(src), copy, 0, srcArrayLength);
            return copy;
        }

        // Starting at 1 forces a control word to be read on the first pass; cpBytesIndex is the
        // last output position already entered in the hash table.
        long controlBytes = 1;
        int control = 0;
        int cpBytesIndex = -1;

        while (true) {
            if (controlBytes == (long) 1) {
                // Each token shifts this word right once, so it is back to 1 after every flag
                // below its highest set bit is used, and the next word is loaded.
                controlBytes = Decompressor.readLittleEndian(src, offset, 4);
                offset += 4;

                // no need to read the next match header once we are near the end of dst
                if (dstIndex <= lastMatchPosition) {
                    if (compressionLevel == 1) {
                        // control holds the next 3 (level 1) or 4 (level 3) source bytes,
                        // little-endian, so each case below decodes its token from this one value.
                        control = (int) Decompressor.readLittleEndian(src, offset, 3);
                    } else {
                        control = (int) Decompressor.readLittleEndian(src, offset, 4);
                    }
                }
            }

            int backRef;
            // A set low bit marks a match; a clear one marks a literal.
            if ((controlBytes & 1) == 1) {
                controlBytes >>>= 1;
                int backRefSize;
                if (compressionLevel == 1) {
                    // Bits 4–15 name a hash slot whose stored position is the match source; the
                    // low nibble is the length minus 2 (5 gives 7 bytes from a 2-byte token), and
                    // 0 means the length is the third byte.
                    int tmp = (control >>> 4) & 0x0fff;
                    tmp = hashTable[tmp];
                    int backRefType = control & 0x0f;
                    if (backRefType != 0) {
                        backRefSize = backRefType + 2;
                        backRef = dstIndex - (tmp);
                        offset += 2;
                    } else {
                        backRefSize = src[offset + 2] & 0xff;
                        backRef = dstIndex - (tmp);
                        offset += 3;
                    }
                }
                else {
                    if ((control & 0x03) == 0) { // case 00
                        backRefSize = 3;
                        // Single-byte token: bits 2–7 hold the distance, e.g. 0x14 gives distance
                        // 5 and length 3.
                        backRef = (control & 0x0ff) >>> 2;
                        ++offset;
                    }
                    else if ((control & 0x02) != 0x00) { // case 1x
                        if ((control & 0x01) == 0) { // case 10
                            // Two bytes: a 4-bit length field plus 3 (3 to 18) and a 10-bit
                            // distance in bits 6–15.
                            backRefSize = ((control >>> 2) & 0x0f) + 3;
                            backRef = (control & 0xffff) >>> 6;
                            offset += 2;
                        } else  { // case 11
                            if ((control & 0x7f) != 0x03) {
                                // Three bytes: length from bits 2–6 plus 2, and distance from the
                                // 17 bits starting at bit 7.
                                backRefSize = ((control >>> 2) & 0x01f) + 2;
                                backRef = (control >>> 7) & 0x1ffff;
                                offset += 3;
                            } else { // low seven bits are 0000011: long match
                                // Four bytes: an 8-bit length plus 3, and a 17-bit distance in the
                                // top bits.
                                backRefSize = ((control >>> 7) & 0xff) + 3;
                                backRef = control >>> 15;
                                offset += 4;
                            }
                        }
                    }
                    else { // case 01
                        // Two bytes with a fixed length of 3 and a 14-bit distance in bits 2–15.
                        backRefSize = 3;
                        backRef = (control & 0xffff) >>> 2;
                        offset += 2;
                    }
                }

                if (backRef < 0 || backRef > dstIndex
                        || dstIndex + Math.max(backRefSize, 3) > dst.length) {
                    throw new IllegalArgumentException("Back reference out of range");
                }
                // Bytes are copied forward one at a time, so a distance shorter than the length
                // repeats a pattern, e.g. distance 1 and length 5 writes the previous byte five
                // times; the first three bytes are copied unconditionally, hence the max(…, 3)
                // bound above.
                dst[dstIndex] = dst[dstIndex - backRef];
                dst[dstIndex + 1] = dst[dstIndex - backRef + 1];
                dst[dstIndex + 2] = dst[dstIndex - backRef + 2];
                for (int i = 3; (i < backRefSize); i += 1) {
                    dst[i + dstIndex] = dst[i + (dstIndex - backRef)];
                }
                dstIndex = dstIndex + backRefSize;

                long tmpLong;
                if (compressionLevel == 1) {
                    int indexForHashTable;
                    int tmpInt = (int) Decompressor.readLittleEndian(dst, cpBytesIndex + 1, 3);
                    // Hashes each position from the last hashed one up to the match start, sliding
                    // a 3-byte window; cpBytesIndex then jumps to the match end, so positions
                    // inside the match never enter the table.
                    while (cpBytesIndex < ((dstIndex - backRefSize))) {
                        cpBytesIndex++;
                        indexForHashTable = (((tmpInt >>> 12) ^ tmpInt) & 0x00000fff);
                        hashTable[indexForHashTable] = cpBytesIndex;
                        flags[indexForHashTable] = 1;
                        tmpInt >>>= 8;
                        tmpInt = tmpInt & 0x0000ffff;
                        tmpInt = tmpInt | ((dst[cpBytesIndex + 3] & 0x000000ff) << 16);
                    }
                    tmpLong = Decompressor.readLittleEndian(src, offset, 3);
                } else {
                    tmpLong = Decompressor.readLittleEndian(src, offset, 4);
                }
                control = (int) tmpLong;
                cpBytesIndex = dstIndex - 1;
            } else {
                if (dstIndex > lastMatchPosition) {
                    // close to the end, the rest is copied as literals below
                    break;
                }

                dst[dstIndex] = src[offset];
                ++dstIndex;
                ++offset;
                controlBytes >>>= 1;
                if (compressionLevel == 1) {
                    int indexForHashTable;
                    while (cpBytesIndex < ((dstIndex - 3))) {
                        cpBytesIndex++;
                        long tmpLong = Decompressor.readLittleEndian(dst, cpBytesIndex, 3);
                        final int tmpInt = (int) tmpLong;
                        indexForHashTable = ((tmpInt ^ (tmpInt >>> 12)) & 0x00000fff);
                        hashTable[indexForHashTable] = cpBytesIndex;
                        flags[indexForHashTable] = 1;
                    }
                    // Slides the header window one byte forward past the consumed literal,
                    // appending the source byte that has just come into range.
                    control = (control >> 8) & 0x0000ffff;
                    control = control | ((src[offset + 2] & 0x000000ff) << 16);
                } else {
                    control = (control >> 8) & 0x0000ffff;
                    control = control | ((src[offset + 2] & 0x000000ff) << 16);
                    control = control | ((src[offset + 3] & 0x000000ff) << 24);
                }
            }
        }

        while (dstIndex <= srcArrayLength - 1) {
            if (controlBytes == (long) 1) {
                // In the literal-only tail, flag words are skipped unread; the sentinel 0x80000000
                // reaches 1 after 31 shifts, which is exactly when the next 4-byte word must be
                // stepped over.
                offset += 4;
                controlBytes = 0x80_00_00_00L;
            }
            dst[dstIndex] = src[offset];
            ++dstIndex;
            ++offset;
            controlBytes >>>= 1;
        }
        return dst;
    }

    /** return decompressed length from header information ...
     *  either from the 1-byte value at src[2], or from the 4-byte value at src[5] */
    public static long getDecompressedLength(byte[] src) {
        if (getHeaderLength(src)== 9) {
            return readLittleEndian(src, 5, 4);
        } else {
            return readLittleEndian(src, 2, 1);
        }
    }

    /**
     * Little-endian: bytes 0x34, 0x12 with width 2 give 0x1234.
     */
    public static long readLittleEndian(byte[] arr, int pos, int width) {
        long val = 0;
        for (int i = 0; i < width; ++i) {
            val |= (arr[pos + i] & 0xffL) << (i * 8);
        }
        return val;
    }

}
