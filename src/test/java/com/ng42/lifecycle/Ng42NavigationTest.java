package com.ng42.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ng42.communication.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * An Ng42Activity pushes, pops, pops to a named entry and handles back; each fragment renders
 * its data only once its RequestManager requests have finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Ng42NavigationTest {

    static final List<FakeRequestManager> managers = new ArrayList<>();

    /** Answers nothing by itself: the test finishes each request. */
    static class FakeRequestManager extends RequestManager<String> {
        final List<String> running = new ArrayList<>();

        @Override protected void cancelAllRequestsImpl() { running.clear(); }

        @Override protected void requestImpl(String requestId, String request, Object extra, Listener listener) {
            running.add(requestId);
        }

        @Override protected void retryImpl(String requestId, Pair<String, Object> requestData, Listener listener) {}

        void finishAll() {
            for (String id : new ArrayList<>(running)) {
                running.remove(id);
                notifyOnSuccess(id, "data of " + id, null, null);
            }
        }
    }

    public static class HostActivity extends Ng42Activity {}

    public static class PageFragment extends Ng42Fragment {
        int renders;

        @Override public View createNg42View(LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            return new TextView(inflater.getContext());
        }

        @Override public AppModule getAppModule() {
            return new AppModule() {
                @Override public RequestManager createRequestManager(Ng42Fragment fragment) {
                    FakeRequestManager manager = new FakeRequestManager();
                    managers.add(manager);
                    return manager;
                }
            };
        }

        @Override protected void loadFragmentData() { doRequest("page", "GET"); }

        @Override protected void renderData() { renders++; }
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Lets the views draw, then answers every open request. */
    private static void finishRequests() {
        idle();
        for (FakeRequestManager manager : new ArrayList<>(managers)) manager.finishAll();
        idle();
    }

    private PageFragment push(HostActivity activity, String name) {
        PageFragment fragment = new PageFragment();
        activity.pushFragment(fragment, null, android.R.id.content, true, false, name);
        idle();
        return fragment;
    }

    @Test
    public void pushPopPopToAndBack() {
        managers.clear();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

        PageFragment a = push(activity, "a");
        assertEquals(0, a.renders);                 // its request is still running
        finishRequests();
        assertEquals(1, a.renders);
        assertEquals(Ng42Fragment.FragmentState.DID_APPEAR, a.getState());

        PageFragment b = push(activity, "b");
        finishRequests();
        assertEquals(1, b.renders);
        assertEquals(2, activity.getBackStackEntryCount());

        activity.onBackPressed();                   // pops b, a loads again
        finishRequests();
        assertEquals(1, activity.getBackStackEntryCount());
        assertSame(a, activity.findFragmentById(android.R.id.content));
        assertEquals(2, a.renders);

        push(activity, "c");
        finishRequests();
        push(activity, "d");
        finishRequests();
        assertEquals(3, activity.getBackStackEntryCount());

        assertTrue(activity.popBackStack("a"));
        finishRequests();
        assertEquals(1, activity.getBackStackEntryCount());
        assertSame(a, activity.findFragmentById(android.R.id.content));
        assertEquals(3, a.renders);

        activity.onBackPressed();                   // the bottom entry is never popped
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popInclusiveRevealsTheEntryBelowTheNamedOne() {
        managers.clear();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        push(activity, "a");
        finishRequests();
        PageFragment b = push(activity, "b");
        finishRequests();
        push(activity, "c");
        finishRequests();
        push(activity, "d");
        finishRequests();

        activity.popBackStackInclusive("c");
        finishRequests();
        assertEquals(2, activity.getBackStackEntryCount());
        assertSame(b, activity.findFragmentById(android.R.id.content));
        assertEquals(2, b.renders);
    }

    @Test
    public void loadWithoutRequestsAnswersItsCallback() {
        PageFragment page = new PageFragment() {
            @Override protected void loadFragmentData() { }
        };
        final List<Object> answers = new ArrayList<>();
        page.loadFragmentData(new Ng42Fragment.DataLoadedCallback() {
            @Override public void onSuccess(java.util.Map<String, Object> data) { answers.add(data); }
            @Override public void onError() { answers.add("error"); }
        });
        assertEquals(1, answers.size());
    }
}
