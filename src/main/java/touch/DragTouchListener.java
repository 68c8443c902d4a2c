/*
 * Lets the user drag a video player around its FrameLayout parent by rewriting the player's left
 * and top margins on every move, clamped between 0 and the maximums given to the constructor. A
 * press records the finger's raw screen position and its offset from the current margins. Each
 * move applies that offset to the new position, and the release decides whether the gesture counts
 * as a tap or a drag.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class DragTouchListener implements View.OnTouchListener {

    /**
     * Raw screen position of the press, used on release to tell a tap from a drag.
     */
    private int downX;
    private int downY;
    /**
     * Finger position minus the margin at press time; keeping this constant makes the view follow
     * the finger without jumping.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    private GSYBaseVideoPlayer player;
    /**
     * leftMargin的最大值
     */
    private int maxLeftMargin;
    /**
     * topMargin的最大值
     */
    private int maxTopMargin;

    /**
     * The player's layout params must be FrameLayout.LayoutParams, or the casts in onTouch throw
     * ClassCastException.
     */
    public DragTouchListener(GSYBaseVideoPlayer player, int maxLeftMargin, int maxTopMargin) {
        this.maxLeftMargin = maxLeftMargin;
        this.maxTopMargin = maxTopMargin;
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Raw screen coordinates are used because view-local coordinates shift as the view itself
        // moves.
        int currentX = (int) event.getRawX();
        int currentY = (int) event.getRawY();
        switch (event.getAction()  & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: {

                // 记录按下时的坐标
                downX = currentX;
                downY = currentY;
                // 使用屏幕坐标(getRawX/getRawY)，保存按下位置与当前margin的差值，
                // 移动时据此计算新的margin
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();

                // 按下位置与leftMargin的差值
                touchOffsetX = currentX - params.leftMargin;
                // 按下位置与topMargin的差值
                touchOffsetY = currentY - params.topMargin;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 如果手指离开屏幕时，手指移动的距离小于5，说明是点击操作，不消费事件
                if (Math.abs(downY - currentY) < 5 && Math.abs(downX - currentX) < 5) {

                    // A release within 5 pixels of the press on both axes returns false, so the
                    // view's own handling can treat it as a tap.
                    return false;
                }
                return true;
            }
            // Example: a press at x 300 with leftMargin 100 gives an offset of 200; moving to 350
            // then sets leftMargin to 150.
            case MotionEvent.ACTION_MOVE: {
                // 获取到layoutParams.leftMargin和topMargin

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();
                // 计算新的leftMargin
                params.leftMargin = currentX - touchOffsetX;
                // 计算新的topMargin
                params.topMargin = currentY - touchOffsetY;
                // 通过上面的动态计算后，考虑到极端的情况下是可以超过我们的布局的，所以我们要把它限定死
                if (params.leftMargin >= maxLeftMargin) {
                    params.leftMargin = maxLeftMargin;
                }
                if (params.topMargin >= maxTopMargin) {
                    params.topMargin = maxTopMargin;
                }
                //　下面限制控件不可以超出左上角
                if (params.leftMargin <= 0) {
                    // The zero clamp runs after the maximum clamp, so a negative maximum still
                    // ends at 0.
                    params.leftMargin = 0;
                }
                if (params.topMargin <= 0) {
                    params.topMargin = 0;
                }
                player.setLayoutParams(params);
                break;
            }
        }
        // DOWN and MOVE return false, so the view's own touch handling still receives them.
        return false;
    }
}
