/*
 * Shows the choices for one setting as RecyclerView rows, each with a title and a check icon. The
 * host supplies the list through setOptions and an OptionClickListener through
 * setOnItemClickListener, and each holder reports clicks and focus changes with its layout
 * position. When binding, a row's title starts from the item's own title and is replaced by a
 * localized string chosen from its setting type and its ratio, decode type or line index. The
 * item's playing flag shows or hides the check icon. Its select and focus flags pick the text
 * colour, background and check drawable, and decide whether the row holds view focus.
 */
package app.tv.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tv.yiqikantv.mode.SettingOptionItem;
import com.lorbetro.tv.yiqikantv.mode.enums.SettingItemType;
import com.jaltetor.tv.television.all.R;

import java.util.List;

import app.util.PrettyLogger;
import app.util.StringUtils;

public class SettingOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set in onCreateViewHolder and read by onBindViewHolder, so it exists before any bind.
     */
    private Context context;
    private List<SettingOptionItem> options;
    /**
     * Copied into each holder at creation, so a later call to setOnItemClickListener does not
     * reach holders that already exist.
     */
    private OptionClickListener listener;

    /**
     * Keeps the given list reference and redraws all rows; null gives an empty list view through
     * getItemCount.
     */
    public void setOptions(List<SettingOptionItem> list) {
        this.options = list;
        notifyDataSetChanged();
    }

    public interface OptionClickListener {
        void onItemClick(View view, int position);

        void onItemFocusChange(View view, int position, boolean z);
    }

    public void setOnItemClickListener(OptionClickListener optionClickListener) {
        this.listener = optionClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        this.context = viewGroup.getContext();
        return new OptionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_layout_setting_option_item, viewGroup, false), this.listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        String addressType;
        SettingOptionItem settingOptionItem = this.options.get(i);
        OptionViewHolder optionViewHolder = (OptionViewHolder)viewHolder;

        optionViewHolder.bind(settingOptionItem);

        // Fallback title: the item's title, with null shown as empty. The type branches below
        // replace it only when they match.
        addressType = StringUtils.nullToEmpty(settingOptionItem.getTitle());
        if (settingOptionItem.getType() != null) {
            if (settingOptionItem.getType() == SettingItemType.ChannelLine) {
                // The format string gets the one-based line number: an addressIndex of 2 is shown
                // as 3.
                addressType = this.context.getString(R.string.source_line_title, new Object[]{Integer.valueOf(settingOptionItem.getAddressIndex() + 1)});
            } else if (settingOptionItem.getType() == SettingItemType.AspectRatio) {
                // A null ratio type, or one not listed in the switch, leaves the fallback title in
                // place.
                if (settingOptionItem.getRatioType() != null) {
                    switch (settingOptionItem.getRatioType()) {
                        case AdaptScreen:
                            addressType = this.context.getString(R.string.AspectRatioType_AdaptScreen);
                            break;
                        case Original:
                            addressType = this.context.getString(R.string.AspectRatioType_Original);
                            break;
                        case Ratio_4x3:
                            addressType = this.context.getString(R.string.AspectRatioType_Ratio_4x3);
                            break;
                        case Ratio_16x9:
                            addressType = this.context.getString(R.string.AspectRatioType_Ratio_16x9);
                            break;
                    }
                }
            } else if (settingOptionItem.getType() == SettingItemType.PlayDecoding && settingOptionItem.getDecodeType() != null) {
                switch (settingOptionItem.getDecodeType()) {
                    case auto:
                        addressType = this.context.getString(R.string.tv_player_decode_type_auto);
                        break;
                    case exoSoft:
                        addressType = this.context.getString(R.string.tv_player_decode_type_exoSoft);
                        break;
                    case exoHard:
                        addressType = this.context.getString(R.string.tv_player_decode_type_exoHard);
                        break;
                    case ijkSoft:
                        addressType = this.context.getString(R.string.tv_player_decode_type_ijkSoft);
                        break;
                    case ijkHard:
                        addressType = this.context.getString(R.string.tv_player_decode_type_ijkHard);
                        break;
                    case aliSoft:
                        addressType = this.context.getString(R.string.tv_player_decode_type_aliSoft);
                        break;
                    case aliHard:
                        addressType = this.context.getString(R.string.tv_player_decode_type_aliHard);
                        break;
                }
            }
        }
        optionViewHolder.title.setText(addressType);
        // INVISIBLE keeps the icon's space in the layout, so rows with and without the check keep
        // the same layout.
        optionViewHolder.checkIcon.setVisibility(settingOptionItem.isPlaying() ? View.VISIBLE : View.INVISIBLE);
        Drawable drawable;
        // Selected and focused rows get white text, the selector background and the ic_f2
        // drawable. Selected but unfocused rows get the selected text colour and ic_f1. Unselected
        // rows get white text and ic_f1. Backgrounds are reset to null because holders are reused.
        if (settingOptionItem.isSelect()) {
            if (settingOptionItem.isFocus()) {
                optionViewHolder.title.setTextColor(this.context.getResources().getColor(com.just.agentweb.R.color.white));
                optionViewHolder.layout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rectangle_round_tv_category_selector));
                drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_f2);
            }
            else {
                optionViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.selecte_text_color));
                optionViewHolder.layout.setBackground(null);
                drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_f1);
            }
        } else {
            optionViewHolder.title.setTextColor(this.context.getResources().getColor(com.just.agentweb.R.color.white));
            optionViewHolder.layout.setBackground(null);
            drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_f1);
        }

        // The drawable is set even while the icon is hidden, so a rebind that makes it visible
        // shows the right image.
        optionViewHolder.checkIcon.setImageDrawable(drawable);

        // Requests or clears focus only when the view's state differs from the item's focus flag.
        if (settingOptionItem.isFocus()) {
            if (!optionViewHolder.itemView.isFocused()) {
                optionViewHolder.itemView.requestFocus();
            }
        }
        else if (optionViewHolder.itemView.isFocused()) {
            optionViewHolder.itemView.clearFocus();
        }
    }

    /**
     * Its views and callbacks are set up once at construction. Each event reports
     * getLayoutPosition, the position as currently laid out.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ConstraintLayout layout;
        private ImageView checkIcon;
        private OptionClickListener listener;
        private SettingOptionItem item;

        private void bindViews(View view) {
            this.layout = view.findViewById(R.id.layout);
            this.title = view.findViewById(tv.danmaku.ijk.media.exo2.R.id.title);
            this.checkIcon = view.findViewById(R.id.image_check);

            // Only logs, and returns false so the long press is not consumed.
            this.layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    PrettyLogger.prettyLog("111111111111111111 setOnLongClickListener 0000000000000000000");
                    return false;
                }
            });

            this.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (OptionViewHolder.this.listener != null) {
                        OptionViewHolder.this.listener.onItemClick(view, OptionViewHolder.this.getLayoutPosition());
                    }
                }
            });

            this.layout.setOnFocusChangeListener((view1, isFocus) ->
                    onFocusChanged(view1, isFocus));
        }

        private void onFocusChanged(View view, boolean isFocus) {
            if (this.listener != null) {
                this.listener.onItemFocusChange(view, OptionViewHolder.this.getLayoutPosition(), isFocus);
            }
        }

        /**
         * The callbacks are attached before the listener is assigned; they read the field when an
         * event fires, so the order is harmless.
         */
        public OptionViewHolder(View view, OptionClickListener optionClickListener) {
            super(view);
            bindViews(view);
            this.listener = optionClickListener;
        }

        public void bind(SettingOptionItem settingOptionItem) {
            this.item = settingOptionItem;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty.
        return options != null && options.size() > 0 ? this.options.size() : 0;
    }
}
