/*
 * Shows a list of SettingItem objects in a RecyclerView, one inflated row per item, each with an
 * icon and a title picked from the item's type. The host passes the list to setItems and a
 * SettingClickListener to setOnItemClickListener. Each holder keeps the listener it was created
 * with and reports clicks and focus changes on its row layout through it, along with the row's
 * layout position. On every bind, the item's select and focus flags choose the title colour and
 * background, and decide whether the row takes or drops view focus.
 */
package app.tv.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tv.yiqikantv.mode.SettingItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

import app.util.PrettyLogger;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used by onBindViewHolder for strings,
     * colours and drawables, so binding relies on a holder having been created first.
     */
    private Context context;
    private List<SettingItem> items;
    /**
     * Read only when a holder is created, so a listener set after holders exist does not reach
     * those holders, which keep the earlier one or null.
     */
    private SettingClickListener listener;

    /**
     * Keeps the caller's list reference as given and redraws every row; a null list shows no rows
     * because getItemCount then returns 0.
     */
    public void setItems(List<SettingItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public interface SettingClickListener {
        void onItemClick(View view, int position);

        void onItemFocusChange(View view, int position, boolean z);
    }

    public void setOnItemClickListener(SettingClickListener settingClickListener) {
        this.listener = settingClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        this.context = viewGroup.getContext();
        return new SettingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_layout_setting_item, viewGroup, false), this.listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        String str;
        int i2;
        // No null check is needed on items here, because getItemCount returns 0 for a null list
        // and so no bind is requested.
        SettingItem settingItem = this.items.get(i);
        SettingViewHolder settingVHolder = (SettingViewHolder)viewHolder;
        settingVHolder.bind(settingItem);

        // Default icon for cases that do not replace it: PlayDecoding, unlisted types and a null
        // type all keep it, and the last two also get an empty title.
        int i4 = R.drawable.ic_tv_setting_setting;
        if (settingItem.getType() != null) {
            switch (settingItem.getType()) {
                case AspectRatio:
                    str = this.context.getString(R.string.setting_AspectRatio);
                    i2 = R.drawable.ic_tv_setting_aspectratio;
                    i4 = i2;
                    break;
                case CheckForUpgrade:
                    str = this.context.getString(R.string.setting_CheckForUpgrade);
                    i2 = R.drawable.ic_tv_setting_update;
                    i4 = i2;
                    break;
                case ChannelLine:
                    str = this.context.getString(R.string.setting_ChannelLine);
                    i2 = R.drawable.ic_tv_setting_channel;
                    i4 = i2;
                    break;
                case LoginStatus:
                    // For this row only, the title depends on the item's login flag rather than on
                    // its type alone.
                    str = this.context.getString(settingItem.isLogin() ? R.string.setting_LoginStatus_logged : R.string.setting_LoginStatus_not_logged_in);
                    i2 = R.drawable.ic_tv_setting_login;
                    i4 = i2;
                    break;
                case MovieModel:
                    str = this.context.getString(R.string.setting_MovieModel);
                    i2 = R.drawable.ic_tv_setting_movie;
                    i4 = i2;
                    break;
                case PlayDecoding:
                    str = this.context.getString(R.string.setting_PlayDecoding);
                    break;
                default:
                    str = "";
                    break;
            }
        } else {
            str = "";
        }
        settingVHolder.title.setText(str);

        // There are three looks. Selected and focused rows get white text and the rounded selector
        // background; selected but unfocused rows get the selected text colour and no background;
        // unselected rows get white text and no background. The background is set to null
        // explicitly because a reused holder may still carry the selector from an earlier bind.
        if (settingItem.isSelect()) {
            if (settingItem.isFocus()) {
                settingVHolder.icon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), i4, this.context.getTheme()));
                settingVHolder.title.setTextColor(this.context.getResources().getColor(com.just.agentweb.R.color.white));
                settingVHolder.layout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rectangle_round_tv_category_selector));
            }
            else {
                settingVHolder.icon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), i4, this.context.getTheme()));
                settingVHolder.title.setTextColor(this.context.getResources().getColor(R.color.selecte_text_color));
                settingVHolder.layout.setBackground(null);
            }
        } else {
            settingVHolder.icon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), i4, this.context.getTheme()));
            settingVHolder.title.setTextColor(this.context.getResources().getColor(com.just.agentweb.R.color.white));
            settingVHolder.layout.setBackground(null);
        }

        // Makes real view focus follow the item's focus flag. Checking isFocused first skips
        // requesting focus the row already has and clearing focus it does not hold.
        if (settingItem.isFocus()) {
            if (!settingVHolder.itemView.isFocused()) {
                settingVHolder.itemView.requestFocus();
            }
        }
        else if (settingVHolder.itemView.isFocused()) {
            settingVHolder.itemView.clearFocus();
        }
    }

    /**
     * The click, long-click and focus callbacks are attached once, in bindViews at construction,
     * so they stay in place when the holder is rebound to other items.
     */
    public class SettingViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layout;
        private ImageView icon;
        private TextView title;
        private SettingItem item;
        private SettingClickListener listener;

        private void bindViews(View view) {
            this.layout = view.findViewById(R.id.layout);
            this.icon = view.findViewById(R.id.image);
            this.title = view.findViewById(tv.danmaku.ijk.media.exo2.R.id.title);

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
                    if (SettingViewHolder.this.listener != null) {
                        SettingViewHolder.this.listener.onItemClick(view, SettingViewHolder.this.getLayoutPosition());
                    }
                }
            });

            this.layout.setOnFocusChangeListener((view1, isFocus) ->
                onFocusChanged(view1, isFocus));
        }

        private void onFocusChanged(View view, boolean isFocus) {
            if (this.listener != null) {
                this.listener.onItemFocusChange(view, SettingViewHolder.this.getLayoutPosition(), isFocus);
            }
        }

        /**
         * bindViews runs before the listener field is set; this works because the attached
         * callbacks read the field only when an event fires.
         */
        public SettingViewHolder(View view, SettingClickListener settingClickListener) {
            super(view);
            bindViews(view);
            this.listener = settingClickListener;
        }

        public void bind(SettingItem settingBaseItem) {
            this.item = settingBaseItem;
        }
    }

    @Override
    public int getItemCount() {
       // Returns 0 for a null or empty list, otherwise the list size.
       return items != null && items.size() > 0 ? this.items.size() : 0;
    }
}
