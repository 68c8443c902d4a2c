/*
 * Binds the seek-bar panel inside a landscape video view and lets an AdCountdownPresenterImpl hide
 * it after seven idle seconds. Showing the panel starts the countdown and focuses the seek bar,
 * and user-driven seek changes restart it. On expiry hideAd hides the panel and returns focus to
 * the player. Seek-bar progress is a percentage of duration. While the user drags, player updates
 * are ignored, and after release they stay ignored until the player reaches the released position.
 */
package ui.playback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.PrettyLogger;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.jaltetor.tv.movie.view.TVSeekBar;
import com.jaltetor.tv.movie.view.gsy.Sport2LandLayoutVideo;
import com.jaltetor.tv.television.all.R;

import java.util.Objects;

public class LandscapeControls implements AdCountdownView {

    private ConstraintLayout seekbarContainer;

    /**
     * 播放控制界面背景色
     */
    private ConstraintLayout backgroundContainer;

    /**
     * 播放按钮
     */
    private ImageView playPauseImage;

    /**
     * 开始位置
     */
    private TextView startTimeText;

    private TVSeekBar seekBar;

    /**
     * 结束位置
     */
    private TextView endTimeText;

    /**
     * When false, dragging no longer rewrites the start-time text.
     */
    protected boolean updateTimeOnSeek = true;

    /**
     * True between the start and stop of a touch drag; setProgressAndTime skips updates while it
     * is set.
     */
    protected boolean previewing = false;

    private Sport2LandLayoutVideo videoView;

    private AdCountdownPresenter presenter;

    private Context context;

    //拖动结束后的目标进度，进度未追上前忽略更新
    private int pendingProgress = -1;

    public LandscapeControls(Sport2LandLayoutVideo view) {

        // Checked before getContext so a null view fails with this message rather than later.
        Objects.requireNonNull(view, "Initialization failure! view is null!");
        this.context = view.getContext();
        videoView = view;
        // The presenter's constructor already calls onData with itself, so this assignment stores
        // the same instance a second time.
        presenter = new AdCountdownPresenterImpl(this);
        // Views are bound after the presenter exists because the listeners set up here call into
        // it.
        initView(view);
    }

    private void initView(Sport2LandLayoutVideo view) {
        logDebug("------------- initView -------------");
        seekbarContainer = view.findViewById(R.id.layout_seekbar_all);
        backgroundContainer = view.findViewById(R.id.layout_seekbar_background);
        playPauseImage = view.findViewById(R.id.seekbar_play_image);
        startTimeText = view.findViewById(R.id.seekbar_start_time);
        seekBar = view.findViewById(R.id.seekbar_seekBar);
        endTimeText = view.findViewById(R.id.seekbar_end_time);

        seekbarContainer.setOnClickListener(this::onContainerClick);

        seekBar.setListener(new TVSeekBar.SeekBarListener(){

            @Override
            public void onProgressChanged2(TVSeekBar seekBar, int progress, boolean byUser) {
                // Every change is forwarded; the presenter restarts the countdown only when byUser
                // is true.
                presenter.onAdStateChanged(progress, byUser);
                updateTimeText(byUser, progress);
            }

            @Override
            public void onStopTrackingTouch2(TVSeekBar seekBar, int progress) {
                // Remembered so that older positions reported by the player do not pull the thumb
                // back before the seek lands.
                pendingProgress = progress;
                // Seeking happens only once the video has played and a player manager exists;
                // otherwise only the drag state is reset.
                if (getPlayer() != null && videoView.hasPlayed()) {
                    try {
                        // Progress is a percentage: 25 on a 200000 ms video seeks to 50000 ms.
                        int time = (int) (seekBar.getProgress() * videoView.getDuration() / 100);
                        getPlayer().seekTo(time);
                    } catch (Exception e) {
                        Debuger.printfWarning(e.toString());
                    }
                }
                previewing = false;
                logDebug("onStopPreview === ", previewing);
            }


            @Override
            public void onStartTrackingTouch2(TVSeekBar seekBar, int progress) {
                previewing = true;
                // Starting a new drag drops any target left over from the previous release.
                pendingProgress = -1;
                logDebug("onStartPreview === ", previewing);
                logDebug("setProgressAndTime2 onStartPreview ", previewing, progress, pendingProgress);
            }
        });

        seekBar.setOnInBorderKeyEventListener(this::onKeyEvent);
    }

    /**
     * show and reveal behave the same: make the panel visible, restart the countdown and focus the
     * seek bar.
     */
    public void show() {
        seekbarContainer.setVisibility(View.VISIBLE);
        scheduleFocus();
    }

    @Override
    public void hideAd() {
        // Cancelled here too, so hiding for any reason also stops the timer.
        presenter.cancelCountdown();
        seekbarContainer.setVisibility(View.GONE);
        videoView.getCurrentPlayer().requestFocus();
    }

    public void reveal() {
        seekbarContainer.setVisibility(View.VISIBLE);
        scheduleFocus();
    }
    public void scheduleFocus() {


        // Every call restarts the seven-second countdown from full.
        presenter.startCountdown();
        // Posting defers the focus request until the seek bar's message queue runs it, after the
        // visibility change has been handled.
        seekBar.post(this::focusSeekBar);
    }

    private GSYVideoViewBridge getPlayer() {
        return videoView.getGSYVideoManager();
    }

    private void onContainerClick(View view) {
        logDebug("click all");
    }

    /**
     * Returns true for any of the four focus directions and false for everything else.
     */
    private boolean onKeyEvent(int Pi_direction, View Po_focused) {
        logDebug("mSelectionTypeList", "onInBorderKeyEvent: ", Pi_direction);
        return Pi_direction == View.FOCUS_LEFT
                || Pi_direction == View.FOCUS_RIGHT
                || Pi_direction == View.FOCUS_UP
                || Pi_direction == View.FOCUS_DOWN;
    }

    private void focusSeekBar() {
        seekBar.requestFocus();
    }

    public void logDebug(Object ...messages) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), messages);
    }

    public boolean isVisible() {
        // isShown also requires every ancestor to be visible, so a hidden parent makes this false.
        return seekbarContainer.isShown();
    }

    @Override
    public void onData(AdCountdownPresenter data) {
        presenter = data;
    }

    public void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        if (seekBar == null
                || endTimeText == null
                || startTimeText == null) return;
        logDebug("setProgressAndTime2", previewing, progress, pendingProgress);
        // Updates during a drag are dropped so the player does not move the thumb under the user's
        // finger.
        if (previewing) {
            return;
        }
        // With a target of 60, reports of 55 and 58 are ignored; the first report at 60 or more is
        // applied and clears the target.
        if (pendingProgress >= 0) {
            if (progress < pendingProgress) {
                return;
            }
            pendingProgress = -1;
        }
        // A progress of 0 is applied only when forceChange is set.
        if (progress != 0 || forceChange)
            seekBar.setProgress((int) progress);

        // The player's buffered percentage replaces the passed value whenever it is positive.
        int secProgress2 = getPlayer().getBufferedPercentage();
        if (secProgress2 > 0) {
            secProgress = secProgress2;
        }
        // Values above 94 are shown as fully buffered: 95 becomes 100, while 94 stays 94.
        setSecondaryProgress((int) (secProgress > 94 ? 100 : secProgress));

        endTimeText.setText(CommonUtil.stringForTime(totalTime));

        // The start time is written only for positive positions, so a 0 leaves the previous text.
        if (currentTime > 0)
            startTimeText.setText(CommonUtil.stringForTime(currentTime));
    }

    /**
     * 设置次级进度
     */
    protected void setSecondaryProgress(int secProgress) {
        if (seekBar != null) {
            // Secondary progress is not touched for 0 or when the player reports a cached file.
            if (secProgress != 0 && !getPlayer().isCacheFile()) {
                seekBar.setSecondaryProgress(secProgress);
            }
        }
    }

    /**
     * 拖动时更新当前时间
     * @param isDragging 是否由用户拖动
     */
    protected void updateTimeText(boolean isDragging, int progress) {
        if (isDragging && updateTimeOnSeek) {
            // Shows the time under the thumb while dragging: duration 200000 ms and progress 25
            // gives 50000 ms.
            int duration = (int) videoView.getDuration();
            if (startTimeText != null)
                startTimeText.setText(CommonUtil.stringForTime(duration * progress / 100));
        }
    }



    /**
     * 设置播放状态
     * @param isPlaying 是否正在播放
     */
    public void setPlaying(boolean isPlaying) {
        if (playPauseImage == null) {
            return;
        }
        if (isPlaying) {
            playPauseImage.setImageResource(R.drawable.ic_av_pause);
        } else {
            playPauseImage.setImageResource(R.drawable.ic_av_play);
        }

    }
}
