package app.movie.core;

import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;

/**
 * State of the source that the landscape player is playing now, shared between the player view
 * and its screen. There is one player on screen at a time, so one instance serves them all; each
 * player resets the values when it sets up a new source.
 */
public class PlaybackState {

    private static PlaybackState instance;

    public static synchronized PlaybackState getInstance() {
        if (instance == null) {
            instance = new PlaybackState();
        }
        return instance;
    }

    private PlaybackState() {
    }

    /** Title of the source, shown in the player's info bar. */
    public String title;

    /** Last play error of the source; none while it plays fine. */
    public MoviePlayerPlayErrorType errorType = MoviePlayerPlayErrorType.none;

    /** Position (ms) the source was asked to start from. */
    public long seekOnStart;

    /** Server time (ms) when the source was started. */
    public long serverTimeMillis;

    /** Time (ms) actually spent playing the source, summed between progress ticks. */
    public long playedMillis;

    /** Elapsed-realtime stamp (ms) of the last progress tick while playing; 0 before the first. */
    public long lastProgressMillis;

    /** Whether the player's bottom bar is shown for this source. */
    public boolean bottomVisible;

    /** Whether the operation menu is opened in full screen. */
    public boolean menuState;
}
