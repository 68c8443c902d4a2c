/*
 * Shows a tips dialog, as a DialogFragment, with an optional icon above its texts and up to two
 * buttons. The nested builder writes the texts, icon and listeners into one new fragment and shows
 * it through the activity's support fragment manager. onCreateView inflates the layout, and
 * bindViews copies the fields onto the views once. A click runs the listeners and then dismisses.
 * Unlike the alert dialog it is not cancelable by default, and the builder has no setter to change
 * that.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.util.PrettyLogger;
import app.util.StringUtils;

import com.jaltetor.tv.television.all.R;

public class TipsDialogFragment extends DialogFragment implements View.OnClickListener {
    public CharSequence negativeText;
    public CharSequence positiveText;
    public CharSequence title;
    public CharSequence message;
    public boolean hideNegative = false;
    public boolean hidePositive = false;
    /**
     * False by default, so Back is consumed and touches outside are ignored; only a direct write
     * to this field before the view is created changes that.
     */
    public boolean cancelable = false;
    /**
     * -1 means unset; a real colour is applied after the warning colour and replaces it.
     */
    public int positiveTextColor = -1;
    /**
     * -1 hides the image; any other value is used as a drawable resource id.
     */
    public int imageResId = -1;
    public boolean positiveWarning = false;

    private TipsDialogClickListener clickListener;
    private TipsNegativeListener negativeListener;
    private TipsPositiveListener positiveListener;
    private Context context;
    private CardView card;
    private ImageView image;
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private int messageGravity = Gravity.CENTER;

    /**
     * bind Views
     *
     * @param view view
     */
    private void bindViews(View view) {
        card = view.findViewById(R.id.layout);
        image = view.findViewById(R.id.image);
        titleView = view.findViewById(R.id.title);
        messageView = view.findViewById(R.id.message);
        negativeButton = view.findViewById(R.id.negative);
        positiveButton = view.findViewById(R.id.positive);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        messageView.setText(StringUtils.trimToEmptyString(title));
        messageView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setGravity(messageGravity);
        titleView.setText(StringUtils.trimToEmptyString(message));
        titleView.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        if (imageResId != -1) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(imageResId);
        } else {
            image.setVisibility(View.GONE);
        }

        // Hiding a button only removes it; unlike the alert dialog, no divider or button
        // background is changed.
        if (hideNegative) {
            negativeButton.setVisibility(View.GONE);
        }

        if (hidePositive) {
            positiveButton.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!StringUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (positiveWarning) {
            positiveButton.setTextColor(getResources().getColor(R.color.button_warning_enable));
        }
        if (positiveTextColor != -1) {
            positiveButton.setTextColor(positiveTextColor);
        }
        // Focusable flags let a remote or D-pad move between the two buttons; the positive button
        // gets the first focus.
        negativeButton.setFocusableInTouchMode(true);
        negativeButton.setFocusable(true);
        positiveButton.setFocusableInTouchMode(true);
        positiveButton.setFocusable(true);
        // Posting runs requestPositiveFocus once the view is attached to the dialog's window, when
        // focus can be granted.
        positiveButton.post(this::requestPositiveFocus);
        // When the fragment is not hosted as a dialog, cancelability and Back handling keep their
        // defaults.
        if (getDialog() != null) {
            getDialog().setCancelable(cancelable);
            getDialog().setCanceledOnTouchOutside(cancelable);
            getDialog().setOnKeyListener(this::onDialogKey);
        }
    }


    /**
     * on click
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // The combined listener runs first, then the button-specific one, and dismiss() is called only
        // after both.
        switch (v.getId()) {
            case R.id.negative: {
                if (clickListener != null) {
                    clickListener.onNegativeClick(this);
                }
                if (negativeListener != null) {
                    negativeListener.onNegativeClick(this);
                }
                // Dismissal runs even with no listener set, so either button always closes the
                // dialog.
                dismiss();
                break;
            }
            case R.id.positive: {
                if (clickListener != null) {
                    clickListener.onPositiveClick(this);
                }
                if (positiveListener != null) {
                    positiveListener.onPositiveClick(this);
                }
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored copy has lost its texts and listeners; the owner shows a fresh one.
            dismissAllowingStateLoss();
        }
        PrettyLogger.prettyLog("AlertDialogFragment2 onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tv_sync_error_tips, container);
        // Unlike the alert dialog, both the dialog and its window are null-checked before the
        // no-title feature and the transparent background are applied.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
            Window window = getDialog().getWindow();
            if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // bindViews runs after the window setup and reads every public field once, so those fields
        // must hold their final values before the view is created.
        bindViews(view);
        return view;
    }

    private void requestPositiveFocus() {
        positiveButton.requestFocus();
    }
    /**
     * Runs for key down and key up alike. For Back it returns !cancelable, so with the default
     * false the key is consumed and the dialog stays open; any other key returns false and is
     * passed on.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return !cancelable;
        }
        return false;
    }

    public void setNegativeListener(TipsNegativeListener listener) {
        this.negativeListener = listener;
    }

    public void setPositiveListener(TipsPositiveListener listener) {
        this.positiveListener = listener;
    }

    /**
     * Wraps a single fragment instance, and every setter writes directly into it, so the same
     * builder always shows the same fragment.
     */
    public static class TipsDialogBuilder {
        TipsDialogFragment dialog;

        public TipsDialogBuilder() {
            dialog = new TipsDialogFragment();
        }

        public TipsDialogBuilder setTitle(CharSequence title){
            dialog.title = title;
            return this;
        }
        public TipsDialogBuilder setNegativeButton(CharSequence text, TipsNegativeListener listener) {
            dialog.negativeText = text;
            dialog.setNegativeListener(listener);
            return this;
        }

        public TipsDialogBuilder setPositiveButton(CharSequence text, TipsPositiveListener listener) {
            dialog.positiveText = text;
            dialog.setPositiveListener(listener);
            return this;
        }

        public TipsDialogBuilder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public TipsDialogBuilder setIcon(int imageResId) {
            dialog.imageResId = imageResId;
            return this;
        }

        /**
         * The exception from show is printed and swallowed, and the fragment is returned either
         * way. It is added under a tag of its own, which differs from the alert dialog's.
         */
        public TipsDialogFragment show(FragmentActivity activity) {
            dialog.context = activity;
            try {

                dialog.show(activity.getSupportFragmentManager(), "MovieWatchLimitDialogFragment");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return dialog;
        }
    }

    public interface TipsDialogClickListener {
        void onPositiveClick(DialogFragment dialog);

        void onNegativeClick(DialogFragment dialog);
    }

    /**
     * Listeners receive the fragment itself and run before dismissal, so they need not dismiss it.
     */
    public interface TipsNegativeListener {
        void onNegativeClick(DialogFragment dialog);
    }

    public interface TipsPositiveListener {
        void onPositiveClick(DialogFragment dialog);
    }
}
