/*
 * Receives player control events: pause and resume, size and scale changes, index selection,
 * volume, and progress with movie and log identifiers.
 */
package callback;

public interface PlayerControlListener {
    public void onPause();
    public void onSizeChanged(int aspectRatio, int scale);
    public void onIndexSelected(int index);
    public void onResume();
    public void onVolumeChanged(int volume);
    public void onProgressUpdate(long totalMs, long delayMs,long movieId,long targetType,long programmeId,long mainLogIds,long skipType);
}
