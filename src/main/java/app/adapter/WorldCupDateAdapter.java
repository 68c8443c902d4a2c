/*
 * Shows a row of match dates as month-and-day labels, each styled by its select and focus flags.
 * setItems supplies the dates, and each bind sets the text, keeps the bottom line hidden, sets the
 * layout's selected state and picks a color. Focus changes and clicks on a date's layout are
 * forwarded with the row's layout position. They go to whatever listener the adapter holds when
 * the event fires, so the caller can update flags and call setItems to redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import com.jaltetor.tv.television.all.R;
import com.jaltetor.tv.movie.model.SportWorldCupItemMatchDate;

import java.util.List;

public class WorldCupDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SportWorldCupItemMatchDate> items;
    /**
     * Taken from the parent when a holder is created and used for color lookups while binding;
     * creation always comes before binding.
     */
    private Context context;
    private WorldCupDateListener listener;

    public void setItems(List<SportWorldCupItemMatchDate> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SportWorldCupItemMatchDate item = items.get(position);
        final WorldCupDateViewHolder viewHolder = (WorldCupDateViewHolder) holder;
        viewHolder.setItem(item);
        // The visible text comes from DateUtils.formatMonthDay applied to the item's match date.
        viewHolder.nameView.setText(DateUtils.formatMonthDay(item.getMatchDate()));
        viewHolder.bottomLineView.setVisibility(View.GONE);

        // Sets the layout's selected state on every bind, so a recycled row never keeps the state
        // of an earlier date.
        viewHolder.layout.setSelected(item.isSelect());

        // Focused or selected items are both drawn white; only an item that is neither focused nor
        // selected gets the unselected color.
        if (item.isFocus()) {
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, !item.isSelect() ? com.jaltetor.tv.television.all.R.color.world_cup_match_time_text_unselect_color : R.color.white));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(com.jaltetor.tv.television.all.R.layout.movie_world_cup_match_date_adapter_item, parent, false);
        WorldCupDateViewHolder viewHolder = new WorldCupDateViewHolder(view, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return null != items && items.size() > 0 ? items.size() : 0;
    }

    /**
     * The holders read this field when an event arrives, so a call made after holders exist still
     * reaches them. Null makes the holders drop events.
     */
    public void setListener(WorldCupDateListener listener) {
        this.listener = listener;
    }

    public class WorldCupDateViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private TextView nameView;
        private TextView bottomLineView;
        /**
         * Set from the constructor argument, but the handlers below read the adapter's field
         * instead.
         */
        private WorldCupDateListener listener;
        private SportWorldCupItemMatchDate item;

        public WorldCupDateViewHolder(final View itemView, WorldCupDateListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(final View itemView) {
            layout = itemView.findViewById(com.jaltetor.tv.television.all.R.id.layout);
            nameView = itemView.findViewById(com.jaltetor.tv.television.all.R.id.name);
            bottomLineView = itemView.findViewById(com.jaltetor.tv.television.all.R.id.bottom_line);
            // Focus and click handlers are attached once, when the holder is built, and reused for
            // every row the holder is recycled into.
            layout.setOnFocusChangeListener((view, hasFocus) -> {
                onFocusChanged(view, hasFocus);
            });
            layout.setOnClickListener((view) -> {
                onClicked(view);
            });
        }


        private void onFocusChanged(View view, boolean hasFocus) {
            // Reads the adapter's listener at event time and sends getLayoutPosition, so the
            // position matches the row currently shown.
            if (null != WorldCupDateAdapter.this.listener) {
                WorldCupDateAdapter.this.listener.onFocusChanged(view, hasFocus, getLayoutPosition());
            }
        }

        private void onClicked(View view) {
            if (null != WorldCupDateAdapter.this.listener) {
                // The focus flag passed with a click is taken from the view at the moment of the
                // click.
                WorldCupDateAdapter.this.listener.onClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }

        public void setItem(SportWorldCupItemMatchDate item) {
            this.item = item;
        }
    }

    public interface WorldCupDateListener {
        /**
         * 焦点变化
         *
         * @param view
         * @param hasFocus
         * @param position
         */
        void onFocusChanged(View view, boolean hasFocus, int position);

        /**
         * 点击事件
         *
         * @param view
         * @param hasFocus
         * @param position
         */
        void onClicked(View view, boolean hasFocus, int position);
    }
}
