/*
 * Hosts one user's profile screens, each as a tagged fragment stacked in a single container.
 * onCreate reattaches listeners to any restored fragments. On first launch only, it unwraps the
 * user from the intent and adds either MyClientProfileFragment or ProfileDetailsFragment. Listener
 * callbacks push edit or shared-conversation fragments on top, each added to the back stack. A
 * back stack listener then shows the top known fragment, hides the one under it, and finishes the
 * activity once none remain. The static getStartIntent overloads build the extras that onCreate
 * reads.
 */
package com.belrazo.mepsdk.profile;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserRelation;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.vo.UserObjectVO;
import com.belrazo.binder.ui.vo.UserRelationVO;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.profile.editor.EditProfileFragment;
import com.belrazo.mepsdk.profile.presence.SharedConversationsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public class ProfileDetailsActivity extends MXActivity {

    /**
     * Key for the Parcels-wrapped user; onCreate adds no fragment unless the extras contain it.
     */
    public static final String EXTRA_USER = "user";

    /**
     * These four tags mark the fragments this activity adds; isUnknownFragmentTag treats every
     * other tag, including null, as foreign when the back stack is recounted.
     */
    private static final String PROFILE_DETAILS_FRAGMENT_TAG = "ProfileDetailsFragment";
    private static final String EDIT_PROFILE_FRAGMENT_TAG = "EditProfileFragment";
    private static final String MY_CLIENT_PROFILE_FRAGMENT_TAG = "MyClientProfileFragment";
    private static final String SHARED_CONVERSATIONS_FRAGMENT_TAG = "SharedConversationsFragment";

    /**
     * The listeners are activity fields, so a recreated activity has new instances, which is why
     * onCreate reattaches them to restored fragments.
     */
    private final MyClientProfileFragment.ActionListener myClientProfileListener = new MyClientProfileFragment.ActionListener() {
        @Override
        public void onBackClicked() {
            onBackPressed();
        }

        @Override
        public void onEditClicked() {
            EditProfileFragment fragment = new EditProfileFragment();
            fragment.setActionListener(editProfileListener);
            // Adding rather than replacing keeps the profile fragment under the editor; the back
            // stack listener hides it, and popping brings it back.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_fragment, fragment, EDIT_PROFILE_FRAGMENT_TAG);
            ft.addToBackStack(null);
            ft.commit();
        }
    };

    private final ProfileDetailsFragment.ActionListener profileDetailsListener = new ProfileDetailsFragment.ActionListener() {
        @Override
        public void onBackClicked() {
            onBackPressed();
        }

        @Override
        public void onEditClicked() {
            EditProfileFragment fragment = new EditProfileFragment();
            fragment.setActionListener(editProfileListener);
            // The same animation pair serves enter, exit, pop enter and pop exit, so going back
            // plays the same transitions as opening.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.translucent_enter, R.anim.translucent_exit, R.anim.translucent_enter, R.anim.translucent_exit)
                    .add(R.id.layout_fragment, fragment, EDIT_PROFILE_FRAGMENT_TAG);
            ft.addToBackStack(null);
            ft.commit();
        }

        @Override
        public void onSharedConversationsClicked() {
            SharedConversationsFragment fragment = new SharedConversationsFragment();
            fragment.setActionListener(sharedConversationsListener);
            // The fragment gets the activity's own extras as its arguments, so the shared
            // conversations screen sees the same EXTRA_USER and flags as the profile.
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.translucent_enter, R.anim.translucent_exit, R.anim.translucent_enter, R.anim.translucent_exit)
                    .add(R.id.layout_fragment, fragment, SHARED_CONVERSATIONS_FRAGMENT_TAG);
            ft.addToBackStack(null);
            ft.commit();
        }
    };

    private final EditProfileFragment.ActionListener editProfileListener = new EditProfileFragment.ActionListener() {
        @Override
        public void onBackClicked() {
            onBackPressed();
        }
    };

    private final SharedConversationsFragment.ActionListener sharedConversationsListener = new SharedConversationsFragment.ActionListener() {
        @Override
        public void onBackClicked() {
            onBackPressed();
        }
    };

    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            FragmentManager fm = getSupportFragmentManager();
            // The list is copied so entries can be removed without touching the manager's own
            // list.
            List<Fragment> fragments = new ArrayList<>(fm.getFragments());
            for (Iterator<Fragment> itr = fragments.iterator(); itr.hasNext(); ) {
                Fragment f = itr.next();
                String tag = f.getTag();
                // Fragments with other tags, or none, are left out so only the four screens added
                // here count toward the stack.
                if (isUnknownFragmentTag(tag)) {
                    itr.remove();
                }
            }
            int count = fragments.size();
            // With nothing left the activity closes. Otherwise the last entry is taken as the top:
            // details with the editor on top gives a count of 2, so the editor is shown and
            // details hidden; after a pop the count is 1 and details is shown again.
            if (count == 0) {
                finish();
            } else {
                Fragment topFragment = fragments.get(count - 1);
                if (count > 1) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.show(topFragment);
                    ft.hide(fragments.get(count - 2));
                    ft.commit();
                } else {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.show(topFragment);
                    ft.commit();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // One entry means only the first profile fragment is on the stack, so back closes the
        // activity instead of popping to an empty container; zero entries also finish.
        int entryCount = fm.getBackStackEntryCount();
        if (entryCount <= 1) {
            finish();
        } else {
            fm.popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.mep_activity_profile_detail);

        @IdRes
        int containerViewId = R.id.layout_fragment;
        FragmentManager fm = getSupportFragmentManager();
        // Registered before any fragment is added, so the first commit below also reaches the
        // listener.
        fm.addOnBackStackChangedListener(backStackListener);
        List<Fragment> fragments = fm.getFragments();
        // After recreation the FragmentManager restores the fragments, and each is rewired by type
        // to this instance's listeners.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof MyClientProfileFragment) {
                    ((MyClientProfileFragment) fragment).setActionListener(myClientProfileListener);
                } else if (fragment instanceof EditProfileFragment) {
                    ((EditProfileFragment) fragment).setActionListener(editProfileListener);
                } else if (fragment instanceof SharedConversationsFragment) {
                    ((SharedConversationsFragment) fragment).setActionListener(sharedConversationsListener);
                } else if (fragment instanceof ProfileDetailsFragment) {
                    ((ProfileDetailsFragment) fragment).setActionListener(profileDetailsListener);
                }
            }
        }

        // The container is empty only on a first launch; after recreation the restored fragment is
        // kept and no second one is added.
        if (fm.findFragmentById(containerViewId) == null) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey(EXTRA_USER)) {
                // Unwrapping yields the VO that getStartIntent wrapped; a null result returns with
                // no fragment added.
                Object data = Parcels.unwrap(extras.getParcelable(EXTRA_USER));
                if (data == null) {
                    return;
                }
                boolean hideEditButton = false;
                if (extras.containsKey("hide_edit_button")) {
                    hideEditButton = extras.getBoolean("hide_edit_button", false);
                }

                // show_external is set by getStartIntentForExternal.
                boolean showExternal = extras.getBoolean("show_external", false);

                UserObject user = null;
                // A UserRelationVO is turned back into a relation; any other payload is read as a
                // UserObjectVO.
                if (data instanceof UserRelationVO) {
                    user = ((UserRelationVO) data).toUserRelation();
                } else {
                    user = ((UserObjectVO) data).toUserObject();
                }
                // MyClientProfileFragment is chosen only when the user is the signed-in user and
                // the external flag was set. Every other case shows ProfileDetailsFragment with
                // the hide_chat_meet and hide_edit_button flags, both defaulting to false.
                if (user.isMyself() && showExternal) {
                    MyClientProfileFragment fragment = new MyClientProfileFragment();
                    fragment.setActionListener(myClientProfileListener);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                            .add(containerViewId, fragment, MY_CLIENT_PROFILE_FRAGMENT_TAG);
                    ft.addToBackStack(null);
                    ft.commit();
                } else {
                    ProfileDetailsFragment fragment = ProfileDetailsFragment.newInstance(user, extras.getBoolean("hide_chat_meet", false), hideEditButton);
                    fragment.setActionListener(profileDetailsListener);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                            .add(containerViewId, fragment, PROFILE_DETAILS_FRAGMENT_TAG);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentManager fm = getSupportFragmentManager();
        // Unregistering stops the FragmentManager from calling back into this destroyed activity.
        fm.removeOnBackStackChangedListener(backStackListener);
    }

    private static boolean isUnknownFragmentTag(String tag) {
        if (PROFILE_DETAILS_FRAGMENT_TAG.equals(tag)) {
            return false;
        } else if (MY_CLIENT_PROFILE_FRAGMENT_TAG.equals(tag)) {
            return false;
        } else if (SHARED_CONVERSATIONS_FRAGMENT_TAG.equals(tag)) {
            return false;
        } else if (EDIT_PROFILE_FRAGMENT_TAG.equals(tag)) {
            return false;
        }
        return true;
    }

    /**
     * Extends the base intent with both flags; ProfileDetailsFragment receives them unless
     * MyClientProfileFragment is chosen.
     */
    public static Intent getStartIntent(Context context, UserObject user, boolean hideChatMeet, boolean hideEditButton) {
        Intent intent = getStartIntent(context, user);
        intent.putExtra("hide_chat_meet", hideChatMeet);
        intent.putExtra("hide_edit_button", hideEditButton);
        return intent;
    }

    public static Intent getStartIntent(Context context, UserObject user, boolean hideChatMeet) {
        Intent intent = getStartIntent(context, user);
        intent.putExtra("hide_chat_meet", hideChatMeet);
        return intent;
    }

    public static Intent getStartIntent(Context context, UserObject user) {
        Intent intent = new Intent(context, ProfileDetailsActivity.class);
        // An Application context has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        // UserRelation is tested first so that a relation travels as a UserRelationVO, which
        // onCreate turns back into a relation; any other user goes as a UserObjectVO. The VO is
        // filled by copyFrom and wrapped with Parcels so it fits in a Bundle.
        if (user instanceof UserRelation) {
            UserRelationVO vo = new UserRelationVO();
            vo.copyFrom((UserRelation) user);
            bundle.putParcelable(EXTRA_USER, Parcels.wrap(vo));
        } else {
            UserObjectVO vo = new UserObjectVO();
            vo.copyFrom(user);
            bundle.putParcelable(EXTRA_USER, Parcels.wrap(vo));
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sets show_external, which makes onCreate show MyClientProfileFragment when the user is the
     * signed-in user.
     */
    public static Intent getStartIntentForExternal(Context context, UserObject user) {
        Intent intent = getStartIntent(context, user);
        intent.putExtra("show_external", true);
        return intent;
    }
}
