package com.belrazo.mepsdk.inbox;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.BrandingTextView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.core.RelationManager;
import com.belrazo.mepsdk.MEPClient;
import com.belrazo.mepsdk.MEPClientDelegate;
import com.belrazo.mepsdk.MEPClientDelegateImpl;
import com.belrazo.mepsdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Two lists back the view. allBinders is the full set of pending conversations, and showBinders is
 * the subset that matches the current search. The RecyclerView only ever reads showBinders.
 */
public class PendingConversationAdapter extends RecyclerView.Adapter<PendingConversationAdapter.PendingConversationViewHolder> {
    private List<UserBinder> allBinders = new ArrayList<>();
    protected Filter filter;
    protected final Object filterLock = new Object();
    private List<UserBinder> showBinders = new ArrayList<>();
    private InboxEntryFragment.PendingActionListener actionListener;
    private String searchText;
    private boolean clearShown;
    /**
     * Holds only status 1 (sending) or 3 (sent), as set by updateSentState. Binders with no entry
     * show the idle Resend state.
     */
    private Map<UserBinder, Integer> sentStates = new HashMap<>();

    /**
     * New binders go at the front of both lists, so they appear at the top even if they don't
     * match the current search term. The listener gets the total count, not the shown count.
     */
    public void addPendingConversatons(List<UserBinder> binders) {
        synchronized (filterLock) {
            allBinders.addAll(0, binders);
        }
        showBinders.addAll(0, binders);
        notifyDataSetChanged();
        if (actionListener != null) {
            actionListener.onPendingChanged(allBinders.size(), false);
        }
    }

    /**
     * Binders are matched by binder id rather than by object identity. After any removal the shown
     * list is reset to the full list, which drops the active search filter. If nothing matched,
     * the listener is not called.
     */
    public void deletePendingConversatons(List<UserBinder> binders) {
        boolean isDeleted = false;
        synchronized (filterLock) {
            Iterator<UserBinder> iterator = allBinders.iterator();
            while (iterator.hasNext()) {
                UserBinder binder = iterator.next();
                for (UserBinder deletedBinder : binders) {
                    if (binder.getBinderId().equals(deletedBinder.getBinderId())) {
                        iterator.remove();
                        isDeleted = true;
                    }
                }
            }
        }

        if (isDeleted) {
            showBinders.clear();
            showBinders.addAll(allBinders);
            notifyDataSetChanged();
            if (actionListener != null) {
                actionListener.onPendingChanged(allBinders.size(), false);
            }
        }
    }

    /**
     * Created lazily and then reused, so every search goes through the same Filter instance.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new PendingConversationFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return showBinders != null ? showBinders.size() : 0;
    }

    public List<UserBinder> getShowBinders() {
        return showBinders;
    }

    /**
     * searchText and clearShown must be stored before filtering starts, because performFiltering
     * reads them. An empty query with clear set to true empties the list instead of showing
     * everything.
     */
    public void search(String query, boolean clear) {
        searchText = query;
        clearShown = clear;
        Filter filter = getFilter();
        if (filter != null) {
            filter.filter(query);
        }
    }

    public void setPendingCoversationActionListener(InboxEntryFragment.PendingActionListener listener) {
        actionListener = listener;
    }

    /**
     * Stores the given list itself and re-runs the last search with clear set to false. So an
     * empty or null search term brings back every binder.
     */
    public void setUserBinders(List<UserBinder> binders) {
        allBinders = binders;
        search(searchText, false);
    }

    /**
     * @param binder
     * @return if the given binder matches the search term
     */
    protected boolean matchesSearch(UserBinder binder) {
        if (TextUtils.isEmpty(searchText)) {
            // no search term, so anything matches
            return true;
        }

        // check if the chat title matches the search term
        final String title = BinderUtil.getDisplayTitle(binder);
        if (TextUtils.isEmpty(title)) {
            // no title no match
            return false;
        }
        return AndroidUtils.match(title, searchText);
    }

    @Override
    public void onBindViewHolder(PendingConversationViewHolder holder, int position) {
        final UserBinder binder = showBinders.get(position);
        String title = BinderUtil.getDisplayTitle(binder);
        holder.title.setText(title);

        // The subtitle shows when the client member was last invited.
        BinderMember binderMember = RelationManager.findClientMember(binder);
        holder.subtitle.setText(ApplicationDelegate.getString(R.string.Last_invitation_sent_x,
                DateFormatUtil.formatMMMddyyyy(binderMember.getInvitedTime())));
        holder.resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.resend(binder);
                }
            }
        });
        updateResendView(holder, binder);
    }

    class PendingConversationFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<UserBinder> source;
            synchronized (filterLock) {
                source = new ArrayList<>(allBinders);
            }
            List<UserBinder> filtered = new ArrayList<>();

            // A non-empty constraint filters allBinders through matchesSearch. matchesSearch tests
            // against searchText, not against the constraint passed in here.
            final boolean doFilter = (constraint != null) && (constraint.length() != 0);
            if (doFilter) {
                // filter non-null and not-zero length constraints
                for (int i = 0; i < source.size(); i++) {
                    UserBinder binder = source.get(i);
                    if (matchesSearch(binder)) {
                        filtered.add(binder);
                    }
                }
                // results.values is a new list, which publishResults installs as showBinders
                // before notifying.
                results.values = filtered;
                results.count = filtered.size();
            } else {
                synchronized (filterLock) {
                    if (clearShown) {
                        filtered.clear(); // clear the shown binders
                    } else {
                        // bring back all the binders
                        filtered.addAll(source);
                    }
                }
                results.values = filtered; // return the shown binders
                results.count = filtered.size();
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            showBinders = (List<UserBinder>) results.values;
            notifyDataSetChanged();
            if (actionListener != null) {
                // The second argument is true only when a non-empty search found nothing. Here the
                // count passed is the shown count, unlike the add and delete paths, which pass the
                // total.
                actionListener.onPendingChanged(results.count, results.count == 0 && !TextUtils.isEmpty(searchText));
            }
        }
    }

    @Override
    public PendingConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_pending_conversation, parent, false);
        return new PendingConversationViewHolder(itemView);
    }

    /**
     * Status 1 shows the progress bar; status 3 shows a disabled Sent button. new Handler() binds
     * to the calling thread's Looper, so the redraw 200 ms later runs on that thread.
     */
    void updateSentState(UserBinder binder, int status) {
        // 1: sending, 3: sent; any other status clears the state
        if (status == 1 || status == 3) {
            sentStates.put(binder, status);
        } else {
            sentStates.remove(binder);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 200);
    }

    /**
     * The whole resend area is hidden when no resend listener is registered with the client
     * delegate.
     */
    private void updateResendView(PendingConversationViewHolder holder, UserBinder binder) {
        MEPClientDelegate.OnResendInvitationListener resendInvitationListener =
                ((MEPClientDelegateImpl) MEPClient.getClientDelegate()).getResendInvitationListener();
        holder.resendContainer.setVisibility(resendInvitationListener == null ? View.GONE : View.VISIBLE);
        Integer value = sentStates.get(binder);
        // A missing state counts as 0, which means the button is visible, reads Resend and is
        // enabled.
        if (value == null) {
            value = 0;
        } else if (value == 0) {
            sentStates.remove(binder);
        }

        holder.progressBar.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
        holder.resendButton.setVisibility(value == 1 ? View.GONE : View.VISIBLE);
        holder.resendButton.setText(value == 3 ? R.string.Sent : R.string.Resend);
        holder.resendButton.setEnabled(value != 3);
    }

    class PendingConversationViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView subtitle;
        private BrandingTextView resendButton;
        private final ViewGroup resendContainer;
        private ProgressBar progressBar;

        public PendingConversationViewHolder(View containerView) {
            super(containerView);
            title = containerView.findViewById(R.id.pending_conversation_title);
            subtitle = containerView.findViewById(R.id.pending_conversation_subtitle);
            resendButton = containerView.findViewById(R.id.tv_resend);
            resendContainer = containerView.findViewById(R.id.group_resend);
            progressBar = containerView.findViewById(R.id.pb_resend);
        }
    }
}
