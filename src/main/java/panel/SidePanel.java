package panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetor.tv.movie.view.TVSeekBar;
import com.jaltetor.tv.movie.view.gsy.MovieLandLayoutVideo;
import com.jaltetor.tv.television.all.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;

/**
 * Seek bar panel of the fullscreen movie player, opened with the left and right keys. Left steps
 * the position back and right steps it forward by one seek bar step; while the panel is open the
 * seek bar keeps the focus, so further left/right presses keep seeking. The panel hides itself
 * after a while without seeking.
 */
public class SidePanel {

    private static final long HIDE_DELAY_MILLIS = 5000L;

    private final MovieLandLayoutVideo videoView;

    private View container;
    private ImageView playPauseImage;
    private TextView startTimeText;
    private TVSeekBar seekBar;
    private TextView endTimeText;

    // 拖动中不接受播放器的进度更新
    private boolean previewing = false;

    private final Runnable hideRunnable = this::hidePanel;

    public SidePanel(MovieLandLayoutVideo view) {
        this.videoView = view;
        container = view.findViewById(R.id.layout_seekbar_all);
        playPauseImage = view.findViewById(R.id.seekbar_play_image);
        startTimeText = view.findViewById(R.id.seekbar_start_time);
        seekBar = view.findViewById(R.id.seekbar_seekBar);
        endTimeText = view.findViewById(R.id.seekbar_end_time);
        if (seekBar != null) {
            seekBar.setListener(new TVSeekBar.SeekBarListener() {
                @Override
                public void onProgressChanged2(TVSeekBar bar, int progress, boolean byUser) {
                    if (byUser) {
                        scheduleHide();
                        updateStartTime(progress);
                    }
                }

                @Override
                public void onStopTrackingTouch2(TVSeekBar bar, int progress) {
                    seekTo(progress);
                    previewing = false;
                }

                @Override
                public void onStartTrackingTouch2(TVSeekBar bar, int progress) {
                    previewing = true;
                }
            });
            // Up and down at the seek bar stay inside the panel; left and right move the bar.
            seekBar.setOnInBorderKeyEventListener((direction, focused) -> true);
        }
    }

    public void showLeft() {
        showAndStep(-1);
    }

    public void showRight() {
        showAndStep(1);
    }

    private void showAndStep(int direction) {
        if (container == null || seekBar == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        seekBar.post(seekBar::requestFocus);
        int target = seekBar.getProgress() + direction * seekBar.getKeyProgressIncrement();
        target = Math.max(0, Math.min(seekBar.getMax(), target));
        seekBar.setProgress(target);
        updateStartTime(target);
        seekTo(target);
        scheduleHide();
    }

    public boolean isPanelShown() {
        return container != null && container.isShown();
    }

    public void hidePanel() {
        videoView.removeCallbacks(hideRunnable);
        previewing = false;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        // Focus goes back to the player, which takes the remote keys again.
        videoView.getCurrentPlayer().requestFocus();
    }

    public void updatePlayState(boolean isPlaying) {
        if (playPauseImage == null) {
            return;
        }
        playPauseImage.setImageResource(isPlaying ? R.drawable.ic_av_pause : R.drawable.ic_av_play);
    }

    /**
     * progress and secProgress are percentages, currentTime and totalTime milliseconds.
     */
    public void updateProgress(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        if (seekBar == null || startTimeText == null || endTimeText == null || previewing) {
            return;
        }
        if (progress != 0 || forceChange) {
            seekBar.setProgress((int) progress);
        }
        if (secProgress != 0) {
            seekBar.setSecondaryProgress((int) (secProgress > 94 ? 100 : secProgress));
        }
        endTimeText.setText(CommonUtil.stringForTime(totalTime));
        if (currentTime > 0) {
            startTimeText.setText(CommonUtil.stringForTime(currentTime));
        }
    }

    private void scheduleHide() {
        videoView.removeCallbacks(hideRunnable);
        videoView.postDelayed(hideRunnable, HIDE_DELAY_MILLIS);
    }

    private void updateStartTime(int progress) {
        if (startTimeText != null) {
            startTimeText.setText(CommonUtil.stringForTime((int) (videoView.getDuration() * progress / 100)));
        }
    }

    private void seekTo(int progress) {
        if (videoView.getGSYVideoManager() == null || videoView.getDuration() <= 0) {
            return;
        }
        try {
            // Progress is a percentage of the duration.
            videoView.getGSYVideoManager().seekTo(videoView.getDuration() * progress / 100);
        } catch (Exception e) {
            Debuger.printfWarning(e.toString());
        }
    }
}
