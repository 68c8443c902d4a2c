/*
 * Bottom-aligned, full-width alert dialog fragment with a message and two text buttons. The
 * builder, or direct writes to the public fields, set texts, flags and listeners before show.
 * onCreateView inflates the layout and makes the window transparent and untitled. bindViews then
 * applies every setting to the views. onStart stretches the window to screen width. A button press
 * calls buttonListener, then the listener for that button, then dismisses.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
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

public class TVAlertDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The builder covers only messages, button texts, listeners and positive focus. Flags such as
     * hideNegative or warningPositive must be set on the dialog fields before it is shown.
     */
    public static class TVAlertDialogBuilder {
        TVAlertDialog dialog = new TVAlertDialog();

        public TVAlertDialogBuilder setNegativeButton(CharSequence text, final NegativeClickListener listener) {
            dialog.negativeText = text;
            dialog.setNegativeListener(listener);
            return this;
        }

        public TVAlertDialogBuilder setPositiveButton(CharSequence text, final PositiveClickListener listener) {
            dialog.positiveText = text;
            dialog.setPositiveListener(listener);
            return this;
        }

        public TVAlertDialogBuilder focusPositive() {
            dialog.focusPositive = true;
            return this;
        }

        public TVAlertDialogBuilder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        /**
         * Exceptions from showing are printed and swallowed, so the returned dialog may never
         * appear.
         */
        public TVAlertDialog show(FragmentActivity activity) {
            dialog.hostContext = activity;
            try {
                dialog.show(activity.getSupportFragmentManager(), "TVAlertDialog2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dialog;
        }
    }

    /**
     * Handles both buttons in one object and is called before the matching single-button listener.
     */
    public interface ButtonClickListener {
        void onNegativeClick(DialogFragment dialog);

        void onPositiveClick(DialogFragment dialog);
    }

    public interface NegativeClickListener {
        void onNegativeClick(DialogFragment dialog);
    }

    public interface PositiveClickListener {
        void onPositiveClick(DialogFragment dialog);
    }

    private ConstraintLayout rootLayout;

    private TextView titleView;

    private TextView negativeButton;

    private TextView positiveButton;

    public CharSequence negativeText;

    public CharSequence positiveText;

    private Context hostContext;

    public CharSequence message;

    public boolean hideNegative = false;

    public boolean hidePositive = false;

    public boolean cancelableOnTouchOutside = false;

    /**
     * White counts as "not set". A colour is applied only when it differs from white, so an
     * explicit white cannot override the warning colour.
     */
    public int positiveTextColor = Color.WHITE;

    public boolean warningPositive = false;

    public boolean focusPositive = false;

    private ButtonClickListener buttonListener;
    private PositiveClickListener positiveListener;
    private NegativeClickListener negativeListener;

    private int gravity = Gravity.CENTER;

    private void bindViews(View view) {

        rootLayout = (ConstraintLayout) view.findViewById(R.id.layout);
        titleView = (TextView) view.findViewById(tv.danmaku.ijk.media.exo2.R.id.title);

        negativeButton = (TextView) view.findViewById(R.id.negative);
        positiveButton = (TextView) view.findViewById(R.id.positive);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);

        // An empty message per StringUtils hides the title view instead of showing a blank line.
        titleView.setText(StringUtils.trimToEmptyString(message));
        titleView.setVisibility(StringUtils.isEmpty(message)?View.GONE:View.VISIBLE);

        // With one button hidden, the other gets the dialog_click_left_right background in its
        // place.
        if (hideNegative) {
            negativeButton.setVisibility(View.GONE);
            positiveButton.setBackgroundResource(R.drawable.dialog_click_left_right);
        }
        if (hidePositive) {
            positiveButton.setVisibility(View.GONE);
            negativeButton.setBackgroundResource(R.drawable.dialog_click_left_right);
        }

        // Empty texts keep the labels that come from the layout.
        if (!StringUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }

        if (!StringUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }

        // The warning colour is set before positiveTextColor, so a non-white custom colour wins
        // when both are set.
        if (warningPositive) {
            positiveButton.setTextColor(getResources().getColor(R.color.button_warning_enable));
        }

        if (positiveTextColor != Color.WHITE) {
            positiveButton.setTextColor(positiveTextColor);
        }

        if (getDialog() != null) {
            // cancelableOnTouchOutside defaults to false, so tapping outside does not dismiss
            // unless it is enabled before binding.
            getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
        }

        if (focusPositive) {
            // Posted so the focus request runs after the button is attached and laid out.
            positiveButton.post(this::focusPositiveButton);
        }

    }

    /**
     * Both listeners are optional. The dialog dismisses on either button even when no listener is
     * set.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.negative) {
            if (buttonListener != null) {
                buttonListener.onNegativeClick(this);
            }
            if (negativeListener != null) {
                negativeListener.onNegativeClick(this);
            }
            dismiss();
        } else if (id == R.id.positive) {
            if (buttonListener != null) {
                buttonListener.onPositiveClick(this);
            }
            if (positiveListener != null) {
                positiveListener.onPositiveClick(this);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrettyLogger.prettyLog("AlertDialogFragment2 onCreate");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The window gravity is set to bottom, so the dialog sits at the bottom of the screen.
        View view = inflater.inflate(R.layout.tv_dialog_all_view, container);

        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getDialog().getWindow().setGravity(Gravity.BOTTOM);
            }
        }
        PrettyLogger.prettyLog("AlertDialogFragment2 onCreateView");
        bindViews(view);
        return view;
    }

    /**
     * Sizing is done here, when the dialog window is in place, so the width matches the parent and
     * the height wraps the content.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void focusPositiveButton()
    {
        positiveButton.requestFocus();
    }

    public void setNegativeListener(final NegativeClickListener listener) {
        this.negativeListener = listener;
    }

    public void setPositiveListener(final PositiveClickListener listener) {
        this.positiveListener = listener;
    }

}
