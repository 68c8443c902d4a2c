/*
 * Feeds DeviceInfoItem rows to a RecyclerView with a single view type. setData keeps the list,
 * getItemCount reads its size, and onBindViewHolder copies each item's name and value into the two
 * TextViews that its view holder looked up once, when the row was inflated.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.jaltetor.tv.television.all.R;
import com.lorbetro.tv.yiqikantv.mode.DeviceInfoItem;

import java.util.List;

/**
 * The rows of the device information screen, each a label and its value. The screen notifies the
 * changes itself after setData.
 */
public class DeviceInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setData is called, and getItemCount then reports no rows.
     */
    private List<DeviceInfoItem> items;

    /**
     * Only the reference is stored, so later edits to the same list show on the next bind.
     */
    public void setData(List<DeviceInfoItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceInfoItem item = items.get(position);
        // The cast holds because onCreateViewHolder creates nothing but DeviceInfoViewHolder.
        DeviceInfoViewHolder viewHolder = (DeviceInfoViewHolder) holder;
        viewHolder.name.setText(StringUtils.nullToEmpty(item.getName()));
        viewHolder.value.setText(StringUtils.nullToEmpty(item.getValue()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies the root's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_info_adapter_item, parent, false);
        return new DeviceInfoViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class DeviceInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView value;

        DeviceInfoViewHolder(View itemView) {
            super(itemView);
            // Both lookups run once per holder, so binding does no view search.
            name = itemView.findViewById(R.id.name);
            value = itemView.findViewById(R.id.value);
        }
    }
}
