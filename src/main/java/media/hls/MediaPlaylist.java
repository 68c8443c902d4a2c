/*
 * Holds one parsed HLS media playlist as an immutable value: its segments, the trailing parts
 * after the last full segment, rendition reports, server control values and sequence numbers. The
 * constructor copies the lists and map into immutable collections, derives totalDurationUs from
 * the last part or segment, and resolves the requested start offset against that duration. The
 * copy methods build new instances with one or two values changed. isNewerThan orders two
 * snapshots by media sequence, then segment count, then trailing part count, then end tag. Segment
 * and Part share their fields through SegmentBase, whose compareTo lets segment lists be searched
 * by start time.
 */
package media.hls;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Represents an HLS media playlist. */
public final class MediaPlaylist extends Playlist {

  public final int playlistType;

  /**
   * Added to totalDurationUs by getEndTimeUs; copyWithOffset builds a copy with a new value here.
   */
  public final long startTimeUs;

  public final boolean preciseStart;

  public final boolean hasDiscontinuitySequence;

  /**
   * Stored as given; copyWithOffset replaces it and forces hasDiscontinuitySequence to true.
   */
  public final int discontinuitySequence;

  /**
   * Compared first in isNewerThan; a higher value wins before segment counts are looked at.
   */
  public final long mediaSequence;

  /** Media playlist compatibility version. */
  public final int version;

  public final long targetDurationUs;

  public final long partTargetDurationUs;

  /** Whether the playlist has an end tag. */
  public final boolean hasEndTag;

  public final boolean hasProgramDateTime;

  @Nullable public final DrmInitData drmInitData;

  /** The media segments in the playlist. */
  public final List<Segment> segments;

  /** Parts at the end of the playlist after all full segments. */
  public final List<Part> trailingParts;

  /** Maps from {@link Uri} to the {@link RenditionReport} of the playlist. */
  public final Map<Uri, RenditionReport> renditionReports;

  /**
   * End of the last trailing part, else end of the last segment, else 0, on the same relative
   * timeline as the items' relativeStartTimeUs.
   */
  public final long totalDurationUs;

  /**
   * Either the unset marker or a value the constructor has clamped into 0..totalDurationUs.
   */
  public final long startOffsetUs;

  /**
   * Comes from the offset as passed in, before clamping, so it is false for the unset marker and
   * for any negative offset.
   */
  public final boolean hasPositiveStartOffset;

  public final ServerControl serverControl;

  /** Construct a new instance. */
  public MediaPlaylist(
      int playlistType,
      String baseUri,
      List<String> tags,
      long startOffsetUs,
      boolean preciseStart,
      long startTimeUs,
      boolean hasDiscontinuitySequence,
      int discontinuitySequence,
      long mediaSequence,
      int version,
      long targetDurationUs,
      long partTargetDurationUs,
      boolean hasIndependentSegments,
      boolean hasEndTag,
      boolean hasProgramDateTime,
      @Nullable DrmInitData drmInitData,
      List<Segment> segments,
      List<Part> trailingParts,
      ServerControl serverControl,
      Map<Uri, RenditionReport> renditionReports) {
    super(baseUri, tags, hasIndependentSegments);
    this.playlistType = playlistType;
    this.startTimeUs = startTimeUs;
    this.preciseStart = preciseStart;
    this.hasDiscontinuitySequence = hasDiscontinuitySequence;
    this.discontinuitySequence = discontinuitySequence;
    this.mediaSequence = mediaSequence;
    this.version = version;
    this.targetDurationUs = targetDurationUs;
    this.partTargetDurationUs = partTargetDurationUs;
    this.hasEndTag = hasEndTag;
    this.hasProgramDateTime = hasProgramDateTime;
    this.drmInitData = drmInitData;
    // Guava's copyOf throws NullPointerException on null elements, so every segment, part and
    // rendition report entry must be non-null.
    this.segments = ImmutableList.copyOf(segments);
    this.trailingParts = ImmutableList.copyOf(trailingParts);
    this.renditionReports = ImmutableMap.copyOf(renditionReports);
    long totalDurationUs = 0;
    // Trailing parts follow all full segments, so when any exist the last one ends the playlist.
    // For example, a last part starting at 8_000_000 with duration 1_000_000 gives 9_000_000. With
    // no parts and no segments the total stays 0.
    if (!trailingParts.isEmpty()) {
      Part lastPart = Iterables.getLast(trailingParts);
      totalDurationUs = lastPart.relativeStartTimeUs + lastPart.durationUs;
    } else if (!segments.isEmpty()) {
      Segment lastSegment = Iterables.getLast(segments);
      totalDurationUs = lastSegment.relativeStartTimeUs + lastSegment.durationUs;
    }
    this.totalDurationUs = totalDurationUs;
    // An unset offset stays unset; a negative offset counts back from the end of the playlist.
    this.startOffsetUs =
        startOffsetUs != -9223372036854775807L
            ? (startOffsetUs >= 0
                ? Math.min(totalDurationUs, startOffsetUs)
                : Math.max(0L, totalDurationUs + startOffsetUs))
            : -9223372036854775807L;
    // With totalDurationUs 30_000_000, an offset of 50_000_000 is clamped to 30_000_000 (flag
    // true), -10_000_000 becomes 20_000_000 (flag false), and -40_000_000 becomes 0 (flag false).
    this.hasPositiveStartOffset = startOffsetUs >= 0;
    this.serverControl = serverControl;
  }

  /**
   * Returns the same instance when the end tag is already present. Otherwise it copies every value
   * with hasEndTag set, passing back the resolved startOffsetUs, which is either unset or within
   * 0..totalDurationUs and so resolves to itself again.
   */
  public MediaPlaylist copyWithEndTag() {
    return hasEndTag
        ? this
        : new MediaPlaylist(
            playlistType,
            baseUri,
            tags,
            startOffsetUs,
            preciseStart,
            startTimeUs,
            hasDiscontinuitySequence,
            discontinuitySequence,
            mediaSequence,
            version,
            targetDurationUs,
            partTargetDurationUs,
            hasIndependentSegments,
            /* hasEndTag= */ true,
            hasProgramDateTime,
            drmInitData,
            segments,
            trailingParts,
            serverControl,
            renditionReports);
  }

  /**
   * A null other counts as older. Example: both at mediaSequence 100, with 5 segments against 4,
   * gives true. Equal sequence, segment count and part count give true only when this one gained
   * the end tag.
   */
  public boolean isNewerThan(@Nullable MediaPlaylist other) {
    if (other == null || mediaSequence > other.mediaSequence) {
      return true;
    }
    if (mediaSequence < other.mediaSequence) {
      return false;
    }

    int segmentCountDifference = segments.size() - other.segments.size();
    if (segmentCountDifference != 0) {
      return segmentCountDifference > 0;
    }

    int trailingPartsDifference = trailingParts.size() - other.trailingParts.size();
    if (trailingPartsDifference != 0) {
      return trailingPartsDifference > 0;
    }

    boolean endTagAdded = hasEndTag && !other.hasEndTag;
    return endTagAdded;
  }

  /**
   * Stream keys are not applied; the same instance is returned.
   */
  @Override
  public MediaPlaylist copy(List<StreamKey> streamKeys) {
    return this;
  }

  /**
   * timeOffsetUs becomes startTimeUs and the discontinuity value replaces discontinuitySequence.
   * Segments and parts are reused as is, keeping their relative start times.
   */
  public MediaPlaylist copyWithOffset(long timeOffsetUs, int segmentDiscontinuitySequenceOffset) {
    return new MediaPlaylist(
        playlistType,
        baseUri,
        tags,
        startOffsetUs,
        preciseStart,
        timeOffsetUs,
        /* hasDiscontinuitySequence= */ true,
        segmentDiscontinuitySequenceOffset,
        mediaSequence,
        version,
        targetDurationUs,
        partTargetDurationUs,
        hasIndependentSegments,
        hasEndTag,
        hasProgramDateTime,
        drmInitData,
        segments,
        trailingParts,
        serverControl,
        renditionReports);
  }

  /**
   * Example: startTimeUs 5_000_000 and totalDurationUs 30_000_000 give 35_000_000.
   */
  public long getEndTimeUs() {
    return startTimeUs + totalDurationUs;
  }

  /**
   * Stores the values passed in, with no checks or conversion.
   */
  public static final class ServerControl {

    /**
     * Filled from the skipUntilUs argument.
     */
    public final long canSkipUntilUs;

    public final boolean canSkipDateRanges;

    public final long holdBackUs;

    public final long partHoldBackUs;

    public final boolean canBlockReload;

    public ServerControl(
        long skipUntilUs,
        boolean canSkipDateRanges,
        long holdBackUs,
        long partHoldBackUs,
        boolean canBlockReload) {
      this.canSkipUntilUs = skipUntilUs;
      this.canSkipDateRanges = canSkipDateRanges;
      this.holdBackUs = holdBackUs;
      this.partHoldBackUs = partHoldBackUs;
      this.canBlockReload = canBlockReload;
    }
  }

  /** Stores partial segment information. */
  public static final class Part extends SegmentBase {

    public final boolean isIndependent;

    public final boolean isFinal;

    public Part(
        String url,
        @Nullable Segment initializationSegment,
        long durationUs,
        int relativeDiscontinuitySequence,
        long relativeStartTimeUs,
        @Nullable DrmInitData drmInitData,
        @Nullable String fullSegmentEncryptionKeyUri,
        @Nullable String encryptionIV,
        long byteRangeOffset,
        long byteRangeLength,
        boolean hasGapTag,
        boolean isIndependent,
        boolean isFinal) {
      super(
          url,
          initializationSegment,
          durationUs,
          relativeDiscontinuitySequence,
          relativeStartTimeUs,
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIV,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag);
      this.isIndependent = isIndependent;
      this.isFinal = isFinal;
    }

    /**
     * Copies every value except relativeStartTimeUs, which takes startTimeUs, and the relative
     * discontinuity sequence.
     */
    public Part copyWithStartTime(
        long startTimeUs, int relativeDiscontinuitySequence) {
      return new Part(
          url,
          initializationSegment,
          durationUs,
          relativeDiscontinuitySequence,
          startTimeUs,
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIV,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag,
          isIndependent,
          isFinal);
    }
  }

  /** A media segment. */
  public static final class Segment extends SegmentBase {

    /** The human readable title of the segment. */
    public final String title;

    /** The parts belonging to this segment. */
    public final List<Part> parts;

    /**
     * Builds a segment with only a url, byte range and key values. The rest is fixed: no init
     * segment, empty title, zero duration, -1 as relative discontinuity sequence, the unset start
     * time, no DRM data, no gap tag and no parts.
     */
    public Segment(
        String url,
        long byteRangeOffset,
        long byteRangeLength,
        @Nullable String fullSegmentEncryptionKeyUri,
        @Nullable String encryptionIV) {
      this(
          url,
          /* initializationSegment= */ null,
          /* title= */ "",
          /* durationUs= */ 0,
          /* relativeDiscontinuitySequence= */ -1,
          /* relativeStartTimeUs= */ -9223372036854775807L,
          /* drmInitData= */ null,
          fullSegmentEncryptionKeyUri,
          encryptionIV,
          byteRangeOffset,
          byteRangeLength,
          /* hasGapTag= */ false,
          ImmutableList.of());
    }

    /**
     * Parts are copied into an immutable list, so null elements are rejected.
     */
    public Segment(
        String url,
        @Nullable Segment initializationSegment,
        String title,
        long durationUs,
        int relativeDiscontinuitySequence,
        long relativeStartTimeUs,
        @Nullable DrmInitData drmInitData,
        @Nullable String fullSegmentEncryptionKeyUri,
        @Nullable String encryptionIV,
        long byteRangeOffset,
        long byteRangeLength,
        boolean hasGapTag,
        List<Part> parts) {
      super(
          url,
          initializationSegment,
          durationUs,
          relativeDiscontinuitySequence,
          relativeStartTimeUs,
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIV,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag);
      this.title = title;
      this.parts = ImmutableList.copyOf(parts);
    }

    /**
     * Lays the parts back to back from startTimeUs and gives them all the new discontinuity value.
     * For example, startTimeUs 10_000_000 with parts of 2_000_000 each gives starts of 10_000_000
     * and 12_000_000.
     */
    public Segment copyWithStartTime(
        long startTimeUs, int relativeDiscontinuitySequence) {
      List<Part> updatedParts = new ArrayList<>();
      long partStartTimeUs = startTimeUs;
      for (int i = 0; i < parts.size(); i++) {
        Part part = parts.get(i);
        updatedParts.add(part.copyWithStartTime(partStartTimeUs, relativeDiscontinuitySequence));
        partStartTimeUs += part.durationUs;
      }

      return new Segment(
          url,
          initializationSegment,
          title,
          durationUs,
          relativeDiscontinuitySequence,
          startTimeUs,
          drmInitData,
          fullSegmentEncryptionKeyUri,
          encryptionIV,
          byteRangeOffset,
          byteRangeLength,
          hasGapTag,
          updatedParts);
    }
  }

  /** A base class for the main segment and parts.  */
  public static class SegmentBase implements Comparable<Long> {

    /** The url of the segment. */
    public final String url;

    /** The segment to initialize from. */
    @Nullable public final Segment initializationSegment;

    /** The duration of the segment in microseconds. */
    public final long durationUs;

    /** The relative number of the discontinuity sequence. */
    public final int relativeDiscontinuitySequence;

    /** The relative start time of the segment in microseconds. */
    public final long relativeStartTimeUs;

    /** The DRM init data of the segment. */
    @Nullable public final DrmInitData drmInitData;

    /** The URL for fetching the decryption key of the full segment. */
    @Nullable public final String fullSegmentEncryptionKeyUri;

    /** The initialization vector of the full segment. */
    @Nullable public final String encryptionIV;

    /** The byte offset of the byte range. */
    public final long byteRangeOffset;

    /** The byte length of the byte range. */
    public final long byteRangeLength;

    /** Whether the segment is a gap. */
    public final boolean hasGapTag;

    /**
     * Private, so only classes nested in MediaPlaylist, such as Segment and Part, can call it.
     */
    private SegmentBase(
        String url,
        @Nullable Segment initializationSegment,
        long durationUs,
        int relativeDiscontinuitySequence,
        long relativeStartTimeUs,
        @Nullable DrmInitData drmInitData,
        @Nullable String fullSegmentEncryptionKeyUri,
        @Nullable String encryptionIV,
        long byteRangeOffset,
        long byteRangeLength,
        boolean hasGapTag) {
      this.url = url;
      this.initializationSegment = initializationSegment;
      this.durationUs = durationUs;
      this.relativeDiscontinuitySequence =
          relativeDiscontinuitySequence;
      this.relativeStartTimeUs = relativeStartTimeUs;
      this.drmInitData = drmInitData;
      this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
      this.encryptionIV = encryptionIV;
      this.byteRangeOffset = byteRangeOffset;
      this.byteRangeLength = byteRangeLength;
      this.hasGapTag = hasGapTag;
    }

    /**
     * Compares relativeStartTimeUs against a time, which lets a list of segments be passed to
     * Collections.binarySearch with a Long key. A null key throws on unboxing.
     */
    @Override
    public int compareTo(Long startTimeUs) {
      return this.relativeStartTimeUs > startTimeUs
          ? 1
          : (this.relativeStartTimeUs < startTimeUs ? -1 : 0);
    }
  }

  /** A rendition report. */
  public static final class RenditionReport {

    public final Uri uri;

    public final long lastMediaSequence;

    public final int lastPartIndex;

    public RenditionReport(Uri uri, long lastMediaSequence, int lastPartIndex) {
      this.uri = uri;
      this.lastMediaSequence = lastMediaSequence;
      this.lastPartIndex = lastPartIndex;
    }
  }
}
