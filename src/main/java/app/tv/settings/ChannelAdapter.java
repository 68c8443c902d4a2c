/*
 * Shows a list of TVChannel items as focusable rows. Each row shows the channel's name and station
 * number, a loading indicator while it plays, and an icon when it has a collection id. setChannels
 * replaces the list and redraws. onCreateViewHolder inflates a row, stores the parent's Context
 * and passes the current listener to the holder, and onBindViewHolder styles the row from the
 * select, focus and playing flags. Holders report clicks, focus changes and long presses with
 * their layout position. A long press comes from holding a confirm key and is tracked through a
 * flag shared by all holders, so the release after a hold is swallowed instead of clicking.
 */
package app.tv.settings;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.db.TVChannel;
import com.jaltetor.tv.television.all.R;
import com.zyao89.view.zloading.ZLoadingView;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TVChannel> channels;
    /**
     * All holders share this flag. It is true from the first auto-repeat of a confirm key until
     * the next fresh press, which limits onItemLongClick to one call per hold and marks the key-up
     * to be consumed.
     */
    private boolean keyHandled = false;

    public void setChannels(List<TVChannel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TVChannel item = channels.get(position);
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        viewHolder.setChannel(item);
        viewHolder.title.setText(StringUtils.nullToEmpty(item.getName()));

        //播放状态设置
        viewHolder.loading.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
        // The loading view and the station number share one slot. A playing channel shows only the
        // loading view and any other channel only its number, and INVISIBLE keeps the hidden
        // view's space in the layout.
        viewHolder.channelNumber.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
        viewHolder.channelNumber.setText(StringUtils.integerToString(item.getStationNumber()));
        // The collection icon shows only when the collection id is non-empty.
        viewHolder.collectionIcon.setVisibility(StringUtils.isEmpty(item.getCollectionId()) ? View.INVISIBLE : View.VISIBLE);

        //设置选中状态
        if (item.isSelect()) {
            // Selected and focused rows get a white title, the level-4 info color, the rounded
            // background and the ic_collection_no icon. Selected but unfocused rows use the
            // selected color for both texts with no background. Unselected rows get white and
            // level-4 text with no background. Every case except the first uses ic_collection_en.
            if (item.isFocus()) {
                viewHolder.title.setTextColor(context.getResources().getColor(com.just.agentweb.R.color.white));
                viewHolder.info.setTextColor(context.getResources().getColor(R.color.text_content_level_4));
                viewHolder.layout.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_round_tv_category_selector));
                viewHolder.collectionIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_collection_no));
            } else {
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.selecte_text_color));
                viewHolder.info.setTextColor(context.getResources().getColor(R.color.selecte_text_color));
                viewHolder.layout.setBackground(null);
                viewHolder.collectionIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_collection_en));
            }
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(com.just.agentweb.R.color.white));
            viewHolder.info.setTextColor(context.getResources().getColor(R.color.text_content_level_4));
            viewHolder.layout.setBackground(null);
            viewHolder.collectionIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_collection_en));
        }

        //设置焦点状态
        if (item.isFocus()) {
            // Focus is reapplied on every bind because views are recycled, which keeps the real
            // focused view in step with the item's focus flag.
            if (!viewHolder.itemView.isFocused()) {
                viewHolder.itemView.requestFocus();
            }
        } else {
            if (viewHolder.itemView.isFocused()) {
                viewHolder.itemView.clearFocus();
            }
        }
    }

    /**
     * This is assigned in onCreateViewHolder, which RecyclerView runs before it binds the holder
     * it makes.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.channel_list_item, parent, false);
        // Holders keep the listener they were built with, so a later setOnItemListener reaches
        // only holders created afterwards.
        return new ChannelViewHolder(view, listener);
    }

    private OnChannelActionListener listener;

    public void setOnItemListener(OnChannelActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return channels != null && channels.size() > 0 ? channels.size() : 0;
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private TextView title;
        private TextView channelNumber;
        private TextView info;
        private ImageView collectionIcon;
        private ZLoadingView loading;
        private OnChannelActionListener listener;
        private TVChannel channel;

        public ChannelViewHolder(View itemView, OnChannelActionListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        private void initViews(final View itemView) {
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            channelNumber = (TextView) itemView.findViewById(R.id.tv_channel_num);
            loading = (ZLoadingView) itemView.findViewById(R.id.z_loading);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            info = (TextView) itemView.findViewById(R.id.tv_info);
            collectionIcon = (ImageView) itemView.findViewById(R.id.iv_collection);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The index is the layout position at click time, not at bind time.
                        listener.onItemClick(v, getLayoutPosition());
                    }
                    PrettyLogger.prettyLog("11111 onClickonClickonClickonClick");
                }
            });

            layout.setOnFocusChangeListener((View v, boolean hasFocus) -> onFocusChanged(v, hasFocus));
            // 按住确认键重复按下时视为长按
            layout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // A hidden row drops focus and leaves the key to other handlers.
                    if (!v.isShown()) {
                        v.clearFocus();
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_SPACE:
                            case KeyEvent.KEYCODE_ENTER: {
                                // Logs the position, repeat count and tracking state of each
                                // confirm-key down.
                                PrettyLogger.prettyLog("11111 onKeyDown KeyEvent.KEYCODE_ENTER ------ ",getLayoutPosition(),event.getRepeatCount(),event.isTracking());
                                // Holding Enter on a row works like this. A down with repeat 0
                                // starts tracking, clears the flag and returns false. A down with
                                // repeat 1 sets the flag, calls onItemLongClick once and returns
                                // true. Repeats 2 and up find the flag set and just return true.
                                if (event.getRepeatCount() != 0) {
                                    if (!keyHandled) {
                                        keyHandled = true;
                                        if (listener != null) {
                                            listener.onItemLongClick(v, getLayoutPosition());
                                        }
                                        PrettyLogger.prettyLog("11111 onKeyDown KeyEvent.KEYCODE_ENTER ------ 长按!!!!!",event.getRepeatCount(),event.isTracking());
                                    }
                                    return true;
                                }
                                event.startTracking();
                                if (keyHandled) {
                                    keyHandled = false;
                                }
                                break;
                            }
                        }
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_SPACE:
                            case KeyEvent.KEYCODE_ENTER: {
                                PrettyLogger.prettyLog("11111 ACTION_UP KeyEvent.KEYCODE_ENTER ------ ",getLayoutPosition(),event.getRepeatCount(),event.isTracking());

                                // After a hold the flag is still set, so the key-up is consumed
                                // and the view's own key handling never adds a click after the
                                // long press. After a short press this returns false, and the
                                // click goes ahead.
                                if (keyHandled) {
                                    return true;
                                }
                                break;
                            }
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * Reports both gaining and losing focus, with the current layout position.
         */
        private void onFocusChanged(View view, boolean hasFocus) {
            if (listener != null)
                listener.onItemFocusChange(view, getLayoutPosition(), hasFocus);
        }

        public void setChannel(TVChannel channel) {
            this.channel = channel;
        }

    }

    /**
     * Callbacks for row events, where every index is a layout position.
     */
    public interface OnChannelActionListener {

        void onItemFocusChange(View view, int index, boolean isFocused);

        void onItemClick(View view, int index);

        void onItemLongClick(View view, int index);
    }
}
