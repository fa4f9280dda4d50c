/*
 * Base activity that drives fragment navigation with coordinated disappear and appear animations
 * and tracks which fragment tag each container shows at each back-stack level. A push or pop
 * notifies the outgoing fragments, plays their disappear animators together and commits the
 * fragment change only when that ends, while incoming fragments load and animate in through ready
 * listeners. navigationStackTags mirrors the FragmentManager back stack, rootTags holds fragments
 * added without it, and both are saved with instance state. It also detects soft-keyboard changes
 * from layout passes and routes animations through a lazily created AnimationsManager tied to the
 * lifecycle.
 */
package com.ng42.lifecycle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ng42.ContextStateListener;
import com.ng42.animation.AnimationRunner;
import com.ng42.animation.Animations;
import com.ng42.animation.AnimationsManager;
import com.ng42.transition.FragmentTransition;
import com.ng42.transition.SharedObject;
import com.ng42.utils.SparseStringArrayParcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public abstract class Ng42Activity extends AppCompatActivity implements ContextStateListener, AnimationRunner {

    private static final String TAG = Ng42Activity.class.getName();

    /**
     * Bundle keys under which the navigation stack and root tags are saved and restored.
     */
    private static final String STATE_NAVIGATION_STACK = "navigation_stack";
    private static final String STATE_ROOT_TAGS = "root_tags";

    private FragmentManager fragmentManager;

    private View rootView;
    /**
     * Last keyboard state seen by the layout listener, so callbacks fire only on changes.
     */
    private boolean isKeyboardOpened;
    private List<KeyboardListener> keyboardListeners = new ArrayList<>();

    /**
     * One entry per push made with addToBackStack, mirroring the FragmentManager back stack; each
     * entry maps container ids to the fragment tags shown there at that level.
     */
    private Stack<BackStackEntry> navigationStackTags = null;
    /**
     * Container id to tag of fragments pushed without back stack; consulted by getPrevious when no
     * stack entry covers a container.
     */
    private SparseStringArrayParcelable rootTags = null;
    /**
     * Set when a push or pop starts and cleared when an incoming fragment finishes appearing;
     * while set, back presses are ignored.
     */
    private boolean isAnimating;
    /**
     * Set only by popBackStackInclusive and reset by the named popInternal once it has chosen its
     * flags.
     */
    private boolean popInclusive;

    /**
     * Created on first use by getAnimationsManager, so the lifecycle methods check it for null.
     */
    private AnimationsManager animationsManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = super.getSupportFragmentManager();
        // Fresh empty state on each creation; onRestoreInstanceState replaces both when the
        // activity is recreated.
        navigationStackTags = new Stack<>();
        rootTags = new SparseStringArrayParcelable();

        // The keyboard detection in the layout listener measures against this content view.
        rootView = findViewById(android.R.id.content);
    }

    @Override
    protected void onPause() {
        // The layout listener is attached only between onResume and onPause, so no keyboard
        // changes are reported while paused.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);

        if (animationsManager != null)
            animationsManager.pauseAllAnimations();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        if (animationsManager != null)
            animationsManager.resumeAllAnimations();
    }

    @Override
    protected void onDestroy() {
        if (animationsManager != null)
            animationsManager.cancelAllAnimations();

        super.onDestroy();
    }

    /**
     * Alive means not destroyed, so a finishing but not yet destroyed activity still counts as
     * alive.
     */
    @Override
    public boolean isAlive(){
        return !isDestroyed();
    }

    @Override
    public void onBackPressed() {

        Log.d(TAG, "On back pressed");
        // Back presses during a transition are dropped so a second pop cannot start before the
        // current one has committed.
        if(isAnimating())
            return;

        // With one or zero back-stack entries the activity finishes instead of popping, so back
        // never removes the last FragmentManager entry.
        if(canPop()) {
            popBackStack();
        }else {
            finish();
        }
    }

    protected boolean isAnimating(){
        return isAnimating;
    }

    @Override
    public void startAnimation(Animator animator) {
        // Animations go through the activity's AnimationsManager, so they are paused, resumed and
        // cancelled with the lifecycle and ended when a new push starts.
        getAnimationsManager().startAnimation(animator);
    }

    @Override
    public void startAnimation(ViewPropertyAnimator viewPropertyAnimator, Animator.AnimatorListener listener) {
        getAnimationsManager().startAnimation(viewPropertyAnimator, listener);
    }

    private AnimationsManager getAnimationsManager(){
        if(animationsManager == null)
            animationsManager = new AnimationsManager();
        return animationsManager;
    }

    /**
     * Uses the FragmentManager count rather than navigationStackTags; a count of 1 returns false,
     * so back finishes the activity.
     */
    protected boolean canPop(){
        return fragmentManager.getBackStackEntryCount() > 1;
    }

    public int getBackStackEntryCount(){
        return fragmentManager.getBackStackEntryCount();
    }

    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The stack was saved as a Serializable Stack; its entries are copied into a new Stack
        // here.
        rootTags = savedInstanceState.getParcelable(STATE_ROOT_TAGS);
        navigationStackTags = new Stack<>();
        navigationStackTags.addAll((Collection<? extends BackStackEntry>) savedInstanceState.getSerializable(STATE_NAVIGATION_STACK));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stack extends Vector and BackStackEntry is Serializable, so the whole stack fits in the
        // bundle; the tag maps built in pushInternal are HashMaps, which serialize as well.
        outState.putSerializable(STATE_NAVIGATION_STACK, navigationStackTags);
        outState.putParcelable(STATE_ROOT_TAGS, rootTags);
    }

    public void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void pushActivity(Class<?> activityClass, boolean keepInStack) {
        pushActivity(activityClass, keepInStack, null);
    }

    public void pushActivity(Class<?> activityClass, boolean keepInStack, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        // Without keepInStack, FLAG_ACTIVITY_CLEAR_TOP is set, so if the target activity already
        // runs in the task the activities above it are cleared.
        if (!keepInStack) intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Searches from the top for the newest entry named toTransitionName and pops everything above
     * it, keeping that entry; returns false and does nothing when no entry matches, which includes
     * a null name. Example: stack [A, B, C] with name B gives index 1, so C is removed and B's
     * fragments appear.
     */
    public boolean popBackStack(String toTransitionName){
        int index;
        for ( index = navigationStackTags.size() - 1; index >= 0; index--) {
            BackStackEntry entry = navigationStackTags.get(index);
            if(toTransitionName != null && toTransitionName.equals(entry.name))
                break;
        }

        if(index < 0){
            return false;
        }

        popBackStack(index, toTransitionName);

        return true;
    }

    /**
     * Like popBackStack(String) but also removes the named entry: the index passed is one below
     * the match, so the appear side uses the entry beneath it. Example: stack [A, B, C] with name
     * B passes index 0, so A's fragments appear and both B and C are dropped. Nothing happens when
     * no entry matches.
     */
    public void popBackStackInclusive(String toTransitionName){
        int index;
        for ( index = navigationStackTags.size() - 1; index >= 0; index--) {
            if(toTransitionName != null && toTransitionName.equals(navigationStackTags.get(index).name))
                break;
        }
        if(index >= 0){
            popInclusive = true;
            popBackStack(index - 1, toTransitionName);
        }
    }

    /**
     * Pops only the top entry: index size-2 is the level that becomes visible. With one entry the
     * index is -1, so getFragmentsAt returns an empty map and containers fall back to rootTags
     * through getPrevious.
     */
    public void popBackStack(){
        popBackStack(navigationStackTags.size() -2, null);
    }

    /**
     * Shared pop path: index is the stack level that ends up on top, and a non-null
     * toTransitionName selects a named FragmentManager pop. Outgoing fragments are notified at
     * once, but the stack and the FragmentManager change only after their disappear animators end.
     */
    private void popBackStack(int index, String toTransitionName){
        Log.d(TAG, "Pop back stack");

        isAnimating = true;

        final Map<Integer, String> topEntries = getTopFragments();
        final Map<Integer, String> prevEntries = getFragmentsAt(index);

        Log.d(TAG, "Top fragments size: " + topEntries.keySet().size());
        Log.d(TAG, "Previous fragments size: " + prevEntries.keySet().size());

        final Set<Integer> containerIds = prevEntries.keySet();
        final Set<Integer> topContainers = topEntries.keySet();

        List<Animator> disappearAnimators = new ArrayList<>();

        final List<Ng42Fragment> topFragmentList = new ArrayList<>();

        for (Integer containerId : topContainers) {
            Ng42Fragment topFragmentInstance = getFragmentByTag(topEntries.get(containerId));

            if(topFragmentInstance != null){

                // Only a fragment that reached DID_APPEAR contributes a disappear animator; the
                // others are still notified now and receive notifyDidDisappear later.
                boolean didAppear = topFragmentInstance.getState().ordinal() >= Ng42Fragment.FragmentState.DID_APPEAR.ordinal();

                SharedObject topSharedObj = topFragmentInstance.getSharedObject();

                Ng42Fragment prevFragment = getFragmentByTag(prevEntries.get(containerId));

                // The extras name the fragment being returned to in the same container, with
                // forward false; when no such fragment is found the class field is null.
                final AnimationExtras disappearExtras = new AnimationExtras(prevFragment, topSharedObj, false, toTransitionName);
                topFragmentInstance.notifyWillDisappear(disappearExtras);

                topFragmentList.add(topFragmentInstance);

                if(didAppear)
                    disappearAnimators.add(topFragmentInstance.getDisappearAnimator(disappearExtras));
            }
        }

        final Animator disappearAnimator = Animations.playTogether(disappearAnimators);

        // Fragments of the destination level start loading now, while the disappear animation
        // runs; their ready listener drives notifyWillAppear and then the appear animator.
        for (final Integer containerId : containerIds) {

            Ng42Fragment prevFragment = getFragmentByTag(prevEntries.get(containerId));

            Ng42Fragment topFragmentInstance = getFragmentByTag(topEntries.get(containerId));

            SharedObject topSharedObj = topFragmentInstance == null ? null : topFragmentInstance.getSharedObject();

            final AnimationExtras appearExtras = new AnimationExtras(topFragmentInstance, topSharedObj, false, toTransitionName);

            prevFragment.isPopping = true;

            // The listener is added before loading starts, so a ready callback raised during
            // loadFragmentDataInternal still reaches it.
            prevFragment.addOnFragmentReadyListener(newOnFragmentReadyListener(prevFragment, appearExtras));

            prevFragment.loadFragmentDataInternal();
        }

        // Containers shown at the top level but absent from the destination entry still need a
        // fragment to appear; getPrevious finds it in a lower entry or in rootTags, and containers
        // handled by the previous loop are skipped.
        for (Integer containerId : topContainers) {

            Ng42Fragment prevFragment = getFragmentByTag(getPrevious(index, containerId));

            if(prevFragment != null && !containerIds.contains(containerId)){

                Ng42Fragment topFragmentInstance = getFragmentByTag(topEntries.get(containerId));

                SharedObject topSharedObj = topFragmentInstance == null ? null : topFragmentInstance.getSharedObject();

                final AnimationExtras appearExtras = new AnimationExtras(topFragmentInstance, topSharedObj, false, toTransitionName);

                prevFragment.isPopping = true;

                prevFragment.addOnFragmentReadyListener(newOnFragmentReadyListener(prevFragment, appearExtras));

                prevFragment.loadFragmentDataInternal();
            }
        }

        // The FragmentManager pop runs only after the combined disappear animator ends, so
        // outgoing views stay in place while they animate.
        disappearAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(toTransitionName != null){
                    popInternal(topFragmentList, index, toTransitionName);
                }else {
                    popInternal(topFragmentList);
                }
            }
        });

        startAnimation(disappearAnimator);
    }

    /**
     * Named pop: finishes the outgoing fragments, trims navigationStackTags down to index and pops
     * the FragmentManager back to the entry with that name.
     */
    private void popInternal(@NonNull List<Ng42Fragment> topList, int index, @NonNull String toTransitionName){

        Log.d(TAG, "PopInternal to transition name");

        for (Ng42Fragment fragment : topList) {
            fragment.notifyDidDisappear();
        }

        // Drops every entry above index and keeps index itself, matching popBackStack(name, flags),
        // which leaves the named entry on the stack unless the pop is inclusive.
        for(int i = navigationStackTags.size()-1; i > index; i--){
            navigationStackTags.remove(i);
        }

        // An inclusive pop also removes the named FragmentManager entry, matching the extra
        // navigation entry trimmed above because index was one below the match; clearing the flag
        // keeps later named pops non-inclusive.
        int flags = popInclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0;
        popInclusive = false;
        fragmentManager.popBackStack(toTransitionName, flags);
    }

    /**
     * Single-step pop used by back navigation and by pushes with removeCurrent; the stack pop is
     * skipped when empty, and popBackStackImmediate applies the FragmentManager pop synchronously,
     * before any following transaction.
     */
    private void popInternal(@NonNull List<Ng42Fragment> topList){
        Log.d(TAG, "PopInternal");

        for (Ng42Fragment fragment : topList) {
            fragment.notifyDidDisappear();
        }

        if(!navigationStackTags.isEmpty())
            navigationStackTags.pop();

        fragmentManager.popBackStackImmediate();
    }

    /**
     * Builds the two-stage ready callback for an incoming fragment: onFragmentReady announces the
     * coming appearance, and onReadyForAnimation runs the appear animator and then
     * notifyDidAppear.
     */
    private Ng42Fragment.OnFragmentReadyListener newOnFragmentReadyListener(final Ng42Fragment fragment, final AnimationExtras appearExtras){
        return new Ng42Fragment.OnFragmentReadyListener() {
            @Override
            public void onReadyForAnimation() {

                // Compares state values so the appear animation is requested at most once; later
                // calls find APPEAR_ANIMATION_REQUESTED or a state with a higher value and return.
                if(fragment.getState().state >= Ng42Fragment.FragmentState.APPEAR_ANIMATION_REQUESTED.state)
                    return;

                fragment.setState(Ng42Fragment.FragmentState.APPEAR_ANIMATION_REQUESTED);
                fragment.removeOnFragmentReadyListener(this);

                // The animator is kept on the fragment while it runs and cleared when it ends.
                fragment.appearAnimator = fragment.getAppearAnimator(appearExtras);

                if(fragment.appearAnimator != null) {
                    fragment.appearAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // isAnimating is shared by all containers, so the first incoming
                            // fragment to finish clears it for the whole transition.
                            isAnimating = false;
                            fragment.appearAnimator = null;
                            fragment.notifyDidAppear();
                        }
                    });
                    fragment.startAnimation(fragment.appearAnimator);
                }else {
                    // Without an appear animator the fragment counts as appeared at once.
                    isAnimating = false;
                    fragment.notifyDidAppear();
                }
            }

            @Override
            public void onFragmentReady() {
                fragment.notifyWillAppear(appearExtras);
            }
        };
    }

    public void showDialogFragment(DialogFragment fragment, String tag) { fragment.show(fragmentManager, tag); }

    /**
     * Single-container form: wraps the fragment in a one-entry holder map keyed by
     * containerViewId.
     */
    public void pushFragment(Ng42Fragment fragment, FragmentTransition transitions, @IdRes int containerViewId, boolean addToBackStack, boolean removeCurrent, String transitionName) {
        Log.d(TAG, "Push fragment");
        FragmentHolder holder = new FragmentHolder(fragment, transitions);
        Map<Integer, FragmentHolder> holders = new HashMap<>();
        holders.put(containerViewId, holder);

        pushFragments(addToBackStack, removeCurrent, holders, transitionName);
    }

    /**
     * Starts a push into one or more containers; holders maps each container id to the incoming
     * fragment and its optional transition. Running animations are ended first, the outgoing
     * fragments animate out, and pushInternal commits the transaction when that animation ends.
     */
    public void pushFragments(final boolean addToBackStack, final boolean removeCurrent, final Map<Integer, FragmentHolder> holders, final String transitionName) {
        if(animationsManager != null)
            animationsManager.endAllAnimations();

        Log.d(TAG, "Push fragments :" + holders.size());

        isAnimating = true;

        Map<Integer, String> topEntries = getTopFragments();
        List<Animator> disappearAnimators = new ArrayList<>();

        final List<Ng42Fragment> topFragmentList = new ArrayList<>();

        for (final Integer containerId : holders.keySet()) {
            // The outgoing fragment is the top entry's tag for this container; when the top entry
            // does not cover it, lower entries from size-2 down and then rootTags are searched.
            // Example: stack [{1:a}, {2:b}] pushing into container 1 finds a at index 0.
            Ng42Fragment topFragmentInstance = getFragmentByTag(topEntries.get(containerId) == null ? getPrevious(navigationStackTags.size()-2, containerId) : topEntries.get(containerId));
            Ng42Fragment nextFragment = holders.get(containerId).fragment;

            // Appear extras for the incoming fragment name the outgoing fragment with forward
            // true; the shared object is filled in only when an outgoing fragment exists.
            AnimationExtras appearExtras = new AnimationExtras(topFragmentInstance, null, true, transitionName);

            if(topFragmentInstance != null){

                boolean didAppear = topFragmentInstance.getState().ordinal() >= Ng42Fragment.FragmentState.DID_APPEAR.ordinal();

                // The shared object comes from the incoming fragment and is given to both sides of
                // the transition.
                SharedObject sharedObject = nextFragment.getSharedObject();
                appearExtras.setSharedObject(sharedObject);

                // Push animation call
                AnimationExtras disappearExtras = new AnimationExtras(nextFragment, sharedObject, true, transitionName);
                topFragmentInstance.notifyWillDisappear(disappearExtras);

                topFragmentList.add(topFragmentInstance);

                if(didAppear)
                    disappearAnimators.add(topFragmentInstance.getDisappearAnimator(disappearExtras));
            }

            // Here loading starts before the ready listener is attached, the reverse of the order
            // in the pop path.
            nextFragment.loadFragmentDataInternal();

            nextFragment.addOnFragmentReadyListener(newOnFragmentReadyListener(nextFragment, appearExtras));

        }

        final Animator disappearAnimator = Animations.playTogether(disappearAnimators);

        disappearAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pushInternal(addToBackStack, removeCurrent, topFragmentList, holders, transitionName);
            }
        });

        startAnimation(disappearAnimator);
    }


    /**
     * Runs after the disappear animation: retires the outgoing fragments, then replaces every
     * container in one transaction.
     */
    protected void pushInternal(final boolean addToBackStack, boolean removeCurrent, List<Ng42Fragment> topList, Map<Integer, FragmentHolder> holders, final String transitionName){
        Log.d(TAG, "Push fragments internal");

        // removeCurrent pops the top navigation entry and FragmentManager entry synchronously
        // before the new transaction, so the pushed level takes their place; otherwise the
        // outgoing fragments are only notified.
        if(removeCurrent) {
            popInternal(topList);
        }else {
            for (Ng42Fragment fragment : topList) {
                fragment.notifyDidDisappear();
            }
        }

        Map<Integer, String> entries = new HashMap<>();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Integer containerId : holders.keySet()) {
            FragmentHolder holder = holders.get(containerId);
            Ng42Fragment fragment = holder.fragment;
            String fragmentTag = fragment.getFragmentTag();

            // setCustomAnimations applies to operations added after it, so it is set before each
            // replace; a missing transition uses R.animator.empty for all four slots.
            if (holder.transition != null) {
                transaction.setCustomAnimations(holder.transition.enter, holder.transition.exit, holder.transition.popEnter, holder.transition.popExit);
            } else {
                transaction.setCustomAnimations(R.animator.empty, R.animator.empty, R.animator.empty, R.animator.empty);
            }

            // Back-stack pushes record all their tags in one new entry; other pushes overwrite the
            // container's root tag, which getPrevious falls back to.
            if(addToBackStack){
                entries.put(containerId, fragmentTag);
            } else {
                rootTags.put(containerId, fragmentTag);
            }

            transaction.replace(containerId, fragment, fragmentTag);
        }

        // The same transitionName names both the navigation entry and the FragmentManager entry,
        // which lets popBackStack(String) find the level in one and pop it by name in the other.
        if(addToBackStack) {
            navigationStackTags.push(new BackStackEntry(entries, transitionName));
            transaction.addToBackStack(transitionName);
        }

        // commitAllowingStateLoss does not throw when the state has already been saved, which can
        // happen because this runs from an animation end callback.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns null when the stack is empty or the top entry has no fragment in containerId;
     * rootTags are not consulted.
     */
    public String getTopFragmentTag(int containerId){
        if(navigationStackTags.size() == 0){
            return null;
        }
        return navigationStackTags.peek().tags.get(containerId);
    }

    private Map<Integer, String> getTopFragments(){
        return getFragmentsAt(navigationStackTags.size() - 1);
    }

    /**
     * Out-of-range indexes, such as -1 on an empty stack or when popping the only entry, yield an
     * empty map so callers can iterate without checks.
     */
    private Map<Integer, String> getFragmentsAt(int index){
        if(index >= 0 && index <= navigationStackTags.size() - 1){
            return navigationStackTags.get(index).tags;
        }else {
            return new HashMap<>();
        }
    }

    /**
     * Walks down from index to 0 and returns the first tag recorded for containerId, falling back
     * to rootTags; an index of -1 goes straight to rootTags. Example: entries [{1:a}, {2:b}] with
     * index 1 and container 1 skips the second entry and returns a.
     */
    private String getPrevious(int index, int containerId){
        String tag;
        for (int i = index; i >= 0 ; i--) {
            tag = navigationStackTags.get(i).tags.get(containerId);
            if(tag != null)
                return tag;
        }

        return rootTags.get(containerId);
    }

    /**
     * Every tag looked up here must belong to an Ng42Fragment, because the result is cast.
     */
    public Ng42Fragment getFragmentByTag(String tag){
        return (Ng42Fragment) fragmentManager.findFragmentByTag(tag);
    }

    public Fragment findFragmentById(int id){ return fragmentManager.findFragmentById(id); }

    public void showKeyboard(View selectedView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Ng42Fragment.showKeyboard() passes null; then the focused view gets the keyboard.
        View view = selectedView != null ? selectedView : getCurrentFocus();
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Does nothing when no view has focus, since the window token is taken from the focused view.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected boolean isKeyboardOpened(){
        return isKeyboardOpened;
    }

    protected void registerForKeyboardEvents(KeyboardListener listener){
        keyboardListeners.add(listener);
    }

    protected void unregisterFromKeyboardEvents(KeyboardListener listener){
        keyboardListeners.remove(listener);
    }

    /**
     * Each listener is told the current state, so this must run after isKeyboardOpened has been
     * updated.
     */
    private void notifyKeyboardListeners(){
        if(keyboardListeners.size() > 0){
            for (KeyboardListener listener : keyboardListeners) {
                if(isKeyboardOpened){
                    listener.onOpen();
                }else {
                    listener.onClose();
                }
            }
        }
    }

    /**
     * Infers keyboard visibility from how much of the root view's height lies below the visible
     * display frame. Example: height 2000 with frame bottom 1200 gives 800, above the 300
     * threshold, so open; frame bottom 1950 gives 50, so closed.
     */
    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getRootView().getHeight();

            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                // keyboard is opened
                if (!isKeyboardOpened) {
                    // Callbacks fire only when the state flips, not on every layout pass.
                    isKeyboardOpened = true;
                    onKeyboardOpen();
                    notifyKeyboardListeners();
                }
            } else {
                // keyboard is closed
                if (isKeyboardOpened) {
                    isKeyboardOpened = false;
                    onKeyboardClose();
                    notifyKeyboardListeners();
                }
            }
        }
    };

    /**
     * Hooks for subclasses, called before the registered listeners on each detected change.
     */
    protected void onKeyboardOpen(){}

    protected void onKeyboardClose(){}

    /**
     * Serializable so the stack can be stored in the instance-state bundle; tags maps container id
     * to fragment tag for one level, and name is the transitionName given to addToBackStack, which
     * may be null.
     */
    private static class BackStackEntry implements Serializable {
        private final Map<Integer, String> tags;
        final String name;

        BackStackEntry(Map<Integer, String> tags, String name) {
            this.tags = tags;
            this.name = name;
        }
    }

    /**
     * Pairs an incoming fragment with its optional transition; a null transition makes
     * pushInternal use empty animators.
     */
    public static class FragmentHolder {
        public final Ng42Fragment fragment;
        public final FragmentTransition transition;
        public FragmentHolder(Ng42Fragment fragment, FragmentTransition transitions){
            this.fragment = fragment;
            this.transition = transitions;
        }
    }

    /**
     * Implemented by callers of registerForKeyboardEvents; called only when the detected keyboard
     * state changes.
     */
    public interface KeyboardListener {

        void onClose();

        void onOpen();
    }
}
