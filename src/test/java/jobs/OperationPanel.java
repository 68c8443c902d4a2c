package jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.config.PlayerConfig;

import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.television.all.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tvhost.AppDriver;

/** The fullscreen players' operation panel (MENU), driven with the remote's keys. */
final class OperationPanel {
    private OperationPanel() {
    }

    /** The text of the focused item of a row (its "name" view), or null. */
    static String focusedName(AppDriver tv) {
        View f = tv.current().getWindow().getDecorView().findFocus();
        TextView name = f == null ? null : f.findViewById(R.id.name);
        return name == null ? null : name.getText().toString();
    }

    /** In the focused row: LEFT to its start, RIGHT to the item showing text, ENTER. */
    static void choose(AppDriver tv, String text) {
        for (int i = 0; i < 9; i++) {
            tv.key("DPAD_LEFT");
        }
        for (int i = 0; i < 9 && !text.equals(focusedName(tv)); i++) {
            tv.key("DPAD_RIGHT");
        }
        assertEquals(text, focusedName(tv));
        tv.key("ENTER");
    }

    /** Whether the item showing that text carries its tick (the icon a chosen item shows). */
    static boolean ticked(AppDriver tv, String text) {
        View v = tv.find(text);
        while (v != null && !(v.getParent() instanceof TvRecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        View icon = v == null ? null : v.findViewById(R.id.imageView);
        return icon != null && icon.isShown();
    }

    /** Whether the players decode with MediaCodec (the switch the decoder choice sets). */
    static boolean mediaCodec() {
        try {
            java.lang.reflect.Field f = GSYVideoType.class.getDeclaredField("sMediaCodec");
            f.setAccessible(true);
            return f.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The player's device and choices are process-wide (a menu sets them for every later player):
     * back to a new process's, with no device playing.
     */
    static void resetPlayerChoices() {
        GSYVideoManager.instance().releaseMediaPlayer();
        GSYVideoManager.instance().setListener(null);
        PlayerConfig.playerManagerType = PlayerManagerType.EXO;
        PlayerConfig.playerDecodeType = PlayerDecodeType.Soft;
        GSYVideoType.disableMediaCodec();
        GSYVideoType.disableMediaCodecTexture();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
    }
}
