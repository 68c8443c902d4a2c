/*
 * Shows a two-button alert as a DialogFragment whose texts, button visibility, colours and
 * cancelability are public fields. The nested Builder fills in these fields, and its show attaches
 * the dialog to the activity's fragment manager. The fields are read only once, in setupViews
 * during onCreateView, so changes made after the view exists never reach the screen. A button tap
 * notifies the registered listeners and then dismisses the dialog, and handleKey decides whether
 * the back key may close it.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.util.PrettyLogger;
import app.util.StringUtils;

import com.jaltetor.tv.television.all.R;

public class IosAlertDialog extends DialogFragment implements View.OnClickListener {

    public CharSequence title;
    public SpannableStringBuilder message;
    public boolean hideNegativeButton = false;
    public boolean hidePositiveButton = false;
    public CharSequence positiveText;
    public CharSequence negativeText;

    /**
     * One flag drives back-key handling, cancel and touch-outside closing together. It defaults to
     * true.
     */
    public boolean cancelable = true;
    /**
     * White means "no override": only a colour other than white replaces the positive button's
     * text colour.
     */
    public int positiveTextColor = Color.WHITE;
    public boolean warningEnabled = false;
    private ConstraintLayout layout;
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private View horizontalDividers;
    private View verticalDividers;

    private ButtonClickListener clickListener;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;
    private Context context;

    /**
     * Applied to the message text only; the title keeps the alignment set in the layout.
     */
    private int gravity = Gravity.CENTER;

    /**
     * Binds the inflated views and copies the fields onto them. It must run after inflation and
     * before the view is returned, and it needs getContext() to be non-null for the dimension
     * lookup.
     */
    private void setupViews(View view) {
        layout = view.findViewById(R.id.layout);
        titleView = view.findViewById(tv.danmaku.ijk.media.exo2.R.id.title);
        messageView = view.findViewById(R.id.message);
        negativeButton = view.findViewById(R.id.negative);
        positiveButton = view.findViewById(R.id.positive);
        horizontalDividers = view.findViewById(R.id.horizontal_dividers);
        verticalDividers = view.findViewById(R.id.vertical_dividers);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);

        messageView.setText(message);
        // When StringUtils.isEmpty reports the message empty, the message view is removed from the
        // layout rather than left blank.
        messageView.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        messageView.setGravity(gravity);
        titleView.setText(StringUtils.trimToEmptyString(title));
        titleView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        if (StringUtils.isEmpty(message)) {
            // 只有标题时，调整位置居中显示
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            float marginTop = getContext().getResources().getDimension(R.dimen.dialog_base_title_margin_top);
            float marginTopNoMessage = getContext().getResources().getDimension(R.dimen.dialog_base_title_margin_top_not_message);
            // The top margin becomes the difference of the two dimensions and the bottom margin
            // becomes the no-message value. For example, 20 and 32 give 12 above the title and 32
            // below it.
            layoutParams.setMargins(0, (int) (marginTopNoMessage - marginTop), 0, (int) marginTopNoMessage);
        }


        // Hiding either button also hides the vertical divider, because a single remaining button
        // has nothing to be separated from.
        if (hideNegativeButton) {
            negativeButton.setVisibility(View.GONE);
            verticalDividers.setVisibility(View.GONE);
        }
        if (hidePositiveButton) {
            positiveButton.setVisibility(View.GONE);
            verticalDividers.setVisibility(View.GONE);
        }

        // Empty texts leave the button labels that come from the layout.
        if (!StringUtils.isEmpty(positiveText))
            positiveButton.setText(positiveText);

        if (!StringUtils.isEmpty(negativeText))
            negativeButton.setText(negativeText);
        // The warning colour is applied first, so a non-white positiveTextColor still wins when
        // both are set.
        if (warningEnabled)
            positiveButton.setTextColor(getResources().getColor(R.color.button_warning_enable));
        if (positiveTextColor != Color.WHITE)
            positiveButton.setTextColor(positiveTextColor);

        // set cancelable
        if (getDialog() != null) {
            getDialog().setCancelable(cancelable);
            getDialog().setCanceledOnTouchOutside(cancelable);
            // Back key events go through handleKey, which consumes them only when the dialog is
            // not cancelable.
            getDialog().setOnKeyListener((dialogInterface, i, keyEvent) -> handleKey(dialogInterface, i, keyEvent));
        }

        // Posting defers the focus request until the view is attached, so the positive button
        // starts focused for key navigation.
        positiveButton.post(new Runnable() {
            @Override
            public void run() {
                positiveButton.requestFocus();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each button calls the general clickListener before its own cancel or confirm listener,
        // skipping any that are null, and then dismisses.
        switch (v.getId()) {
            case R.id.negative:
                if (null != clickListener)
                    clickListener.onNegative(this);
                if (null != cancelListener)
                    cancelListener.onCancel(this);
                dismiss();
                break;
            case R.id.positive:
                if (null != clickListener)
                    clickListener.onPositive(this);
                if (null != confirmListener)
                    confirmListener.onConfirm(this);
                dismiss();
                break;
            default:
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_ios_style, container);

        // Removes the system title bar and makes the window background fully transparent, so only
        // the layout's own shape is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        PrettyLogger.prettyLog("AlertDialogFragment2 onCreateView");
        setupViews(v);
        return v;
    }

    /**
     * Returning true consumes the event. A non-cancelable dialog therefore ignores back, while
     * other keys pass through.
     */
    private boolean handleKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return !cancelable;
        }
        return false;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm(DialogFragment dialogFragment);
    }

    public interface CancelListener {
        void onCancel(DialogFragment dialogFragment);
    }

    public interface ButtonClickListener {
        void onPositive(DialogFragment dialogFragment);

        void onNegative(DialogFragment dialogFragment);
    }


    /**
     * The constructor creates one dialog up front, and each setter writes straight into that
     * instance.
     */
    public static class Builder {

        IosAlertDialog dialog;

        public Builder() {
            dialog = new IosAlertDialog();
        }

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        /**
         * A null listener only means no callback: the negative tap still dismisses.
         */
        public Builder setNegativeButton(CharSequence text, CancelListener listener) {
            dialog.negativeText = text;
            dialog.setCancelListener(listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, ConfirmListener listener) {
            dialog.positiveText = text;
            dialog.setConfirmListener(listener);
            return this;
        }

        /**
         * Any exception from showing, such as the state-loss error after the activity has saved
         * its state, is printed and swallowed. The dialog is returned either way, possibly never
         * attached.
         */
        public IosAlertDialog show(FragmentActivity activity) {
            dialog.context = activity;
            try {
                dialog.show(
                        ((FragmentActivity) activity).getSupportFragmentManager(),
                        "AlertDialogFragment2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dialog;
        }

        public Builder setCancelable3(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(SpannableStringBuilder message) {
            dialog.message = message;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }
    }
}
