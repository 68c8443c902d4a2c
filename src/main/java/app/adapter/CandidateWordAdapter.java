/*
 * Lists MovieCandidateWordResult entries, showing each name with a selected-tips marker and
 * picking the name colour from the item's focus and select flags. Items come from setItems, and
 * the adapter never notifies itself, so callers change isFocus or isSelect on list entries and
 * then notify the affected rows. The context field is captured in onCreateViewHolder and read by
 * onBindViewHolder for colour lookups. This relies on RecyclerView creating a holder before it
 * binds one.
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

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.result.MovieCandidateWordResult;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class CandidateWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MovieCandidateWordResult> items;

    private CandidateWordListener listener;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MovieCandidateWordResult item = items.get(position);
        // The cast holds because onCreateViewHolder builds a CandidateWordViewHolder for every
        // view type.
        CandidateWordViewHolder viewHolder = (CandidateWordViewHolder) holder;
        viewHolder.setItem(item);
        viewHolder.nameText.setText(StringUtils.nullToEmpty(item.getName()));
        // GONE rather than INVISIBLE, so an unselected row does not reserve room for the tip.
        viewHolder.selectedTipsText.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        // Focus wins over selection: a focused row gets level_1 colour whatever its select flag,
        // and an unfocused row gets ornament_color only when selected. For example, focus=false
        // with select=true gives ornament_color, and focus=true with select=true gives level_1.
        if (item.isFocus()) {
            viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.movie_text_color_level_1));
        } else {
            viewHolder.nameText.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Kept for the colour lookups in onBindViewHolder.
        context = parent.getContext();

        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        view = layoutInflater.inflate(R.layout.move_candidate_word_result_list_adapter_item, parent, false);
        holder = new CandidateWordViewHolder(view, listener);


        return holder;
    }

    public void setItems(List<MovieCandidateWordResult> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is
        // called.
        if (null != items && items.size() > 0) {
            return items.size();
        }

        return 0;
    }

    public class CandidateWordViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;

        private TextView nameText;
        private TextView selectedTipsText;

        private MovieCandidateWordResult item;
        private CandidateWordListener listener;

        public CandidateWordViewHolder(View itemView, CandidateWordListener listener) {
            super(itemView);

            this.bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View view) {
            layout = view.findViewById(R.id.layout);
            nameText = view.findViewById(R.id.name);
            selectedTipsText = view.findViewById(R.id.selected_tips);

        }

        public void setItem(MovieCandidateWordResult item) {
            this.item = item;
        }
    }

    public interface CandidateWordListener {

    }
}
