/*
 * Runs a two-step flow that duplicates a conversation. In the first step the user edits a name for
 * the copy in a fragment; in the second the user picks participants in another fragment. The
 * source binder, the trimmed name and the chosen contacts then go to the presenter. On success the
 * screen shows a toast, finishes and opens the new chat. The source binder comes from the
 * "user_binder" extra, and projectName is kept current through onDataChanged. Whenever the back
 * stack changes, the toolbar menu is rebuilt for whichever fragment is last in the fragment
 * manager's list.
 */
package com.belrazo.mepsdk.chat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.branding.widget.BrandingTextView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.ContactInfo;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.conversation.GroupConversationFragment;
import com.belrazo.mepsdk.conversation.ICreateProjectController;
import com.belrazo.mepsdk.conversation.IGroupConversationController;
import com.belrazo.mepsdk.domain.OpenChat;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class DuplicateConversationActivity extends MXActivity implements ICreateProjectController.OnCreateProjectListener,
        View.OnClickListener, DuplicateConversationContract.View {

    private Toolbar toolbar;
    private MenuItem searchMenuItem;
    private ICreateProjectController projectController;
    /**
     * Holds the toolbar's default navigation icon, captured in onCreate, so the participant step
     * can put it back after the name step has swapped in the close icon.
     */
    private Drawable navigationIcon;
    private BrandingTextView startTextView;
    private IGroupConversationController groupConversationController;
    private DuplicateConversationContract.Presenter presenter;
    private UserBinder binder;
    /**
     * Holds the trimmed name; it starts as "" so Next stays disabled and is ignored until the name
     * fragment reports text.
     */
    private String projectName = "";
    private BrandingTextView nextTextView;
    /**
     * Lets the participant fragment ask the activity to close an expanded search field.
     */
    private final IGroupConversationController.OnGroupConversationListener groupConversationListener =
            new IGroupConversationController.OnGroupConversationListener() {
                @Override
                public void onDataChanged() {
                }

                @Override
                public void collapseActionView() {
                    if(searchMenuItem != null && searchMenuItem.isActionViewExpanded())
                        searchMenuItem.collapseActionView();
                }
            };

    /**
     * Adds the participant step on top of the name step and puts it on the back stack, so Back
     * returns to the name step. The fragment is kept as the controller that Start and search talk
     * to.
     */
    public void createSelectParticipantsFragment() {
        Fragment fragment = GroupConversationFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.layout_fragment, fragment,
                GroupConversationFragment.TAG);
        fragmentTransaction.addToBackStack(GroupConversationFragment.TAG);
        fragmentTransaction.commit();
        groupConversationController = (GroupConversationFragment) fragment;
        groupConversationController.setOnGroupConversationListener(groupConversationListener);
    }

    @Override
    public void onDataChanged(boolean enable) {
        // Reads the name again from the fragment and trims it; enable is computed by the fragment
        // from the trimmed text, so the two agree.
        projectName = projectController.getProjectName().trim();
        if (nextTextView != null) {
            nextTextView.setEnabled(enable);
        }
    }

    @Override
    public void duplicateSuccess(UserBinder binder) {
        // The activity is finished first, but it is still passed as the context that OpenChat uses
        // to open the copied binder.
        UIDevice.showBlackBgToast(this,getString(R.string.Conversation_duplicated_successfully));
        finish();
        OpenChat openChat = new OpenChat(DuplicateConversationActivity.this,null);
        openChat.execute(binder);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_view_next) {
            // A tap on Next does nothing while the name is empty, even if the button was drawn
            // enabled.
            if (!TextUtils.isEmpty(projectName)) {
                createSelectParticipantsFragment();
                UIDevice.hideSoftKeyboard(this);
            }
        } else if (id == R.id.action_view_start) {
            // Start only acts once the participant step exists. The selection is passed as it is;
            // the presenter handles an empty list by skipping invitations.
            if (groupConversationController != null) {
                List<ContactInfo> selectParticipants = groupConversationController.getGroupChatData();
                if (!TextUtils.isEmpty(projectName) && presenter != null) {
                    presenter.duplicateConversation(binder, projectName, selectParticipants);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_conversation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Captures the default up arrow before the name step's menu replaces it with the close
        // icon.
        if (navigationIcon == null) {
            navigationIcon = toolbar.getNavigationIcon();
        }
        // binder stays null if the extra is missing or is not a UserBinderVO; the presenter then
        // ignores a duplicate request.
        if (getIntent().getExtras() != null) {
            Object obj = Parcels.unwrap(getIntent().getExtras().getParcelable("user_binder"));
            if (obj instanceof UserBinderVO) {
                binder = ((UserBinderVO) obj).toUserBinder();
            }
        }
        // A fragment already in the container means the activity was recreated; otherwise the name
        // step is created with the same extras, so it reads the same "user_binder" value.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
        if (fragment == null) {
            DuplicateConversationFragment duplicateConversationFragment = new DuplicateConversationFragment();
            duplicateConversationFragment.setArguments(getIntent().getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.layout_fragment, duplicateConversationFragment);
            fragmentTransaction.addToBackStack(DuplicateConversationFragment.TAG);
            fragmentTransaction.commit();
            projectController = duplicateConversationFragment;
            duplicateConversationFragment.setOnCreateProjectListener(this);
        } else {
            // After recreation the controller fields and listeners are not restored with the
            // fragments, so they are reattached here by type.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof DuplicateConversationFragment) {
                    projectController = (DuplicateConversationFragment) restored;
                    ((DuplicateConversationFragment) restored).setOnCreateProjectListener(this);
                } else if (restored instanceof GroupConversationFragment) {
                    groupConversationController = (GroupConversationFragment) restored;
                    groupConversationController.setOnGroupConversationListener(groupConversationListener);
                }
            }
        }
        // Keeps exactly the top fragment visible. With [name, participants] it shows participants
        // and hides the name step, and after popping back to [name] it shows the name step.
        // Because the first step is also on the back stack, popping it leaves no fragments and
        // finishes the activity.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                List<Fragment> fragmentList = new ArrayList<>(fragmentManager.getFragments());
                int size = fragmentList.size();
                if (size == 0) {
                    finish();
                } else {
                    Fragment currentFragment = fragmentList.get(size - 1);
                    if (size > 1) {
                        fragmentManager.beginTransaction().show(currentFragment).hide(fragmentList.get(size - 2)).commit();
                    } else {
                        fragmentManager.beginTransaction().show(currentFragment).commit();
                    }
                    invalidateOptionsMenu();
                }
            }
        });
        // The presenter must be initialized before use, because initialize creates the interactor;
        // it is given no init data.
        presenter = new DuplicateConversationContract.Presenter();
        presenter.initialize(null);
        presenter.onViewCreate(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears the menu and rebuilds it for the top fragment. With no fragments it returns
        // false, so no menu is shown.
        menu.clear();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return false;
        }
        Fragment currentFragment = fragments.get(fragments.size() - 1);
        if (currentFragment instanceof GroupConversationFragment) {
            // Restores the up arrow, since the name step sets the close icon.
            toolbar.setNavigationIcon(navigationIcon);
            setTitle(R.string.Select_Participants);
            getMenuInflater().inflate(R.menu.menu_duplicate_conversation_select_participants, menu);
            MenuItem startMenuItem = menu.findItem(R.id.menu_item_start);
            View startActionView = startMenuItem.getActionView();
            if (startActionView != null) {
                startActionView.setOnClickListener(this);
                startTextView = startActionView.findViewById(R.id.tv_start);

                // Start is always enabled; an empty selection is allowed.
                startTextView.setEnabled(true);
            }
            searchMenuItem = menu.findItem(R.id.menu_item_search);
            // Each change in the query text is forwarded to the participant fragment for
            // filtering.
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
            searchView.setQueryHint(getString(R.string.Search));
            View plate = searchView.findViewById(androidx.appcompat.R.id.search_plate);
            if (plate != null) {
                plate.setBackground(null);
            }
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    if (groupConversationController != null) {
                        groupConversationController.search(s);
                    }
                    return true;
                }
            });
            searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                // While search is expanded, Start is hidden and the toolbar loses its elevation;
                // collapsing the search restores both.
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    if (groupConversationController != null)
                        groupConversationController.showSearchView(true);
                    toolbar.setElevation(0);
                    startMenuItem.setVisible(false);
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    if (groupConversationController != null)
                        groupConversationController.showSearchView(false);
                    toolbar.setElevation(getResources().getDimensionPixelSize(R.dimen.toolbar_elevation_height));
                    startMenuItem.setVisible(true);
                    return true;
                }
            });
        } else if (currentFragment instanceof DuplicateConversationFragment) {
            setTitle(R.string.Duplicate_Conversation);
            toolbar.setNavigationIcon(R.drawable.ic_close);
            getMenuInflater().inflate(R.menu.menu_duplicate_conversation, menu);
            MenuItem menuItem = menu.findItem(R.id.menu_item_next);
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(this);
                nextTextView = actionView.findViewById(R.id.tv_next);
                if (nextTextView != null) {
                    // The menu is rebuilt on return from the participant step, so the enabled
                    // state of Next is recomputed from the stored name.
                    nextTextView.setEnabled(!TextUtils.isEmpty(projectName));
                }
            }
            toolbar.setElevation(getResources().getDimensionPixelSize(R.dimen.toolbar_elevation_height));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up and close both pop the back stack, so leaving the first step ends in finish() through
        // the back-stack listener.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
