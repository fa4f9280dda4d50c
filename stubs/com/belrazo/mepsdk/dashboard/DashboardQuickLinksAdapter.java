/*
 * Stand-in for the SDK's quick links row adapter (vendor SDK, can't be had): one text item per
 * quick link, a tap hands it to the listener; links can be added, updated (same identity) and
 * removed by the feed or subscription they came from.
 */
package com.belrazo.mepsdk.dashboard;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DashboardQuickLinksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnActionClickListener {
        void onItemClick(QuickLinkData quickLinkData);
    }

    private final Context context;
    private final int style;
    private final OnActionClickListener listener;
    private final List<QuickLinkData> data = new ArrayList<>();

    public DashboardQuickLinksAdapter(Context context, int style, OnActionClickListener listener) {
        this.context = context;
        this.style = style;
        this.listener = listener;
    }

    public void setData(List<QuickLinkData> items) {
        data.clear();
        data.addAll(items);
    }

    public void addAll(List<QuickLinkData> items) {
        data.addAll(items);
    }

    public void notifyQuickLinksUpdate(List<QuickLinkData> items) {
        for (QuickLinkData item : items) {
            for (int i = 0; i < data.size(); i++) {
                if (item.getIdentity() != null && item.getIdentity().equals(data.get(i).getIdentity())) {
                    data.set(i, item);
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void notifyQuickLinkFeedsDelete(List<BinderFeed> feeds) {
        for (BinderFeed feed : feeds) {
            removeIdentity(feed.getId());
        }
        notifyDataSetChanged();
    }

    public void deleteSubscription(UserBinder binder) {
        removeIdentity(binder.getBinderId());
    }

    private void removeIdentity(String identity) {
        for (Iterator<QuickLinkData> it = data.iterator(); it.hasNext(); ) {
            if (identity != null && identity.equals(it.next().getIdentity())) it.remove();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 12, 24, 12);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final QuickLinkData item = data.get(position);
        ((TextView) holder.itemView).setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
