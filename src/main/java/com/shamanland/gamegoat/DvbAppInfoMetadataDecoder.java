/*
 * Parses a DVB application information table section into media3 Metadata, with one AppInfoTable
 * for each application that has both a base URL and a URL extension. One BitReader walks nested
 * loops that are bounded by the byte end positions of the section, of each application's
 * descriptor loop and of each descriptor. Any other table id, or a section with no complete URL
 * pair, yields null.
 */
package com.shamanland.gamegoat;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class DvbAppInfoMetadataDecoder extends MetadataDecoder2 {
    @Override
    public final Metadata decode(DurationTask durationTask, ByteBuffer byteBuffer) {
        byte tableId = byteBuffer.get();
        Metadata metadata = null;
        // 0x74: application information table
        if (tableId == 116) {
            // The reader starts at the beginning of the backing array, so the 12 skipped bits
            // cover the table id byte already read plus four flag bits.
            BitReader bitReader = new BitReader(byteBuffer.array(), byteBuffer.limit());
            bitReader.skipBits(12);
            int sectionLength = bitReader.readBits(12);
            // The end stops 4 bytes short of the section end to leave out the trailing CRC. For
            // example, section length 100 read at byte 3 gives an end of 99.
            int sectionEnd = bitReader.getBytePosition() + sectionLength - 4;
            bitReader.skipBits(44);
            // Steps over the common descriptor loop by its own 12-bit length.
            bitReader.skipBytes(bitReader.readBits(12));
            bitReader.skipBits(16);
            ArrayList arrayList = new ArrayList<>();
            while (bitReader.getBytePosition() < sectionEnd) {
                // Skips the 6-byte application identifier.
                bitReader.skipBits(48);
                int controlCode = bitReader.readBits(8);
                bitReader.skipBits(4);
                int loopLength = bitReader.readBits(12);
                int loopEnd = bitReader.getBytePosition() + loopLength;
                String urlBase = null;
                String urlExtension = null;
                while (bitReader.getBytePosition() < loopEnd) {
                    int descriptorTag = bitReader.readBits(8);
                    int descriptorLength = bitReader.readBits(8);
                    int descriptorEnd = bitReader.getBytePosition() + descriptorLength;
                    // A tag 2 descriptor with protocol id 3 sets the base URL, and its entries are
                    // read until the descriptor ends. The last base read wins, and its extension
                    // strings are skipped by length.
                    if (descriptorTag == 2) {
                        int protocolId = bitReader.readBits(16);
                        bitReader.skipBits(8);
                        if (protocolId == 3) {
                            while (bitReader.getBytePosition() < descriptorEnd) {
                                int urlBaseLength = bitReader.readBits(8);
                                byte[] urlBaseBytes = new byte[urlBaseLength];
                                bitReader.readBytes(urlBaseBytes, urlBaseLength);
                                urlBase = new String(urlBaseBytes, Charsets.CHARSET);
                                int extensionCount = bitReader.readBits(8);
                                for (int i = 0; i < extensionCount; i++) {
                                    bitReader.skipBytes(bitReader.readBits(8));
                                }
                            }
                        }
                    } else if (descriptorTag == 21) {
                        byte[] extensionBytes = new byte[descriptorLength];
                        bitReader.readBytes(extensionBytes, descriptorLength);
                        urlExtension = new String(extensionBytes, Charsets.CHARSET);
                    }
                    // Jumps to the descriptor end however much was read, so unknown tags and
                    // protocols are stepped over and byte alignment is restored.
                    bitReader.setPosition(descriptorEnd * 8);
                }
                bitReader.setPosition(loopEnd * 8);
                // Applications missing either part are dropped.
                if (urlBase != null && urlExtension != null) {
                    arrayList.add(new AppInfoTable(controlCode, DvbStringUtil.resolve(urlBase, urlExtension)));
                }
            }
            if (!arrayList.isEmpty()) {
                metadata = new Metadata(arrayList);
            }
        }
        return metadata;
    }
}
