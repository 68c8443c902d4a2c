package media.hls;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

/**
 * Provides playlist parsers.
 */
public interface PlaylistParserFactory {

  /**
   * Returns a parser for media playlists.
   *
   * @param masterPlaylist The {@link MasterPlaylist} the media playlist belongs to.
   * @param previousMediaPlaylist The most recently parsed media playlist, or {@code null}.
   */
  ParsingLoadable.Parser<Playlist> createPlaylistParser(
      MasterPlaylist masterPlaylist, @Nullable MediaPlaylist previousMediaPlaylist);

  /** Returns the default playlist parser. */
  ParsingLoadable.Parser<Playlist> createDefaultPlaylistParser();
}
