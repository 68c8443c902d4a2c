/*
 * Decodes a bitmap subtitle sample into ExoPlayer cues. decode wraps the bytes, inflates them
 * first when they look compressed, and walks a sequence of segments, each made of a type byte and
 * a two-byte length. Presentation, palette and object segments accumulate in a shared
 * PictureState, and an end-of-display-set segment turns that state into one bitmap Cue and clears
 * it. The inflater and buffers are reused across calls, and the state is reset at the start of
 * every decode so nothing carries over between samples.
 */
package subtitle.pgs;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

public final class PgsDecoder extends SimpleSubtitleDecoder {

    private final ParsableByteArray inputBuffer;
    private final ParsableByteArray inflatedBuffer;
    private final PictureState state;
    @Nullable
    private Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        this.inputBuffer = new ParsableByteArray();
        this.inflatedBuffer = new ParsableByteArray();
        this.state = new PictureState();
    }

    // Inflate the data if it starts with a zlib header (0x78).
    private void inflateIfNeeded(ParsableByteArray buffer) {
        if (buffer.bytesLeft() <= 0 || buffer.peekUnsignedByte() != 120) {
            return;
        }
        if (this.inflater == null) {
            this.inflater = new Inflater();
        }
        // Util.inflate fills inflatedBuffer. Only on success is the working buffer pointed at the
        // inflated bytes; otherwise the original data is parsed as it is.
        if (Util.inflate(buffer, this.inflatedBuffer, this.inflater)) {
            buffer.reset(this.inflatedBuffer.getData(), this.inflatedBuffer.limit());
        }
    }

    @Nullable
    private static Cue parseSegment(ParsableByteArray buffer, PictureState state) {
        int limit = buffer.limit();
        int segmentType = buffer.readUnsignedByte();
        int segmentLength = buffer.readUnsignedShort();
        // The end offset comes from the declared length, not from what a handler reads.
        int nextSegmentStartPosition = buffer.getPosition() + segmentLength;
        // A segment that claims more bytes than remain moves the position to the limit. That ends
        // the decode loop and drops the truncated segment.
        if (nextSegmentStartPosition > limit) {
            buffer.setPosition(limit);
            return null;
        }
        Cue cue = switch (segmentType) {
            case SegmentType.PRESENTATION_SEGMENT -> {
                state.parsePresentation(buffer, segmentLength);
                yield null;
            }
            case SegmentType.PALETTE -> {
                state.parsePalette(buffer, segmentLength);
                yield null;
            }
            case SegmentType.OBJECT_DATA -> {
                state.parseObjectData(buffer, segmentLength);
                yield null;
            }
            case SegmentType.END_OF_DISPLAY_SET -> {
                var bitmap = state.buildBitmap();
                state.reset();
                yield bitmap;
            }
            default -> null;
        };
        // Jumping to the computed start keeps the parser aligned even when a handler returns early
        // or reads only part of its segment.
        buffer.setPosition(nextSegmentStartPosition);
        return cue;
    }

    @Override
    protected Subtitle decode(byte[] inputBytes, int inputSize, boolean reset) {
        inputBuffer.reset(inputBytes, inputSize);
        inflateIfNeeded(inputBuffer);
        state.reset();

        List<Cue> cues = new ArrayList<>();
        // Three bytes is the smallest segment header, the type plus the length, so fewer trailing
        // bytes are ignored.
        while (inputBuffer.bytesLeft() >= 3) {
            Cue cue = parseSegment(inputBuffer, state);
            if (cue != null) {
                cues.add(cue);
            }
        }

        return new PgsSubtitle(Collections.unmodifiableList(cues));
    }

    private static final class PictureState {

        /**
         * Holds the object pixel payload. Its limit is the size announced by the flagged object
         * segment, and its position is how much of it has arrived so far.
         */
        private final ParsableByteArray objectData;
        private final int[] palette;

        private boolean hasPalette;
        private int videoWidth;
        private int videoHeight;
        private int x;
        private int y;
        private int objectWidth;
        private int objectHeight;

        public PictureState() {
            objectData = new ParsableByteArray();
            palette = new int[256];
        }

        /**
         * When the high bit of the fourth byte, read into json, is set, the segment carries a
         * 24-bit size plus width and height and allocates objectData. Segments without that bit
         * append at the current position. Example: a size of 104 gives a 100-byte buffer. A
         * flagged segment with 60 payload bytes fills 0 to 60, and a later one with 50 copies only
         * 40, reaching the limit that buildBitmap requires.
         */
        private void parseObjectData(ParsableByteArray data, int dataSize) {
            if (dataSize < 4) {
                return;
            }

            data.skipBytes(3);
            boolean json = (data.readUnsignedByte() & 0x80) != 0;
            dataSize -= 4;
            if (json) {
                if (dataSize < 7) {
                    return;
                }
                int stripJsonSize = data.readUnsignedInt24();
                if (stripJsonSize < 4) {
                    return;
                }
                objectWidth = data.readUnsignedShort();
                objectHeight = data.readUnsignedShort();
                // The announced size includes the four width and height bytes just read, so only
                // the remainder is reserved for pixel data.
                objectData.reset(stripJsonSize - 4);
                dataSize -= 7;
            }

            int position = objectData.getPosition();
            int limit = objectData.limit();
            if (position >= limit || dataSize <= 0) {
                return;
            }

            int copyLength = Math.min(dataSize, limit - position);
            data.readBytes(objectData.getData(), position, copyLength);
            objectData.setPosition(position + copyLength);
        }

        private void parsePresentation(ParsableByteArray data, int dataSize) {
            // Needs 19 bytes: width and height, 11 skipped bytes, then x and y at offsets 15 and
            // 17. parseSegment skips whatever follows.
            if (dataSize < 19) {
                return;
            }
            videoWidth = data.readUnsignedShort();
            videoHeight = data.readUnsignedShort();
            data.skipBytes(11);
            x = data.readUnsignedShort();
            y = data.readUnsignedShort();
        }

        private void parsePalette(ParsableByteArray data, int dataSize) {
            // After two leading bytes the palette is a run of 5-byte entries, so a valid size
            // leaves a remainder of 2. A dataSize of 12 gives 2 entries, since 12 / 5 drops the
            // remainder.
            if (dataSize % 5 != 2) {
                return;
            }

            data.skipBytes(2);
            // Clearing first makes any index not listed fully transparent.
            Arrays.fill(palette, 0);
            int entryCount = dataSize / 5;

            for (int i = 0; i < entryCount; i++) {
                int index = data.readUnsignedByte();
                int Y = data.readUnsignedByte();
                int Cr = data.readUnsignedByte();
                int Cb = data.readUnsignedByte();
                int alpha = data.readUnsignedByte();
                // Converts Y, Cr and Cb to RGB with these coefficients. The int cast truncates and
                // each channel is clamped to 0..255, so Y 235 with Cr and Cb at 128 yields 235 for
                // all three.
                double r = Y + (Cr - 128) * 1.402d;
                double g = Y - (Cb - 128) * 0.34414d - (Cr - 128) * 0.71414d;
                double b = Y + (Cb - 128) * 1.772d;
                palette[index] = (alpha << 24)
                        | (Util.constrainValue((int) r, 0, 255) << 16)
                        | (Util.constrainValue((int) g, 0, 255) << 8)
                        | Util.constrainValue((int) b, 0, 255);
            }

            hasPalette = true;
        }

        @Nullable
        public Cue buildBitmap() {
            // Returns no cue until the presentation, the object size, a complete object payload
            // and a palette have all arrived.
            if (videoWidth == 0 || videoHeight == 0
                    || objectWidth == 0 || objectHeight == 0
                    || objectData.limit() == 0 || objectData.getPosition() != objectData.limit()
                    || !hasPalette) {
                return null;
            }

            // Computed as a long because two 16-bit dimensions can multiply past
            // Integer.MAX_VALUE, for example 65535 by 65535.
            long pixelCount = (long) objectWidth * objectHeight;
            if (pixelCount > Integer.MAX_VALUE) {
                return null;
            }

            objectData.setPosition(0);
            int[] argbColors = new int[(int) pixelCount];
            int argbColorsOffset = 0;
            while (argbColorsOffset < argbColors.length) {
                // Run-length decoding works as follows. A nonzero byte is one pixel of that
                // palette index. A zero byte is followed by a flag byte: 0x40 selects a 14-bit
                // rather than a 6-bit run length, and 0x80 means a palette index follows; without
                // 0x80 the run is color 0. For example, 00 85 07 writes five pixels of palette[7].
                // A zero flag byte writes nothing.
                int colorIndex = objectData.readUnsignedByte();
                if (colorIndex != 0) {
                    argbColors[argbColorsOffset++] = palette[colorIndex];
                } else {
                    int switchBits = objectData.readUnsignedByte();
                    if (switchBits != 0) {
                        int runLength = (switchBits & 0x40) == 0
                                ? (switchBits & 0x3F)
                                : ((switchBits & 0x3F) << 8) | objectData.readUnsignedByte();
                        int color = (switchBits & 0x80) == 0
                                ? 0
                                : palette[objectData.readUnsignedByte()];
                        // Runs are clipped at the end of the pixel array.
                        int limit = Math.min(argbColorsOffset + runLength, argbColors.length);
                        Arrays.fill(argbColors, argbColorsOffset, limit, color);
                        argbColorsOffset = limit;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(argbColors, objectWidth, objectHeight, Bitmap.Config.ARGB_8888);
            // Position, line and size are fractions of the video size, with start anchors. For
            // example, x 480 on a 1920-wide video gives a position of 0.25.
            return new Cue.Builder()
                    .setBitmap(bitmap)
                    .setPosition(x / (float) videoWidth)
                    .setPositionAnchor(0)
                    .setLine(y / (float) videoHeight, 0)
                    .setLineAnchor(0)
                    .setSize(objectWidth / (float) videoWidth)
                    .setBitmapHeight(objectHeight / (float) videoHeight)
                    .build();
        }

        public void reset() {
            videoWidth = 0;
            videoHeight = 0;
            x = 0;
            y = 0;
            objectWidth = 0;
            objectHeight = 0;
            // A zero limit makes buildBitmap reject the state until a new object segment allocates
            // data.
            objectData.reset(0);
            hasPalette = false;
        }

    }

    private static final class SegmentType {

        private static final int PALETTE = 0x14;
        private static final int OBJECT_DATA = 0x15;
        private static final int PRESENTATION_SEGMENT = 0x16;
        private static final int END_OF_DISPLAY_SET = 0x80;

    }

}
