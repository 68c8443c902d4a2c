package media.hls;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.offline.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.Format;

/** Represents an HLS master playlist. */
public class MasterPlaylist extends Playlist {

  /**
   * Shared instance with no variants or renditions and a null muxed audio format. Unlike
   * singleVariant, its muxedCaptionFormats is an empty list rather than null.
   */
  public static final MasterPlaylist EMPTY =
      new MasterPlaylist(
          /* baseUri= */ "",
          /* tags= */ Collections.emptyList(),
          /* variants= */ Collections.emptyList(),
          /* videos= */ Collections.emptyList(),
          /* audios= */ Collections.emptyList(),
          /* subtitles= */ Collections.emptyList(),
          /* closedCaptions= */ Collections.emptyList(),
          /* muxedAudioFormat= */ null,
          /* muxedCaptionFormats= */ Collections.emptyList(),
          /* hasIndependentSegments= */ false,
          /* variableDefinitions= */ Collections.emptyMap(),
          /* sessionKeyDrmInitData= */ Collections.emptyList());

  /** A variant. */
  public static final class Variant {

    /** The variant's url. */
    public final Uri url;

    /** Format information associated with the variant. */
    public final Format format;

    /** The video rendition group referenced by this variant, or {@code null}. */
    @Nullable public final String videoGroupId;

    /** The audio rendition group referenced by this variant, or {@code null}. */
    @Nullable public final String audioGroupId;

    /** The subtitle rendition group referenced by this variant, or {@code null}. */
    @Nullable public final String subtitleGroupId;

    /** The caption rendition group referenced by this variant, or {@code null}. */
    @Nullable public final String closedCaptionGroupId;

    public Variant(
        Uri url,
        Format format,
        @Nullable String videoGroupId,
        @Nullable String audioGroupId,
        @Nullable String subtitleGroupId,
        @Nullable String closedCaptionGroupId) {
      this.url = url;
      this.format = format;
      this.videoGroupId = videoGroupId;
      this.audioGroupId = audioGroupId;
      this.subtitleGroupId = subtitleGroupId;
      this.closedCaptionGroupId = closedCaptionGroupId;
    }

    /** Creates a variant for a given media playlist url. */
    public static Variant createWithUrl(Uri uri) {
      // Only the format built here is set. All four rendition group ids are null.
      Format format = new Format.Builder().setId("0").setContainerMimeType("application/x-mpegURL").build();
      return new Variant(
          uri,
          format,
          null,
          null,
          null,
          null);
    }

    /**
     * Keeps the url and all group ids; only the format is replaced.
     */
    public Variant copyWithFormat(Format newFormat) {
      return new Variant(
          url, newFormat, videoGroupId, audioGroupId, subtitleGroupId, closedCaptionGroupId);
    }
  }

  /** A rendition. */
  public static final class Rendition {

    /** The rendition's url, or null. */
    @Nullable public final Uri url;

    /** Format information associated with this rendition. */
    public final Format format;

    /** The group to which this rendition belongs. */
    public final String groupId;

    /** The name of the rendition. */
    public final String name;

    public Rendition(
        @Nullable Uri url, Format format, String groupId, String name) {
      this.url = url;
      this.format = format;
      this.groupId = groupId;
      this.name = name;
    }
  }

  /** All of the media playlist URLs referenced by the playlist. */
  public final List<Uri> urls;

  /** The variants declared by the playlist. */
  public final List<Variant> variants;

  /** The video renditions declared by the playlist. */
  public final List<Rendition> videos;

  /** The audio renditions declared by the playlist. */
  public final List<Rendition> audios;

  /** The subtitle renditions declared by the playlist. */
  public final List<Rendition> subtitles;

  /** The closed caption renditions declared by the playlist. */
  public final List<Rendition> closedCaptions;

  /** The format of the audio muxed in the variants, or null. */
  @Nullable public final Format muxedAudioFormat;

  /** The formats of the muxed closed captions, or null. */
  public final List<Format> muxedCaptionFormats;

  /** The variable definitions of the playlist. */
  public final Map<String, String> variableDefinitions;

  /** The session key DRM initialization data of the playlist. */
  public final List<DrmInitData> sessionKeys;

  /**
   * @param baseUri See {@link #baseUri}.
   * @param tags See {@link #tags}.
   * @param variants See {@link #variants}.
   * @param videos See {@link #videos}.
   * @param audios See {@link #audios}.
   * @param subtitles See {@link #subtitles}.
   * @param closedCaptions See {@link #closedCaptions}.
   * @param muxedAudioFormat See {@link #muxedAudioFormat}.
   * @param muxedCaptionFormats See {@link #muxedCaptionFormats}.
   * @param hasIndependentSegments See {@link #hasIndependentSegments}.
   * @param variableDefinitions See {@link #variableDefinitions}.
   * @param sessionKeyDrmInitData See {@link #sessionKeys}.
   */
  public MasterPlaylist(
      String baseUri,
      List<String> tags,
      List<Variant> variants,
      List<Rendition> videos,
      List<Rendition> audios,
      List<Rendition> subtitles,
      List<Rendition> closedCaptions,
      @Nullable Format muxedAudioFormat,
      @Nullable List<Format> muxedCaptionFormats,
      boolean hasIndependentSegments,
      Map<String, String> variableDefinitions,
      List<DrmInitData> sessionKeyDrmInitData) {
    super(baseUri, tags, hasIndependentSegments);
    // Built from the lists before they are wrapped: variant urls first, then video, audio,
    // subtitle and closed-caption renditions. Each url appears once, at its first position.
    this.urls =
        Collections.unmodifiableList(collectUrls(variants, videos, audios, subtitles, closedCaptions));
    // Read-only views, not copies, so changes the caller later makes to these lists still show
    // through.
    this.variants = Collections.unmodifiableList(variants);
    this.videos = Collections.unmodifiableList(videos);
    this.audios = Collections.unmodifiableList(audios);
    this.subtitles = Collections.unmodifiableList(subtitles);
    this.closedCaptions = Collections.unmodifiableList(closedCaptions);
    this.muxedAudioFormat = muxedAudioFormat;
    // Stays null when null is passed in, as singleVariant does.
    this.muxedCaptionFormats =
        muxedCaptionFormats != null ? Collections.unmodifiableList(muxedCaptionFormats) : null;
    this.variableDefinitions = Collections.unmodifiableMap(variableDefinitions);
    this.sessionKeys = Collections.unmodifiableList(sessionKeyDrmInitData);
  }

  /**
   * Returns a new {@link MasterPlaylist} using an existing one as a template and a subset of
   * variants and renditions from the original.
   */
  @Override
  public MasterPlaylist copy(List<StreamKey> streamKeys) {
    // Variants, audios and subtitles are filtered with group indices 0, 1 and 2. Videos and closed
    // captions are always dropped, whatever keys are given. All other fields carry over.
    return new MasterPlaylist(
        baseUri,
        tags,
        filterRenditions(variants, /* groupIndex= */ 0, streamKeys),
        Collections.emptyList(),
        filterRenditions(audios, /* groupIndex= */ 1, streamKeys),
        filterRenditions(subtitles, /* groupIndex= */ 2, streamKeys),
        Collections.emptyList(),
        muxedAudioFormat,
        muxedCaptionFormats,
        hasIndependentSegments,
        variableDefinitions,
        sessionKeys);
  }

  /** Creates a master playlist with a single variant whose media playlist url is the given uri. */
  public static MasterPlaylist singleVariant(String url) {
    // The variant's url is taken from the parsed string, while the base uri stays empty.
    List<Variant> variants = Collections.singletonList(Variant.createWithUrl(Uri.parse(url)));
    return new MasterPlaylist(
        /* baseUri= */ "",
        /* tags= */ Collections.emptyList(),
        variants,
        /* videos= */ Collections.emptyList(),
        /* audios= */ Collections.emptyList(),
        /* subtitles= */ Collections.emptyList(),
        /* closedCaptions= */ Collections.emptyList(),
        /* muxedAudioFormat= */ null,
        /* muxedCaptionFormats= */ null,
        /* hasIndependentSegments= */ false,
        /* variableDefinitions= */ Collections.emptyMap(),
        /* sessionKeyDrmInitData= */ Collections.emptyList());
  }

  /**
   * Renditions without a url are skipped. The contains check uses equals, so each url is added
   * once, and the cost grows with the square of the list size.
   */
  private static void addUniqueUrls(
      List<Rendition> renditions, List<Uri> out) {
    for (int i = 0; i < renditions.size(); i++) {
      Uri url = renditions.get(i).url;
      if (url != null && !out.contains(url)) {
        out.add(url);
      }
    }
  }
  
  private static List<Uri> collectUrls(List<Variant> variants,
			List<Rendition> videos,
			List<Rendition> audios,
			List<Rendition> subtitles,
			List<Rendition> closedCaptions) {
		ArrayList<Uri> urls = new ArrayList<>();
		// Variant urls are not checked for null; only duplicates are skipped.
		for (int i = 0; i < variants.size(); i++) {
			Uri uri = variants.get(i).url;
			if (!urls.contains(uri)) {
				urls.add(uri);
			}
		}
		addUniqueUrls(videos, urls);
		addUniqueUrls(audios, urls);
		addUniqueUrls(subtitles, urls);
		addUniqueUrls(closedCaptions, urls);
		return urls;
	  }
  
  // Keeps the items whose group index and position match one of the stream keys.
  private static <T> List<T> filterRenditions(
		      List<T> renditions, int groupIndex, List<StreamKey> filters) {
		    // The output keeps the order of the source list, not the order of the keys. The
		    // capacity is only a size hint.
		    List<T> copiedRenditions = new ArrayList<>(filters.size());
		    for (int i = 0; i < renditions.size(); ++i) {
		      T rendition = renditions.get(i);
		      for (int j = 0; j < filters.size(); j++) {
		        StreamKey filter = filters.get(j);
		        // One matching key is enough; the break stops an item from being added twice when
		        // several keys match it.
		        if (filter.groupIndex == groupIndex && filter.streamIndex == i) {
		          copiedRenditions.add(rendition);
		          break;
		        }
		      }
		    }
		    return copiedRenditions;
		  }
}
