/*
 * Shows a two-button alert as a DialogFragment. A nested builder writes the texts, the cancel flag
 * and the per-button listeners into one new fragment, then shows it through the activity's support
 * fragment manager. When the view is created, onCreateView inflates the layout and bindViews
 * copies those fields onto the views, hides an empty title or message and any hidden button, and
 * applies cancelability to the dialog. A button click calls the listeners and then dismisses. The
 * fields must be set before the view is created, because bindViews reads them only once.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.util.PrettyLogger;
import app.util.StringUtils;

import com.jaltetor.tv.television.all.R;

public class IosAlertDialogFragment extends DialogFragment implements View.OnClickListener {
    public CharSequence negativeText;
    public CharSequence positiveText;
    public CharSequence title;
    public CharSequence message;
    /**
     * Setting both hide flags leaves no button at all; hiding either one also hides the vertical
     * divider that sits between them.
     */
    public boolean hideNegative = false;
    public boolean hidePositive = false;
    /**
     * Drives setCancelable, cancel-on-outside-touch and whether Back is consumed in onDialogKey;
     * the builder sets it through setCancelable2.
     */
    public boolean cancelable = true;
    /**
     * -1 means keep the colour from the layout or from positiveWarning; because -1 is also opaque
     * white as an ARGB int, that exact colour is read as unset.
     */
    public int positiveTextColor = -1;
    public boolean positiveWarning = false;

    private IosDialogClickListener clickListener;
    private IosNegativeListener negativeListener;
    private IosPositiveListener positiveListener;
    private Context context;
    private ConstraintLayout contentLayout;
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private View horizontalDivider;
    private View verticalDivider;
    /**
     * Private and never reassigned in the shown code, so the message is always centred.
     */
    private int messageGravity = Gravity.CENTER;

    /**
     * bind Views
     *
     * @param view view
     */
    private void bindViews(View view) {
        contentLayout = view.findViewById(R.id.layout);
        titleView = view.findViewById(R.id.title);
        messageView = view.findViewById(R.id.message);
        negativeButton = view.findViewById(R.id.negative);
        positiveButton = view.findViewById(R.id.positive);
        horizontalDivider = view.findViewById(R.id.horizontal_dividers);
        verticalDivider = view.findViewById(R.id.vertical_dividers);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        // The displayed text is trimmed, while the visibility check below uses StringUtils.isEmpty
        // on the untrimmed value.
        messageView.setText(StringUtils.trimToEmptyString(message));
        messageView.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        messageView.setGravity(messageGravity);
        titleView.setText(StringUtils.trimToEmptyString(title));
        titleView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        if (StringUtils.isEmpty(message)) {
            // Without a message, all four title margins are replaced: the top becomes the
            // no-message dimension minus the normal one, the bottom becomes the no-message
            // dimension, and left and right become 0. For example, dimensions of 20px and 32px
            // give top 12 and bottom 32. The cast requires the title's parent to be a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            float titleMargin = getContext().getResources().getDimension(R.dimen.dialog_base_title_margin_top);
            float titleMarginNotMessage = getContext().getResources().getDimension(R.dimen.dialog_base_title_margin_top_not_message);
            layoutParams.setMargins(0, (int) (titleMarginNotMessage - titleMargin), 0, (int) (titleMarginNotMessage));
        }

        if (hideNegative) {
            negativeButton.setVisibility(View.GONE);
            verticalDivider.setVisibility(View.GONE);
            // With the negative button gone, the positive button takes the drawable used for a
            // button that fills the whole row.
            positiveButton.setBackgroundResource(R.drawable.dialog_click_left_right);
        }

        if (hidePositive) {
            positiveButton.setVisibility(View.GONE);
            verticalDivider.setVisibility(View.GONE);
            negativeButton.setBackgroundResource(R.drawable.dialog_click_left_right);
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
        // Checked after positiveWarning, so an explicit colour replaces the warning colour.
        if (positiveTextColor != -1) {
            positiveButton.setTextColor(positiveTextColor);
        }
        // getDialog() is null when the fragment is not shown as a dialog, and then cancelability
        // and Back handling keep their defaults.
        if (getDialog() != null) {
            getDialog().setCancelable(cancelable);
            getDialog().setCanceledOnTouchOutside(cancelable);
            getDialog().setOnKeyListener(this::onDialogKey);
        }
        // Making both buttons focusable, in touch mode too, lets a D-pad move between them and
        // lets the requestFocus call below succeed.
        negativeButton.setClickable(true);
        negativeButton.setFocusable(true);
        negativeButton.setFocusableInTouchMode(true);
        positiveButton.setClickable(true);
        positiveButton.setFocusable(true);
        positiveButton.setFocusableInTouchMode(true);

        // Give the positive button the initial focus
        positiveButton.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the request until the view is attached to the dialog's window;
                // during onCreateView the view is not yet attached.
                positiveButton.requestFocus();
            }
        });
    }

    /**
     * on click
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // The combined listener runs first, then the button-specific one, and dismiss() is called only
        // after both return.
        switch (v.getId()) {
            case R.id.negative: {
                if (clickListener != null) {
                    clickListener.onNegativeClick(this);
                }
                if (negativeListener != null) {
                    negativeListener.onNegativeClick(this);
                }
                // Dismissal happens even when no listener is set, so every button press closes the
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
        // In dialog mode DialogFragment passes a null container, so inflate returns the layout's
        // own root view.
        View view = inflater.inflate(R.layout.dialog_ios_style, container);
        // A window accepts feature requests only before its content is set, and the fragment
        // installs this view as content after onCreateView returns. The transparent background
        // then shows only the layout's own drawn shape.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PrettyLogger.prettyLog("AlertDialogFragment2 onCreateView");
        bindViews(view);
        return view;
    }

    /**
     * Runs for both key down and key up. For Back it returns true when the dialog is not
     * cancelable, which consumes the key so the dialog stays open. When cancelable it returns
     * false, and the dialog handles Back by cancelling. Other keys always pass through.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return !cancelable;
        }
        return false;
    }

    public void setNegativeListener(IosNegativeListener listener) {
        this.negativeListener = listener;
    }

    public void setPositiveListener(IosPositiveListener listener) {
        this.positiveListener = listener;
    }

    /**
     * Holds a single fragment instance, and every setter writes straight into it, so showing the
     * same builder twice shows the same fragment.
     */
    public static class IosAlertDialogBuilder {
        IosAlertDialogFragment dialog;


        public IosAlertDialogBuilder() {
            dialog = new IosAlertDialogFragment();
        }

        public IosAlertDialogBuilder setNegativeButton(CharSequence text, IosNegativeListener listener) {
            dialog.negativeText = text;
            dialog.setNegativeListener(listener);
            return this;
        }

        public IosAlertDialogBuilder setPositiveButton(CharSequence text, IosPositiveListener listener) {
            dialog.positiveText = text;
            dialog.setPositiveListener(listener);
            return this;
        }

        public IosAlertDialogBuilder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }
        public IosAlertDialogBuilder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }
        /**
         * Returns the fragment even when show throws, for example after the activity's state is
         * saved; the exception is only printed. The tag lets callers look the fragment up in the
         * fragment manager.
         */
        public IosAlertDialogFragment show(FragmentActivity activity) {
            dialog.context = activity;
            try {
                dialog.show(activity.getSupportFragmentManager(), "AlertDialogFragment2");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return dialog;
        }

        public IosAlertDialogBuilder setCancelable2(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }
    }

    public interface IosDialogClickListener {
        void onPositiveClick(DialogFragment dialog);

        void onNegativeClick(DialogFragment dialog);
    }

    /**
     * Each single-button listener receives the fragment itself and runs before dismissal, so it
     * need not dismiss.
     */
    public interface IosNegativeListener {
        void onNegativeClick(DialogFragment dialog);
    }

    public interface IosPositiveListener {
        void onPositiveClick(DialogFragment dialog);
    }
}
