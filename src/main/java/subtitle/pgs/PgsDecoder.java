package subtitle.pgs;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

import l6.b_2;
import l6.g_2;
import l6.h_2;

import z6.e0_2;
import z6.r0_2;

public final class PgsDecoder extends g_2 {

    private final e0_2 inputBuffer;
    private final e0_2 inflatedBuffer;
    private final PictureState state;
    @Nullable
    private Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        this.inputBuffer = new e0_2();
        this.inflatedBuffer = new e0_2();
        this.state = new PictureState();
    }

    // Inflate the data if it starts with a zlib header (0x78).
    private void inflateIfNeeded(e0_2 buffer) {
        if (buffer.a() <= 0 || buffer.h() != 120) {
            return;
        }
        if (this.inflater == null) {
            this.inflater = new Inflater();
        }
        if (r0_2.t0(buffer, this.inflatedBuffer, this.inflater)) {
            buffer.N(this.inflatedBuffer.d(), this.inflatedBuffer.f());
        }
    }

    @Nullable
    private static b_2 parseSegment(e0_2 buffer, PictureState state) {
        int limit = buffer.f();
        int segmentType = buffer.D();
        int segmentLength = buffer.J();
        int nextSegmentStartPosition = buffer.e() + segmentLength;
        if (nextSegmentStartPosition > limit) {
            buffer.P(limit);
            return null;
        }
        b_2 cue = switch (segmentType) {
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
        buffer.P(nextSegmentStartPosition);
        return cue;
    }

    @Override
    protected h_2 z(byte[] inputBytes, int inputSize, boolean reset) {
        inputBuffer.N(inputBytes, inputSize);
        inflateIfNeeded(inputBuffer);
        state.reset();

        List<b_2> cues = new ArrayList<>();
        while (inputBuffer.a() >= 3) {
            b_2 cue = parseSegment(inputBuffer, state);
            if (cue != null) {
                cues.add(cue);
            }
        }

        return new PgsSubtitle(Collections.unmodifiableList(cues));
    }

    private static final class PictureState {

        private final e0_2 objectData;
        private final int[] palette;

        private boolean hasPalette;
        private int videoWidth;
        private int videoHeight;
        private int x;
        private int y;
        private int objectWidth;
        private int objectHeight;

        public PictureState() {
            objectData = new e0_2();
            palette = new int[256];
        }

        private void parseObjectData(e0_2 data, int dataSize) {
            if (dataSize < 4) {
                return;
            }

            data.Q(3);
            boolean json = (data.D() & 0x80) != 0;
            dataSize -= 4;
            if (json) {
                if (dataSize < 7) {
                    return;
                }
                int stripJsonSize = data.G();
                if (stripJsonSize < 4) {
                    return;
                }
                objectWidth = data.J();
                objectHeight = data.J();
                objectData.L(stripJsonSize - 4);
                dataSize -= 7;
            }

            int position = objectData.e();
            int limit = objectData.f();
            if (position >= limit || dataSize <= 0) {
                return;
            }

            int copyLength = Math.min(dataSize, limit - position);
            data.j(objectData.d(), position, copyLength);
            objectData.P(position + copyLength);
        }

        private void parsePresentation(e0_2 data, int dataSize) {
            if (dataSize < 19) {
                return;
            }
            videoWidth = data.J();
            videoHeight = data.J();
            data.Q(11);
            x = data.J();
            y = data.J();
        }

        private void parsePalette(e0_2 data, int dataSize) {
            if (dataSize % 5 != 2) {
                return;
            }

            data.Q(2);
            Arrays.fill(palette, 0);
            int entryCount = dataSize / 5;

            for (int i = 0; i < entryCount; i++) {
                int index = data.D();
                int Y = data.D();
                int Cr = data.D();
                int Cb = data.D();
                int alpha = data.D();
                double r = Y + (Cr - 128) * 1.402d;
                double g = Y - (Cb - 128) * 0.34414d - (Cr - 128) * 0.71414d;
                double b = Y + (Cb - 128) * 1.772d;
                palette[index] = (alpha << 24)
                        | (r0_2.q((int) r, 0, 255) << 16)
                        | (r0_2.q((int) g, 0, 255) << 8)
                        | r0_2.q((int) b, 0, 255);
            }

            hasPalette = true;
        }

        @Nullable
        public b_2 buildBitmap() {
            if (videoWidth == 0 || videoHeight == 0
                    || objectWidth == 0 || objectHeight == 0
                    || objectData.f() == 0 || objectData.e() != objectData.f()
                    || !hasPalette) {
                return null;
            }

            long pixelCount = (long) objectWidth * objectHeight;
            if (pixelCount > Integer.MAX_VALUE) {
                return null;
            }

            objectData.P(0);
            int[] argbColors = new int[(int) pixelCount];
            int argbColorsOffset = 0;
            while (argbColorsOffset < argbColors.length) {
                int colorIndex = objectData.D();
                if (colorIndex != 0) {
                    argbColors[argbColorsOffset++] = palette[colorIndex];
                } else {
                    int switchBits = objectData.D();
                    if (switchBits != 0) {
                        int runLength = (switchBits & 0x40) == 0
                                ? (switchBits & 0x3F)
                                : ((switchBits & 0x3F) << 8) | objectData.D();
                        int color = (switchBits & 0x80) == 0
                                ? 0
                                : palette[objectData.D()];
                        int limit = Math.min(argbColorsOffset + runLength, argbColors.length);
                        Arrays.fill(argbColors, argbColorsOffset, limit, color);
                        argbColorsOffset = limit;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(argbColors, objectWidth, objectHeight, Bitmap.Config.ARGB_8888);
            return new b_2.b_3()
                    .f(bitmap)
                    .k(x / (float) videoWidth)
                    .l(0)
                    .h(y / (float) videoHeight, 0)
                    .i(0)
                    .n(objectWidth / (float) videoWidth)
                    .g(objectHeight / (float) videoHeight)
                    .a();
        }

        public void reset() {
            videoWidth = 0;
            videoHeight = 0;
            x = 0;
            y = 0;
            objectWidth = 0;
            objectHeight = 0;
            objectData.L(0);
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
