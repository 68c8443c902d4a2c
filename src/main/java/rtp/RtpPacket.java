/*
 * Parses the fixed 12-byte RTP header, any CSRC list and the payload from a ParsableByteArray into
 * an immutable packet built through the nested Builder. parse returns null when fewer than 12
 * bytes remain or the version is not 2. Equality and hashing use only the header fields payload
 * type, sequence number, marker, timestamp and SSRC. The static helpers step 16-bit sequence
 * numbers with wraparound.
 */
package rtp;

import com.google.common.math.IntMath;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Assertions;

public final class RtpPacket {

    private static final byte[] EMPTY = new byte[0];

    public final byte version;
    public final boolean padding;
    public final int ssrc;
    public final byte[] csrcs;
    public final boolean extension;
    public final byte payloadType;
    public final int sequenceNumber;
    public final boolean marker;
    public final long timestamp;
    public final byte csrcCount;
    public final byte[] payload;

    public static RtpPacket parse(ParsableByteArray reader) {
        int remainingCount = reader.bytesLeft();
        // the fixed part of the header is 12 bytes
        if (remainingCount < 12) {
            return null;
        }

        // The first byte holds the version in its top two bits, padding in bit 5 and the CSRC
        // count in the low four bits. For example, 0x80 gives version 2, no padding and 0 CSRCs.
        int flags = reader.readUnsignedByte();
        boolean padding = ((flags >> 5) & 1) == 1;
        byte csrcCount = (byte) (flags & 0x0F);

        int version = flags >> 6;

        // This check runs after the first byte has been read, so the reader has already advanced
        // when null is returned here.
        if (version != 2) {
            return null;
        }

        // The second byte holds the marker in its top bit and the payload type in the low seven
        // bits. For example, 0xE0 gives marker true and payload type 96.
        int flags2 = reader.readUnsignedByte();
        boolean marker = ((flags2 >> 7) & 1) == 1;
        byte payloadType = (byte) (flags2 & 0x7F);

        int sequenceNumber = reader.readUnsignedShort();
        long timestamp = reader.readUnsignedInt();

        int ssrc = reader.readInt();
        byte[] csrcs;
        // Each CSRC is copied as 4 raw bytes into one flat array, so 2 CSRCs give 8 bytes.
        if (csrcCount > 0) {
            csrcs = new byte[csrcCount * 4];
            for (int i = 0; i < csrcCount; i++) {
                reader.readBytes(csrcs, i * 4, 4);
            }
        } else {
            csrcs = EMPTY;
        }

        // Every byte after the header and CSRCs becomes the payload, and trailing padding bytes
        // are not stripped.
        byte[] payload = new byte[reader.bytesLeft()];
        reader.readBytes(payload, 0, reader.bytesLeft());
        return new Builder()
                .setPadding(padding)
                .setMarker(marker)
                .setPayloadType(payloadType)
                .setSequenceNumber(sequenceNumber)
                .setTimestamp(timestamp)
                .setSsrc(ssrc)
                .setCsrcs(csrcs)
                .setPayload(payload)
                .build();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && RtpPacket.class == obj.getClass()) {
            RtpPacket other = (RtpPacket) obj;
            return this.payloadType == other.payloadType && this.sequenceNumber == other.sequenceNumber && this.marker == other.marker && this.timestamp == other.timestamp && this.ssrc == other.ssrc;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, which keeps the two consistent.
        int result = 17;
        result = 31 * result + ((int) this.payloadType);
        result = 31 * result + this.sequenceNumber;
        result = 31 * result + (this.marker ? 1 : 0);
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves.
        result = 31 * result + (int) (this.timestamp ^ (this.timestamp >>> 32));
        return 31 * result + this.ssrc;
    }

    @Override
    public String toString() {
        return Util.formatInvariant("RtpPacket(payloadType=%d, seq=%d, timestamp=%d, ssrc=%x, marker=%b)", this.payloadType, this.sequenceNumber, this.timestamp, this.ssrc, this.marker);
    }

    /**
     * Array fields default to an empty array, so a packet built without CSRCs or payload gets
     * zero-length arrays instead of null.
     */
    public static final class Builder {
        private byte payloadType;
        private boolean marker;
        private long timestamp;
        private boolean padding;
        private int sequenceNumber;
        private int ssrc;
        private byte[] csrcs = RtpPacket.EMPTY;
        private byte[] payload =  RtpPacket.EMPTY;

        public Builder setPadding(boolean padding) {
            this.padding = padding;
            return this;
        }

        public Builder setMarker(boolean marker) {
            this.marker = marker;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setPayloadType(byte payloadType) {
            this.payloadType = payloadType;
            return this;
        }

        public Builder setSsrc(int ssrc) {
            this.ssrc = ssrc;
            return this;
        }

        public Builder setCsrcs(byte[] csrcs) {
            Assertions.checkNotNull(csrcs);
            this.csrcs = csrcs;
            return this;
        }

        public Builder setPayload(byte[] payload) {
            Assertions.checkNotNull(payload);
            this.payload = payload;
            return this;
        }

        public Builder setSequenceNumber(int sequenceNumber) {
            // Rejects anything outside the 16-bit range 0 to 65535.
            Assertions.checkArgument(sequenceNumber >= 0 && sequenceNumber <= 65535);
            this.sequenceNumber = sequenceNumber & 0xFFFF;
            return this;
        }

        public RtpPacket build() {
            return new RtpPacket(this);
        }
    }

    private RtpPacket(Builder builder) {
        // The version is always 2 and extension is always false, whatever was parsed.
        this.version = (byte) 2;
        this.padding = builder.padding;
        this.extension = false;
        this.marker = builder.marker;
        this.payloadType = builder.payloadType;
        this.sequenceNumber = builder.sequenceNumber;
        this.timestamp = builder.timestamp;
        this.ssrc = builder.ssrc;
        this.csrcs = builder.csrcs;
        // The CSRC count is derived from the array length. An 8-byte array gives a count of 2.
        this.csrcCount = (byte) ((this.csrcs.length / 4));
        this.payload = builder.payload;
    }

    public static int incrementSequenceNumber(int sequenceNumber) {
        // Wraps 65535 to 0.
        return IntMath.mod(sequenceNumber + 1, 65536);
    }

    public static int decrementSequenceNumber(int sequenceNumber) {
        // IntMath.mod never returns a negative value, so 0 wraps to 65535.
        return IntMath.mod(sequenceNumber - 1, 65536);
    }
}
