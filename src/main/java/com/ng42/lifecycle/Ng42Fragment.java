/*
 * Base fragment that ties data loading, rendering and transition animations into one lifecycle.
 * Requests go through a request manager that is created on first use. Each result or error is
 * stored in dataMap or errorMap under its request id, and then tryRenderData, tryAppearAnimator
 * and tryNotifyCallback each act only once no requests are still running. The notifyWillAppear,
 * notifyDidAppear, notifyWillDisappear and notifyDidDisappear calls move the ordered FragmentState
 * forward and toggle a clickable overlay that blocks touches. Tearing down the view cancels
 * requests and animations, then reflectively nulls every View field.
 */
package com.ng42.lifecycle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ng42.ContextStateListener;
import com.ng42.animation.AnimationRunner;
import com.ng42.animation.AnimationsManager;
import com.ng42.animation.EmptyFragmentAnimator;
import com.ng42.animation.FragmentAnimator;
import com.ng42.animation.Interpolators;
import com.ng42.animation.SwipeFragmentAnimator;
import com.ng42.communication.NgError;
import com.ng42.communication.RequestManager;
import com.ng42.transition.SharedObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives request responses as RequestManager.Listener and routes user animations through
 * AnimationRunner, so both can be cancelled together in onDestroyView.
 */
public abstract class Ng42Fragment extends Fragment implements RequestManager.Listener,
        ContextStateListener, AnimationRunner {

    public static final String LOG_TAG = Ng42Fragment.class.getName();

    private FragmentAnimator fragmentAnimator;
    private AnimationsManager animationsManager;
    /**
     * Ended in notifyWillDisappear, and ended and cleared in onDestroyView; since end() runs the
     * animator's end listeners, those callbacks fire synchronously during teardown.
     */
    Animator appearAnimator;

    private RequestManager requestManager;
    private List<OnFragmentReadyListener> onFragmentReadyListeners;
    /**
     * Holds one entry per failed request id, even when the error is null. Any entry makes
     * tryNotifyCallback report onError, and any entry counts as finished for
     * hasDataLoadingFinished.
     */
    protected Map<String, Object> errorMap = new HashMap<>();
    /**
     * Holds one result per successful request id; renderData(Map) can replace it with a map
     * supplied by the caller.
     */
    protected Map<String, Object> dataMap = new HashMap<>();
    /**
     * One-shot callback, set by loadFragmentData(DataLoadedCallback) and cleared right after it is
     * notified.
     */
    private DataLoadedCallback callback;

    private static final String KEY_FRAGMENT_STATE = "fragment_state";

    /**
     * Saved in onSaveInstanceState and restored in onCreate; the appear logic compares it through
     * the enum's numeric state field.
     */
    private FragmentState state = FragmentState.UNKNOWN;

    /**
     * Stays UNKNOWN until an animator from onCreateAnimator starts. Both UNKNOWN and ENDED let the
     * appear signal through; STARTED holds it back.
     */
    private FragmentAnimatorState animatorState = FragmentAnimatorState.UNKNOWN;

    /**
     * Defaults to true and is reset to true in onDestroyView; a subclass can set it false to hold
     * back onReadyForAnimation.
     */
    private boolean isReadyForAnimation = true;

    private Runnable fragmentDidAppearListener;

    protected boolean isPopping;

    /**
     * Covers the content while visible and, being clickable, swallows touches; visibility is its
     * only on/off switch.
     */
    private FrameLayout overlay;
    private FrameLayout content;

    /**
     * Removes itself on the first pre-draw, so notifyFragmentReady fires once per created view. If
     * getView() is null it stays registered and retries on the next pass, and returning true
     * always lets the frame draw.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (getView() != null && getView().getViewTreeObserver() != null) {
                getView().getViewTreeObserver().removeOnPreDrawListener(this);
                notifyFragmentReady();
            }
            return true;
        }
    };

    public abstract View createNg42View(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract AppModule getAppModule();

    // region request method

    protected RequestManager createRequestManager() {
        // Registering this fragment as the response listener is what routes results into onSuccess
        // and onError below.
        RequestManager requestManager = getAppModule().createRequestManager(this);
        requestManager.setResponseListener(this);
        return requestManager;
    }

    @Override
    public void onSuccess(String requestId, Object result, Object data) {
        // The result is stored before onDataLoaded and renderData run, so both can already read it
        // with getData(requestId, ...).
        dataMap.put(requestId, result);
        onDataLoaded(requestId, data);
        tryRenderData();
        tryAppearAnimator();
        tryNotifyCallback();
    }

    @Override
    public void onError(String requestId, NgError error, Object result, Object data) {
        // Logs a null error as "NULL" for both text and code, then still stores the null, so
        // containsKey reports the id as finished.
        Log.d(LOG_TAG, "Error on fragment data loading: " + (error == null ? "NULL" :
                error.toString()) + " with code: " + (error != null ? error.getErrorCode() : "NULL"));
        errorMap.put(requestId, error);
        // The hook returns false by default, so processFailedRequest runs only when a subclass
        // opts in. The request object is always passed as null here.
        if (onDataLoadingFailure(requestId, null, error)) {
            processFailedRequest(requestId, result, data);
        }
        tryRenderData();
        tryAppearAnimator();
        tryNotifyCallback();
    }

    @Override
    public boolean isAlive() {
        // True only between onCreateView and onDestroyView while attached, added and not being
        // removed; every condition must hold.
        return !isRemoving() && getActivity() != null && !isDetached() && isAdded() && getView() != null;
    }

    public boolean isPopping() {
        return isPopping;
    }

    protected void onDataLoaded(String requestId, Object data) {

    }

    /**
     * override this method to do your synchronize work of data if data loading failure
     *
     * @param taskId        : key of the request made via {@link
     *                      com.ng42.communication.RequestManager#request(String, Object, Object)}
     * @param requestObject : object of request
     * @param error         : NgError of this request
     * @return : true if continue process failing request else otherwise
     */
    protected boolean onDataLoadingFailure(String taskId, Object requestObject, NgError error) {
        return false;
    }

    protected void processFailedRequest(String taskId, Object result, Object data) {

    }

    protected void showProgress() {

    }

    protected void hideProgress() {

    }

    // endregion

    @Override
    public void startAnimation(Animator animator) {
        // Animations go through the shared manager so that onDestroyView can cancel them all at
        // once.
        getAnimationsManager().startAnimation(animator);
    }

    @Override
    public void startAnimation(ViewPropertyAnimator animator, Animator.AnimatorListener listener) {
        getAnimationsManager().startAnimation(animator, listener);
    }

    /**
     * get animations manager for the fragment
     *
     * @return AnimationsManager
     */
    private AnimationsManager getAnimationsManager() {
        // Created lazily; onDestroyView cancels animations only if the manager was ever created.
        if (animationsManager == null) {
            animationsManager = new AnimationsManager();
        }
        return animationsManager;
    }

    // region life cycle methods

    protected RequestManager getRequestManager() {
        // Lazily rebuilt: onDestroyView cancels and nulls the manager, so the next call after view
        // recreation gets a fresh one.
        if (requestManager == null) {
            requestManager = createRequestManager();
        }
        return requestManager;
    }

    /**
     * This method only use when need indicate if keyboard open or not.
     */
    protected boolean isKeyboardOpen() {
        FragmentActivity activity = getActivity();

        // Returns false when there is no activity or when the host is not an Ng42Activity.
        return activity != null && activity instanceof Ng42Activity &&
                ((Ng42Activity) activity).isKeyboardOpened();
    }

    protected void onKeyboardOpen() {

    }

    protected void onKeyboardClose() {

    }

    /**
     * Registered only between onResume and onPause, so only a resumed fragment receives keyboard
     * callbacks.
     */
    private Ng42Activity.KeyboardListener keyboardListener = new Ng42Activity.KeyboardListener() {
        @Override
        public void onOpen() {
            onKeyboardOpen();
        }

        @Override
        public void onClose() {
            onKeyboardClose();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments are parsed here and again in loadFragmentDataInternal, so overrides of
            // parseArguments must tolerate being called repeatedly.
            parseArguments(arguments);
        }

        // Restores only when the key exists; otherwise state keeps its UNKNOWN default.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_FRAGMENT_STATE)) {
            state = (FragmentState) savedInstanceState.getSerializable(KEY_FRAGMENT_STATE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_FRAGMENT_STATE, state);
    }

    protected void parseArguments(Bundle arguments) {

    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // Paired with the unregister in onPause; registering elsewhere would risk duplicate or
        // leaked listeners.
        if (activity != null && activity instanceof Ng42Activity) {
            ((Ng42Activity) activity).registerForKeyboardEvents(keyboardListener);
        }
    }

    @Override
    public void onPause() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof Ng42Activity) {
            ((Ng42Activity) activity).unregisterFromKeyboardEvents(keyboardListener);
        }
        super.onPause();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps the subclass view in a fixed layout with content and overlay layers. The overlay
        // starts GONE, so clicks pass through until notifyWillAppear shows it.
        View view = inflater.inflate(R.layout.ng42fragment, container, false);
        content = view.findViewById(R.id.content);
        overlay = view.findViewById(R.id.overlay);
        overlay.setClickable(true);
        overlay.setVisibility(View.GONE);

        // content is passed as parent for layout params only. createNg42View should return an
        // unattached view, because addView throws if the child already has a parent.
        View userView = createNg42View(inflater, content, savedInstanceState);
        content.addView(userView);

        return view;
    }

    protected FrameLayout getContentView(){
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewTreeObserver treeObserver = view.getViewTreeObserver();
        // Removing before adding keeps the listener registered once even if this runs twice on the
        // same observer.
        treeObserver.removeOnPreDrawListener(preDrawListener);
        treeObserver.addOnPreDrawListener(preDrawListener);
    }

    protected void addOnFragmentReadyListener(OnFragmentReadyListener l) {
        if (onFragmentReadyListeners == null) {
            // A copy-on-write list lets listeners add or remove themselves while being notified
            // without a ConcurrentModificationException.
            onFragmentReadyListeners = new CopyOnWriteArrayList<>();
        }
        onFragmentReadyListeners.add(l);
    }

    protected void removeOnFragmentReadyListener(OnFragmentReadyListener l) {
        if (onFragmentReadyListeners != null) {
            onFragmentReadyListeners.remove(l);
        }
    }

    private void clearListeners() {
        if (onFragmentReadyListeners != null) {
            onFragmentReadyListeners.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown order: reset readiness, drop ready listeners, end the appear animator, reset
        // state, cancel requests, drop the manager, cancel animations, then null view fields
        // before the framework detaches the view.
        isReadyForAnimation = true;
        // clear non-cancelable animation call backs
        if (onFragmentReadyListeners != null) {
            onFragmentReadyListeners.clear();
        }
        // cancel all pending animators
        if (appearAnimator != null) {
            appearAnimator.end();
            appearAnimator = null;
        }
        // reset the states
        setState(FragmentState.UNKNOWN);
        // cancel the pending requests
        getRequestManager().cancelAllRequests();
        // set the request manager to null to create a new one
        // when the fragment view re-created
        requestManager = null;
        // cancel the pending user animations
        if (animationsManager != null) {
            animationsManager.cancelAllAnimations();
        }
        // cleanupViews also nulls overlay and content, so setClickEnabled becomes a no-op until
        // the view is recreated.
        cleanupViews();
        super.onDestroyView();
    }

    // endregion

    //region Transition methods

    public SharedObject getSharedObject() {
        // Returns null when there are no arguments or no value under the key; a value of another
        // type throws ClassCastException on the cast.
        if (getArguments() != null) {
            return (SharedObject) getArguments().getSerializable(SharedObject.SHARED_OBJECT_KEY);
        }
        return null;
    }

    public void setSharedObject(SharedObject sharedObject) {
        if (getArguments() == null) {
            // Creates an argument bundle on demand so the shared object can be stored even if none
            // was supplied.
            setArguments(new Bundle());
        }
        getArguments().putSerializable(SharedObject.SHARED_OBJECT_KEY, sharedObject);
    }

    // endregion

    //region animation method

    @Override
    public final Animator onCreateAnimator(int transit, boolean enter, int animator) {
        // create the fragment animator depending on the type of the animator
        fragmentAnimator = createAnimator(enter, animator);
        // A null from createAnimator means the id was not recognized, so the framework's default
        // animator is used instead.
        if (fragmentAnimator != null) {
            // add a listener to know when the animator started or finished
            fragmentAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // set the animator state to started
                    setAnimatorState(FragmentAnimatorState.FRAGMENT_ANIMATOR_STARTED);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Exit and enter both end in ENDED; re-running tryAppearAnimator here releases
                    // an appear signal that was held back while the transition animator ran.
                    super.onAnimationEnd(animation);
                    // set the animator state to finished
                    if (enter) {
                        setAnimatorState(FragmentAnimatorState.FRAGMENT_ANIMATOR_ENDED);
                    } else {
                        setAnimatorState(FragmentAnimatorState.FRAGMENT_ANIMATOR_ENDED);
                    }
                    // check whether the fragment is now ready for the appear animation
                    tryAppearAnimator();
                }
            });
            return fragmentAnimator;
        } else {
            return super.onCreateAnimator(transit, enter, animator);
        }
    }

    /**
     * create a specific fragment animator in according to the animator object passed
     *
     * @param enter    - whether its enter or exit of the fragment
     * @param animator - the animator object that used to create the animator
     * @return - the decorated animator
     */
    protected FragmentAnimator createAnimator(boolean enter, int animator) {
        // Resource ids serve only as keys here. Each recognized id builds an animator around the
        // current view with a start and end value pair; for example, from_left goes -1 to 0 and
        // to_left goes 0 to -1. Any other id yields null.
        if (animator == R.animator.empty) {
            return new EmptyFragmentAnimator();
        } else if (animator == R.animator.fake_swipe_from_left) {
            return new SwipeFragmentAnimator(getView(), -1f, 0f);
        } else if (animator == R.animator.fake_swipe_from_right) {
            return new SwipeFragmentAnimator(getView(), 1f, 0);
        } else if (animator == R.animator.fake_swipe_to_left) {
            return new SwipeFragmentAnimator(getView(), 0f, -1f);
        } else if (animator == R.animator.fake_swipe_to_right) {
            return new SwipeFragmentAnimator(getView(), 0f, 1f);
        } else if (animator == R.animator.fake_swipe_from_bottom) {
            // Among these cases, only from_bottom gets a start delay, equal to
            // SwipeFragmentAnimator.DURATION.
            return new SwipeFragmentAnimator(getView(),
                    1f, 0f, false, Interpolators.EASE_IN_OUT)
                    .withStartDelay(SwipeFragmentAnimator.DURATION);
        } else if (animator == R.animator.fake_swipe_to_bottom) {
            return new SwipeFragmentAnimator(getView(), 0f, 1f, false,
                    Interpolators.EASE_IN_OUT);
        } else if (animator == R.animator.fake_swipe_to_top) {
            return new SwipeFragmentAnimator(getView(), 0f, -1f, false,
                    Interpolators.EASE_IN_OUT);
        } else {
            return null;
        }
    }

    /**
     * You can override this method to provide a custom appear animation
     *
     * @param transitionExtras: transition extras
     * @return appearAnimator if not null
     */
    protected Animator getAppearAnimator(AnimationExtras transitionExtras) {
        // Returning null means no custom appear animator is supplied.
        return null;
    }

    /**
     * You can override this method to provide a custom disappear animation
     *
     * @param transitionExtras: transition extras
     * @return disappearAnimator if not null
     */
    protected Animator getDisappearAnimator(AnimationExtras transitionExtras) {
        return null;
    }

    // endregion

    // region fragment form handling

    public <T> void doRequest(String id, T data) {
        // Same as the three-argument form with a null result placeholder.
        doRequest(id, data, null);
    }

    public <T> void doRequest(String id, T data, Object result) {
        // The id becomes the key under which the response later lands in dataMap or errorMap.
        getRequestManager().request(id, data, result);
    }

    public <T> void doRequest(T data, RequestManager.Listener listener) {
        // Passes the given listener to the manager instead of a request id.
        getRequestManager().request(data, listener);
    }

    public <T> void doRequestFail(T data, RequestManager.Listener listener) {
        getRequestManager().requestFailure(data, listener);
    }

    // endregion

    //region fragment updates

    protected final void notifyWillAppear(AnimationExtras transitionExtras) {
        // State is set first because notifyShowProgress and tryRenderData both test it. The
        // overlay then blocks clicks until notifyDidAppear; if no requests are running, data
        // renders immediately.
        setState(FragmentState.WILL_APPEAR);
        viewWillAppear(transitionExtras);
        notifyShowProgress();
        // Disable click
        setClickEnabled(false);
        tryRenderData();
        tryAppearAnimator();
    }

    protected void viewWillAppear(AnimationExtras transitionExtras) {
    }

    protected void viewDidAppear() {
        // Progress reappears if requests are still in flight when the fragment becomes fully
        // visible.
        if (getRequestManager().hasRunningRequests()) {
            showProgress();
        }
    }

    final void notifyDidAppear() {
        setState(FragmentState.DID_APPEAR);
        // Enable click
        setClickEnabled(true);
        viewDidAppear();
        // The field is cleared before running, so the listener fires once and may install a new
        // listener from inside run().
        Runnable listener = fragmentDidAppearListener;
        if (listener != null) {
            fragmentDidAppearListener = null;
            listener.run();
        }
    }

    public void setFragmentDidAppearListener(Runnable fragmentDidAppearListener) {
        this.fragmentDidAppearListener = fragmentDidAppearListener;
    }

    final void notifyWillDisappear(AnimationExtras transitionExtras) {
        setState(FragmentState.WILL_DISAPPEAR);
        // Ends any appear animation, then drops ready listeners and cancels pending requests for
        // the leaving fragment.
        if (appearAnimator != null) {
            appearAnimator.end();
        }
        viewWillDisappear(transitionExtras);
        // Disable click
        setClickEnabled(false);
        clearListeners();
        getRequestManager().cancelAllRequests();
    }

    protected void viewWillDisappear(AnimationExtras transitionExtras) {
    }

    final void notifyDidDisappear() {
        setState(FragmentState.DID_DISAPPEAR);
        viewDidDisappear();
    }

    protected void viewDidDisappear() {
    }

    final void notifyShowProgress() {
        // Requires state.state >= 1. For example, UNKNOWN (0) shows no progress, while WILL_APPEAR
        // (1) through DID_DISAPPEAR (5) all qualify.
        if (getRequestManager().hasRunningRequests() && state.state >= FragmentState.WILL_APPEAR.state) {
            showProgress();
        }
    }

    protected boolean isReadyForAnimation() {
        return isReadyForAnimation;
    }

    protected void setReadyForAnimation(boolean readyForAnimation) {
        // Re-checking right away means setting true can fire onReadyForAnimation within this call.
        isReadyForAnimation = readyForAnimation;
        tryAppearAnimator();
    }

    private void tryRenderData() {
        // Renders only in exactly WILL_APPEAR. A response arriving at DID_APPEAR (3) stores its
        // data but does not render through this path.
        if (!getRequestManager().hasRunningRequests() && state == FragmentState.WILL_APPEAR) {
            renderData();
            hideProgress();
        }
    }

    protected void tryAppearAnimator() {
        // State is not advanced here, so every qualifying call notifies the ready listeners again.
        // For example, a WILL_APPEAR fragment with a STARTED animator waits for onAnimationEnd to
        // call this again.
        if (!getRequestManager().hasRunningRequests()) {
            /**
             * Only start the appear transition animation if this condition is true
             */
            if (isReadyForAnimation && state.state >= FragmentState.WILL_APPEAR.state &&
                    (animatorState == FragmentAnimatorState.FRAGMENT_ANIMATOR_ENDED || animatorState == FragmentAnimatorState.UNKNOWN)) {
                notifyFragmentReadyForAnimation();
            }
        }
    }

    private void tryNotifyCallback() {
        // One failure among several requests makes the whole load report onError. The callback is
        // then cleared so it fires once.
        if (callback != null && !getRequestManager().hasRunningRequests()) {
            if (errorMap.isEmpty()) {
                callback.onSuccess(dataMap);
            } else {
                callback.onError();
            }
            callback = null;
        }
    }

    // endregion

    // region load && render data

    protected void renderData() {

    }

    /**
     * Re-parses arguments so the subclass loads with their current values.
     */
    void loadFragmentDataInternal() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            parseArguments(arguments);
        }
        loadFragmentData();
    }

    protected void loadFragmentData() {

    }

    public void loadFragmentData(DataLoadedCallback callback) {
        // Clear error
        errorMap.clear();
        this.callback = callback;
        setState(FragmentState.UNKNOWN);
        loadFragmentData();
        // Covers loads that start no requests: the callback then fires at once with the existing
        // dataMap.
        tryNotifyCallback();
    }

    public void renderData(Map<String, Object> dataMap) {
        // Adopts the caller's map directly and marks DID_APPEAR without going through
        // notifyDidAppear, so the overlay and did-appear listener are untouched.
        this.dataMap = dataMap;
        renderData();
        setState(FragmentState.DID_APPEAR);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(String taskId, Class<T> clazz) {
        // clazz only drives type inference; the cast is unchecked, so a wrong type fails where the
        // caller uses the value. Returns null for an unknown id.
        return (T) dataMap.get(taskId);
    }

    protected boolean hasDataLoadingFinished(String... taskIds) {
        // An id counts as finished if it appears in either map; with no ids passed the result is
        // true.
        for (String taskId : taskIds) {
            if (!(dataMap.containsKey(taskId) || errorMap.containsKey(taskId))) {
                return false;
            }
        }
        return true;
    }

    public <T> List<T> getDataList(String taskId, Class<T> clazz) {
        // Unchecked like getData, and the element type is never checked.
        return (List<T>) dataMap.get(taskId);
    }

    protected void clearData(String taskId) {
        // Removing from both maps makes hasDataLoadingFinished report this id unfinished again.
        dataMap.remove(taskId);
        errorMap.remove(taskId);
    }

    // endregion

    // region setup the views of the fragment
    /**
     * Enables or disables the click event for the root view
     */
    protected void setClickEnabled(boolean enabled) {
        // Visible means clicks are blocked. Does nothing before onCreateView or after cleanupViews
        // has nulled the overlay.
        if (overlay != null) {
            overlay.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Enables or disables the click event for a view.
     * If the view is a ViewGroup, do the same for his children
     */
    private void setClickEnabled(View v, boolean enabled) {
        // Recursively sets clickable on the view and every descendant of a ViewGroup.
        v.setClickable(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setClickEnabled(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    // endregion

    // region setup the animator of the fragment

    protected interface OnFragmentReadyListener {
        /**
         * Called on every tryAppearAnimator pass that meets all its conditions.
         */
        void onReadyForAnimation();

        /**
         * Called once per created view, on its first pre-draw.
         */
        void onFragmentReady();
    }

    private void notifyFragmentReadyForAnimation() {
        // return if the listeners array is null
        if (onFragmentReadyListeners == null) {
            return;
        }
        // start to iterate through the callbacks and call onReadyForAnimation
        for (OnFragmentReadyListener callback : onFragmentReadyListeners) {
            callback.onReadyForAnimation();
        }
    }

    private void notifyFragmentReady() {
        // notify the fragment animator
        if (fragmentAnimator != null) {
            fragmentAnimator.onFragmentReady();
        }
        // return if the listeners array is null
        if (onFragmentReadyListeners == null) {
            return;
        }
        // start to iterate through the callbacks and call onFragmentReady
        for (OnFragmentReadyListener callback : onFragmentReadyListeners) {
            callback.onFragmentReady();
        }
    }

    // endregion

    // region setup the utilities

    /**
     * This method nullifies the view elements that are stored in member variables.
     */
    protected void cleanupViews() {
        // Walks from the runtime class up to, but not including, Fragment, so Ng42Fragment's own
        // overlay and content are cleared too. Only fields whose current value is a View are
        // nulled; collections of views are left alone.
        Class clazz = this.getClass();
        while (clazz != null && !clazz.equals(Fragment.class)) {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                boolean isAccessible = field.isAccessible();
                try {
                    field.setAccessible(true);
                    if (field.get(this) instanceof View) {
                        field.set(this, null);
                    }
                } catch (IllegalAccessException e) {
                } finally {
                    field.setAccessible(isAccessible);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    protected FragmentState getState() {
        return state;
    }

    /**
     * No transition is validated; any state may follow any other.
     */
    void setState(FragmentState state) {
        this.state = state;
    }

    void setAnimatorState(FragmentAnimatorState animatorState) {
        this.animatorState = animatorState;
    }
    // endregion

    protected void showKeyboard() {
        showKeyboard(null);
    }

    protected void showKeyboard(View v) {
        // Does nothing when not added; a host that is not an Ng42Activity throws
        // ClassCastException on the cast.
        if (!isAdded()) {
            return;
        }

        ((Ng42Activity) getActivity()).showKeyboard(v);
    }

    protected void hideKeyboard() {
        if (!isAdded()) {
            return;
        }

        ((Ng42Activity) getActivity()).hideKeyboard();
    }

    public String getFragmentTag() {
        // Example: a class named Home with hash 42 gets the tag "Home42".
        return getClass().getSimpleName() + hashCode();
    }

    public static boolean isTagOfFragment(Class clazz, String tag) {
        if (tag == null)
            return false;
        // Matches by prefix only, so a tag from a class whose simple name starts with another
        // class's name also matches that class.
        return tag.startsWith(clazz.getSimpleName());
    }

    public interface DataLoadedCallback {
        void onSuccess(Map<String, Object> data);

        void onError();
    }

    /**
     * The numeric values give the order used in the >= comparisons, so new states must keep that
     * order.
     */
    protected enum FragmentState {
        UNKNOWN(0),
        WILL_APPEAR(1),
        APPEAR_ANIMATION_REQUESTED(2),
        DID_APPEAR(3),
        WILL_DISAPPEAR(4),
        DID_DISAPPEAR(5);

        public int state;

        FragmentState(int state) {
            this.state = state;
        }
    }

    protected enum FragmentAnimatorState {
        UNKNOWN,
        FRAGMENT_ANIMATOR_STARTED,
        FRAGMENT_ANIMATOR_ENDED
    }
}
