package media.hls;

import androidx.annotation.Nullable;

import media.file.k0_2;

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
  k0_2.a_2<Playlist> createPlaylistParser(
      MasterPlaylist masterPlaylist, @Nullable MediaPlaylist previousMediaPlaylist);

  /** Returns the default playlist parser. */
  k0_2.a_2<Playlist> createDefaultPlaylistParser();
}
