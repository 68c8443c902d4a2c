/*
 * Shows an interstitial ad image in a borderless, non-cancelable dialog fragment. The builder
 * writes the ad item and listener straight into one dialog instance and then shows it.
 * onCreateView inflates the layout, sets up the window and key handling, and calls bindViews.
 * bindViews sizes the image from the screen size and the ad's aspect ratio, loads it, and may
 * start an animated press hint. The back key or the close layout tells the listener the ad closed
 * and then dismisses. Enter, D-pad centre or space report a click without dismissing.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.bean.enums.InrerstitialAdType;
import com.jaltetor.tv.movie.model.result.InterstitialAdItemResult;
import com.jaltetor.tv.television.all.R;

import common.ImageLoader;

public class InterstitialAdDialog extends DialogFragment  {
    /**
     * The setters must run before show, because bindViews reads adItem while the view is being
     * created.
     */
    public static class InterstitialAdDialogBuilder {
        InterstitialAdDialog dialog = new InterstitialAdDialog();

        public InterstitialAdDialog show(FragmentActivity activity) {
            dialog.hostContext = activity;

            dialog.show(activity.getSupportFragmentManager(), "InterstitialAdDialog");
            return dialog;
        }

        public InterstitialAdDialogBuilder setAdItem(InterstitialAdItemResult adItem) {
            dialog.adItem = adItem;
            return this;
        }

        public InterstitialAdDialogBuilder setListener(InterstitialAdListener listener) {
            dialog.listener = listener;
            return this;
        }
    }

    public interface InterstitialAdListener {

        void onAdClosed(DialogFragment dialog);

        void onAdClicked(DialogFragment dialog, InterstitialAdItemResult adItem);

    }

    private Context hostContext;
    private InterstitialAdItemResult adItem;
    private InterstitialAdListener listener;

    private LinearLayout closeLayout;
    private SimpleDraweeView adImage;
    private ImageView pressTips;

    /**
     * A null view means inflation failed in onCreateView, so there is nothing to bind.
     */
    private void bindViews(final View view) {
        if (view == null) {
            return;
        }
        adImage = (SimpleDraweeView) view.findViewById(R.id.content);
        pressTips = (ImageView) view.findViewById(R.id.textView_press_tips);
        closeLayout = (LinearLayout) view.findViewById(R.id.layout_close);
        closeLayout.setOnClickListener(this::onCloseClicked);

        if (adItem != null)
        {
            int[] screenSize = ScreenUtils.getScreenSize(view.getContext());

            int widthSize = screenSize[0];
            int heightSize = screenSize[1];

            // The image may take at most 60% of the screen in each direction.
            int maxWidthSize = (int) (widthSize * 0.6);
            int maxHeightSize = (int) (heightSize * 0.6);

            int showWidthSize = maxWidthSize;
            // The height scales the 60% width by the ad's height/width ratio. On a 1920x1080
            // screen with a 1280x720 ad: width 1152, height 1152/1280*720 = 648, which fits the
            // cap of 648. An 800x800 ad gives 1152, which is clamped to 648 while the width stays
            // 1152. A zero ad width divides a double by zero, giving Infinity, which casts to
            // Integer.MAX_VALUE and is clamped as well.
            int showHeightSize = (int) (widthSize * 0.6 / (double) adItem.getWidthSize() * (double) adItem.getHeightSize());
            if (showHeightSize > maxHeightSize)
            {
                showHeightSize = maxHeightSize;
            }

            ViewGroup.LayoutParams lp = adImage.getLayoutParams();
            lp.width = showWidthSize;
            lp.height = showHeightSize;
            adImage.setLayoutParams(lp);

            ImageLoader.loadWithGrayPlaceholder( adImage,adItem.getPic());


            // Runs only after the views are found, because it changes pressTips.
            showPressHint(adItem);
        }

    }

    /**
     * The listener hears of the close first and the fragment is dismissed afterwards, so the
     * callback still gets a live dialog.
     */
    private void notifyClose()
    {

        if (listener != null)
        {
            listener.onAdClosed(this);
        }

        dismiss();
    }

    /**
     * Does not dismiss. Whether the ad closes after a click is left to the listener.
     */
    private void notifyClick()
    {
        if (listener != null)
        {
            listener.onAdClicked(this,adItem);
        }
    }

    /**
     * The hint shows only for MovieHead ads with a movie id or WebUrl ads with a link address.
     * Every other case returns and leaves pressTips as the layout set it.
     */
    private void showPressHint(InterstitialAdItemResult result) {

        if (result == null) return;
        boolean isShowPressHint = false;

        switch (InrerstitialAdType.valueOfValue(result.getType())) {
            case MovieHead:
                isShowPressHint = !StringUtils.isEmpty(result.getMovieId());
                break;
            case WebUrl:
                isShowPressHint = !StringUtils.isEmpty(result.getLinkAddress());
                break;
            default:
                break;
        }
        if (!isShowPressHint) return;
        pressTips.setVisibility(View.VISIBLE);

        pressTips.setImageResource(R.drawable.ad_tv_splash_click_cover);

        // The cast needs ad_tv_splash_click_cover to be an animation drawable. Otherwise a
        // ClassCastException is thrown here.
        AnimationDrawable clickAnim = (AnimationDrawable) pressTips.getDrawable();

        clickAnim.start();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrettyLogger.prettyLog("AlertDialogFragment2 onCreate");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = null;
        try {
            // Inflation errors are caught and leave view null. The dialog then dismisses,
            // bindViews returns early, and null is returned.
            view = inflater.inflate(R.layout.dialog_interstitial_ad, container);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        if (view  == null)
        {
            dismiss();
        }
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            // With cancel disabled, the back key is not handled by the dialog itself. The key
            // listener below reports it through notifyClose.
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false); // 阻止交互
            final Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only key-down events are checked, so each press reports once and not again
                    // on release.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            notifyClose();
                            return true;
                        }
                        else if (keyCode == KeyEvent.KEYCODE_ENTER ||
                                keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                                keyCode == KeyEvent.KEYCODE_SPACE)
                        {
                            notifyClick();
                            // Returning false lets the key event keep going to default handling
                            // after the listener has been told.
                            return false;
                        }


                    }
                    return false;

                }
            });
        }
        PrettyLogger.prettyLog("AlertDialogFragment2 onCreateView");
        bindViews(view);

        return view;
    }

    /**
     * Only calls the superclass. There is no extra resume work.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds the fragment with a plain commit. If commit throws IllegalStateException, for example
     * after the host state was saved, the trace is printed and the dialog is not shown.
     */
    @Override
    public  void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        }
        catch (IllegalStateException e){
            e.printStackTrace();
        }

    }

    private void onCloseClicked(View view)
    {
        notifyClose();
    }
}
