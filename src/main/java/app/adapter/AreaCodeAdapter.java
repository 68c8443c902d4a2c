/*
 * Shows a list of SelectAreaCodeItem entries in a RecyclerView, one row per item with its name and
 * its code. Each code is formatted through the area_code_show string resource. The list given to
 * setItems is read on every bind and count, and nothing here calls a notify method, so a caller
 * that replaces or edits it must notify the adapter. Each row's holder finds its two text views
 * once when created, so binding only sets text.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.SelectAreaCodeItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class AreaCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SelectAreaCodeItem> items;

    private AreaCodeListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SelectAreaCodeItem item = items.get(position);
        // The cast holds because onCreateViewHolder builds an AreaCodeViewHolder for every view
        // type.
        AreaCodeViewHolder viewHolder = (AreaCodeViewHolder) holder;
        viewHolder.setItem(item);
        viewHolder.nameText.setText(StringUtils.nullToEmpty(item.getName()));
        // The code is the single format argument of area_code_show, and resources come from the
        // text view's own context because the adapter keeps no context field.
        viewHolder.codeText.setText(viewHolder.codeText.getContext().getResources().getString(R.string.area_code_show, StringUtils.nullToEmpty(item.getCode())));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        view = layoutInflater.inflate(R.layout.login_area_code_result_list_adapter_item, parent, false);
        holder = new AreaCodeViewHolder(view, listener);


        return holder;
    }

    public void setItems(List<SelectAreaCodeItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is first
        // called.
        if (null != items && items.size() > 0) {
            return items.size();
        }

        return 0;
    }

    public class AreaCodeViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;

        private TextView codeText;
        private TextView nameText;

        private SelectAreaCodeItem item;
        private AreaCodeListener listener;

        public AreaCodeViewHolder(View itemView, AreaCodeListener listener) {
            super(itemView);

            this.bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View view) {
            layout = view.findViewById(R.id.layout);
            codeText = view.findViewById(R.id.code);
            nameText = view.findViewById(R.id.name);

        }

        public void setItem(SelectAreaCodeItem item) {
            this.item = item;
        }
    }

    public interface AreaCodeListener {

    }
}
