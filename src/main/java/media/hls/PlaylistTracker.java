package media.hls;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;

import java.io.IOException;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * Tracks the playlists of an HLS stream: a {@link MasterPlaylist} and its {@link MediaPlaylist}s.
 */
public interface PlaylistTracker {

  /** Thrown when a playlist is stuck. */
  final class PlaylistStuckException extends IOException {

    public final Uri url;

    /**
     * No message is set; the url field is the only detail carried.
     */
    public PlaylistStuckException(Uri url) {
      this.url = url;
    }
  }

  /** Thrown when a playlist is reset. */
  final class PlaylistResetException extends IOException {

    public final Uri url;

    /**
     * No message is set; the url field is the only detail carried.
     */
    public PlaylistResetException(Uri url) {
      this.url = url;
    }
  }

  /** Factory for playlist trackers. */
  interface Factory {
    /**
     * Creates an instance of {@link PlaylistTracker}.
     *
     * @param dataSourceFactory The data source factory.
     * @param loadErrorHandlingPolicy The load error handling policy.
     * @param playlistParserFactory A {@link PlaylistParserFactory}.
     */
    PlaylistTracker createTracker(
        HlsDataSourceFactory dataSourceFactory,
        LoadErrorHandlingPolicy loadErrorHandlingPolicy,
        PlaylistParserFactory playlistParserFactory);
  }

  /** Listener for primary playlist changes. */
  interface PrimaryPlaylistListener {

    void onPrimaryPlaylistRefreshed(MediaPlaylist playlist);
  }

  /** A listener for playlist events. */
  interface PlaylistEventListener {

    void onPlaylistChanged();

    boolean onPlaylistError(
        Uri url, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo, boolean forceRetry);
  }

  /**
   * Starts the tracker.
   *
   * @param initialPlaylistUri {@link Uri} of the HLS stream.
   * @param eventDispatcher A dispatcher to notify of media source events.
   * @param listener A callback for primary playlist changes.
   */
  void start(
      Uri initialPlaylistUri,
      MediaSourceEventListener.EventDispatcher eventDispatcher,
      PrimaryPlaylistListener listener);

  /** Stops the tracker. */
  void stop();

  /**
   * Registers a listener to receive events from the playlist tracker.
   *
   * @param listener The listener to add.
   */
  void addListener(PlaylistEventListener listener);

  /**
   * Removes a listener of playlist events.
   *
   * @param listener The listener to remove.
   */
  void removeListener(PlaylistEventListener listener);

  /** Returns the master playlist. */
  MasterPlaylist getMasterPlaylist();

  /**
   * May return null, so callers must check the result before using it.
   */
  @Nullable
  MediaPlaylist getPlaylistSnapshot(Uri url, boolean isForPlayback);

  long getInitialStartTimeUs();

  boolean isSnapshotValid(Uri url);

  /**
   * Makes sure loading of a playlist snapshot is finished.
   *
   * @param url The url for the playlist.
   */
  void maybeThrowPlaylistError(Uri url);

  /** Makes sure loading of the primary playlist is finished. */
  void maybeThrowPrimaryPlaylistError();

  /**
   * Requests a playlist refresh of the specified playlist.
   *
   * @param url The url of the playlist to be refreshed.
   */
  void refreshPlaylist(Uri url);

  /**
   * Marks the playlist identified by {@code playlistUrl} as errored.
   *
   * @param playlistUrl The url of the playlist.
   * @param exclusionDurationMs The duration for which the playlist should be excluded.
   */
  boolean excludeMediaPlaylist(Uri playlistUrl, long exclusionDurationMs);

  boolean isLive();
}
