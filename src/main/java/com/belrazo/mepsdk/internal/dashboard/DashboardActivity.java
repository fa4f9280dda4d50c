/*
 * Hosts the dashboard fragment under a collapsing app bar styled with the organization's branding
 * colors and logo, and closes itself when a local "hide main window" broadcast arrives. In
 * onCreate it wires the views, loads or downloads the logo, and picks one of two header modes: a
 * header image behind a transparent status bar, or a plain branding-colored bar. In header-image
 * mode two asynchronous inputs meet in updateBackgroundLayout: the app bar's bottom edge, measured
 * by a one-shot layout listener, and the fragment's content offset, reported by a fragment
 * callback. Scroll changes then move the image and fade in the bar color. The close and meet-link
 * actions are handed to listeners held by the client delegate.
 */
package com.belrazo.mepsdk.internal.dashboard;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.GroupObject;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingAdaptionSizeTextView;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BitmapHelper;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.mepsdk.MEPClient;
import com.belrazo.mepsdk.MEPClientDelegateImpl;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.dashboard.DashboardFragment;
import com.belrazo.mepsdk.helper.MXDebugLogHelper;
import com.belrazo.mepsdk.helper.UpgradeDialogHelper;
import com.belrazo.mepsdk.profile.ProfileDetailsActivity;
import com.belrazo.mepsdk.util.MEPSchemeHelper;
import com.belrazo.mepsdk.util.MepAppUtil;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.util.Log;

import qiu.niorgai.StatusBarCompat;

public class DashboardActivity extends MXActivity implements View.OnClickListener, View.OnLongClickListener, AppBarLayout.OnOffsetChangedListener {

    private static final String logTag = "DashboardActivity";

    private Toolbar mToolbar;
    private AppBarLayout appBarLayout;
    private View expandLayout;

    private ImageView logoView;
    private ImageView expandLogoView;
    private BrandingAdaptionSizeTextView brandNameView;
    private ImageButton profileButton;
    private View statusSpaceView;

    private ImageView topBackgroundView;
    private NestedScrollView scrollView;

    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy, so only
     * broadcasts sent inside this app process can close the screen.
     */
    private BroadcastReceiver hideWindowReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.belrazo.ACTION_HIDE_MAIN_WINDOW".equals(action)) {
                Log.i(logTag, "onReceive: ACTION_HIDE_MAIN_WINDOW");
                finish();
            }
        }
    };

    /**
     * Height given to the header image: the larger of its width-scaled height and totalHeight.
     */
    private int backgroundHeight = 0;
    /**
     * Window y where the fragment's offset area ends, equal to appBarBottom plus fragmentOffset;
     * header-image mode only.
     */
    private int totalHeight = 0;
    /**
     * Window y of the app bar's bottom edge, filled in by layoutListener; zero until the first
     * layout pass.
     */
    private int appBarBottom = 0;
    /**
     * Set in onCreate when the dashboard_header drawable resolves; it switches on the transparent
     * status bar, the scroll listener and the fragment layout callback.
     */
    private boolean hasHeaderDrawable = false;
    /**
     * Content offset reported by the fragment; zero until its first layout callback.
     */
    private int fragmentOffset = 0;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // Finishing directly means a back press closes the screen instead of popping the fragment
        // transaction that onCreate adds to the back stack.
        finish();
    }

    /**
     * return an intent to start this Activity
     */
    public static Intent getStartIntent(Context context) {
        // Delegates with empty extras, so no "from_tag" is set and the fragment is built with its
        // install trace off.
        return getStartIntent(context, new Bundle());
    }

    /**
     * return an intent to start this Activity
     */
    public static Intent getStartIntent(Context context, String from_tag) {
        Bundle extras = new Bundle();
        // An empty or null tag is left out, which reads back as null in onCreate and never equals
        // "signup".
        if (!TextUtils.isEmpty(from_tag)) {
            extras.putString("from_tag", from_tag);
        }
        return getStartIntent(context, extras);
    }

    public static Intent getStartIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, DashboardActivity.class);
        // Starting an activity from a non-activity context such as the Application requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            Log.i(logTag, "onClick: close button tapped");
            // The cast assumes the client delegate is the MEPClientDelegateImpl; a tap does
            // nothing by itself when no close listener is set, and the activity stays open.
            final ActionListener<Void> listener = ((MEPClientDelegateImpl) MEPClient.getClientDelegate()).getCloseButtonListener();
            if (listener != null) {
                listener.onAction(view, null);
            }
        } else if (id == R.id.btn_profile) {
            Intent intent = ProfileDetailsActivity.getStartIntentForExternal(this, MyProfileInteractorImpl.getInstance().getCurrentUser());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is inflated, so a hide broadcast sent while the screen is
        // still being built also closes it.
        IntentFilter filter = new IntentFilter("com.belrazo.ACTION_HIDE_MAIN_WINDOW");
        LocalBroadcastManager.getInstance(this).registerReceiver(hideWindowReceiver, filter);
        UpgradeDialogHelper.getInstance().registerUpgradeBroadcast();

        super.setContentView(R.layout.wl_activity_dashboard_main);

        logoView = findViewById(R.id.iv_logo);
        brandNameView = findViewById(R.id.tv_brand_name);
        expandLayout = findViewById(R.id.layout_expand);
        View toolbarLayout = findViewById(R.id.include_toolbar_close);
        expandLogoView = findViewById(R.id.iv_logo_expand);
        GroupObject group = MEPCoreManager.getInstance().getGroupManager().getGroupObject();
        // Online-billing organizations get framed logo views (padding and background) in both the
        // toolbar and expanded header, and their brand name uses the branding color instead of the
        // foreground color.
        if (group != null && group.isOnlineBilling()) {
            styleLogoView(logoView, 8, 4);
            styleLogoView(expandLogoView, 16, 10);
            styleBrandNameView(brandNameView);
        } else {
            brandNameView.setTextColor(OrgBranding.getInstance().getNewBrandingFgColor());
        }

        StatusBarCompat.setStatusBarColor(this, OrgBranding.getInstance().getNewBrandingColor());

        appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(this);
        appBarLayout.setBackground(null);
        // First registration of the one-shot layoutListener; showLogoBitmap registers it again so
        // appBarBottom is measured afresh after the logo changes the bar's height.
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        loadMainLogo();

        // update brand name
        updateBrandName();

        CollapsingToolbarLayout collapsingBar = findViewById(R.id.collapsing_bar);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        ImageButton observerButton = findViewById(R.id.btn_back);
        observerButton.setColorFilter(OrgBranding.getInstance().getNewBrandingFgColor());
        observerButton.setVisibility(View.VISIBLE);
        observerButton.setOnClickListener(this);

        profileButton = findViewById(R.id.btn_profile);
        profileButton.setOnClickListener(this);
        profileButton.setOnLongClickListener(this);
        profileButton.setColorFilter(OrgBranding.getInstance().getNewBrandingFgColor());

        topBackgroundView = findViewById(R.id.iv_top_background);
        statusSpaceView = findViewById(R.id.status_space);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Keeps the system's forced dark mode from recoloring the branded logos.
            logoView.setForceDarkAllowed(false);
            expandLogoView.setForceDarkAllowed(false);
        }

        Drawable headerDrawable = null;
        // The header image is looked up only when the site name is disabled; getDrawable throws
        // NotFoundException when the resource is missing, which leaves hasHeaderDrawable false.
        if (!AndroidUtils.isSiteNameEnabled(this)) {
            try {
                headerDrawable = getResources().getDrawable(R.drawable.dashboard_header);
                hasHeaderDrawable = true;
            } catch (Resources.NotFoundException e) {
                hasHeaderDrawable = false;
            }

            if (hasHeaderDrawable) {
                try {
                    // On Android Q and later in dark mode a dashboard_header_dark variant replaces
                    // the header; if it is missing, the exception is swallowed and the light
                    // header stays.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        if (AndroidUtils.isDarkMode(this)) {
                            Drawable dark_drawable = getResources().getDrawable(R.drawable.dashboard_header_dark);
                            if (dark_drawable != null) {
                                headerDrawable = dark_drawable;
                            }
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    // do nothing
                }
            }
        }

        scrollView = findViewById(R.id.scrollView);
        // Header-image mode draws the image under a transparent status bar and updates it on every
        // scroll; otherwise the status spacer and app bar are filled with the solid branding
        // color.
        if (hasHeaderDrawable) {
            enableStatusBarTransparent();
            topBackgroundView.setImageDrawable(headerDrawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                topBackgroundView.setForceDarkAllowed(false);
            }

            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                    updateHeaderOnScroll();
                }
            });
        } else {
            statusSpaceView.setBackgroundColor(OrgBranding.getInstance().getNewBrandingColor());
            appBarLayout.setBackgroundColor(OrgBranding.getInstance().getNewBrandingColor());
        }

        Fragment f = getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
        // The fragment is created only on a fresh start, because after a configuration change the
        // fragment manager restores the existing one into layout_fragment.
        if (f == null) {
            boolean trace_install = false;
            Intent intent = getIntent();
            if (null != intent) {
                String tag = intent.getStringExtra("from_tag");
                // Install tracing is turned on only when the start intent carries from_tag
                // "signup".
                trace_install = "signup".equals(tag);
            }
            f = DashboardFragment.newInstance(trace_install, true);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment, f, DashboardFragment.TAG).addToBackStack(null).commit();
        }

        if (hasHeaderDrawable) {
            ((DashboardFragment) f).setOnScrollListener(new DashboardFragment.OnScrollListener() {
                @Override
                public void onLayoutChange(int scrollHeight) {
                    fragmentOffset = scrollHeight;
                    updateBackgroundLayout();
                }
            });
        }

        UpgradeDialogHelper.getInstance().checkShowUpgrade(this);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hideWindowReceiver);
        UpgradeDialogHelper.getInstance().unregisterUpgradeBroadcast();
        // Removes the listener added in onCreate so the app bar no longer calls back into a
        // destroyed activity.
        appBarLayout.removeOnOffsetChangedListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View view) {
        MXDebugLogHelper.sendLogs(this);
        // Returning false leaves the long press unconsumed, so when the finger lifts the normal
        // click also runs and the profile screen opens after the logs are sent.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handleMeetLink in the following onResume reads the newest
        // intent rather than the one that first started the activity.
        super.setIntent(intent);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int temp = Math.abs(verticalOffset);
        int scrollRange = appBarLayout.getTotalScrollRange();
        // A zero scroll range would divide by zero, so the logo keeps its current scale.
        if (scrollRange == 0) return;
        // Scale falls linearly from 1 when expanded to 0.5 when fully collapsed: with a range of
        // 200 and an offset of -100, scale = 1 - 100/200/2 = 0.75.
        float scale = 1 - temp / (float) scrollRange / 2;
        // Clamps anything at or below 0.5, including NaN, to 0.5.
        if (!(scale > 0.5)) scale = 0.5f;
        expandLogoView.setScaleX(scale);
        expandLogoView.setScaleY(scale);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleMeetLink(this);
    }

    private void loadMainLogo() {
        String path = Branding.getInstance().getColoredRectMainLogo();
        // With no cached logo path the logo is downloaded; online-billing organizations hide both
        // logo views until it arrives, so no empty frame shows in the meantime.
        if (TextUtils.isEmpty(path)) {
            GroupObject group = MEPCoreManager.getInstance().getGroupManager().getGroupObject();
            if (group != null && group.isOnlineBilling()) {
                if (expandLayout != null) {
                    expandLayout.setVisibility(View.GONE);
                }
                if (logoView != null) {
                    logoView.setVisibility(View.GONE);
                }
            }

            Branding.getInstance().downloadColoredRectMainLogo(new EntityBase.OnDownloadListener() {
                @Override
                public void onComplete(String api, String path) {
                    if (path != null) {
                        loadLogoFromPath(path);
                    }
                }

                @Override
                public void onError(String api, final int errorCode, final String errorMsg) {
                    Log.e(logTag, "downloadColoredRectMainLogo errorCode=" + errorCode + ",errorMessage=" + errorMsg);
                    // On download failure the brand name is shown instead, as text or, for online
                    // billing, as a rendered bitmap.
                    updateBrandName();
                }

                @Override
                public void onProgressUpdate(String api, long totalLength, long completedLength) {

                }
            });
        } else {
            loadLogoFromPath(path);
        }
    }

    private void updateBackgroundLayout() {
        // Runs only after both inputs have arrived, since layoutListener and the fragment callback
        // can fire in either order.
        if (appBarBottom == 0 || fragmentOffset == 0) {
            return;
        }

        totalHeight = appBarBottom + fragmentOffset;
        Drawable drawable = topBackgroundView.getDrawable();
        int scale_height = computeScaledHeight(drawable);

        // Example: appBarBottom 300 and fragmentOffset 500 give totalHeight 800; an image scaled
        // to 720 is stretched to 800 with margin 0, while one scaled to 1000 keeps 1000 with a top
        // margin of -200, so its bottom still lines up at 800.
        backgroundHeight = (scale_height > totalHeight) ? scale_height : totalHeight;

        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                backgroundHeight);
        ((RelativeLayout.LayoutParams) params).setMargins(0, totalHeight - backgroundHeight, 0, 0);
        topBackgroundView.setLayoutParams(params);
        topBackgroundView.invalidate();
    }

    private void updateBrandName() {
        GroupObject org = MEPCoreManager.getInstance().getGroupManager().getGroupObject();

        // The brand name appears only when the organization has no main rect logo; online billing
        // renders the name into a bitmap shown like a logo, and other organizations show it as
        // plain text with both logo views hidden.
        if (TextUtils.isEmpty(org.getMainColorRectLogo())) {
            if (org.isOnlineBilling()) {
                Bitmap bitmap = BitmapHelper.textToBitmap(174, OrgBranding.getInstance().getNewBrandingColor(), org.getBrandNameOrName());
                showLogoBitmap(bitmap);
            } else {
                if (expandLayout != null) {
                    expandLayout.setVisibility(View.GONE);
                }
                if (logoView != null) {
                    logoView.setVisibility(View.GONE);
                }
                brandNameView.setVisibility(View.VISIBLE);
                brandNameView.setText(org.getBrandNameOrName());
            }
        } else {
            brandNameView.setVisibility(View.GONE);
        }
    }

    public void enableStatusBarTransparent() {
        Window window = getWindow();
        View decorView = window.getDecorView();

        // The layout flags let content draw beneath the status bar, and the status spacer is then
        // sized to the status bar height so the toolbar is not covered.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (null != statusSpaceView) {
            statusSpaceView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UIDevice.getStatusBarHeight(this));
            statusSpaceView.setLayoutParams(params);
        }
    }

    private void showLogoBitmap(Bitmap originalBitmap) {
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // decodeFile returns null when the file cannot be decoded, and a null bitmap leaves the
        // views as they were.
        if (originalBitmap != null) {
            boolean wideLogo = isWideLogo(originalBitmap);
            GroupObject group = MEPCoreManager.getInstance().getGroupManager().getGroupObject();
            // Wide logos and every online-billing logo go in the expanded header, which
            // onOffsetChanged scales; other logos go in the compact toolbar view.
            if (wideLogo || group.isOnlineBilling()) {
                if (logoView != null) {
                    logoView.setVisibility(View.GONE);
                }
                expandLayout.setVisibility(View.VISIBLE);
                if (expandLogoView != null) {
                    expandLogoView.setImageBitmap(originalBitmap);
                }
            } else {
                if (logoView != null) {
                    logoView.setVisibility(View.VISIBLE);
                    logoView.setImageBitmap(originalBitmap);
                }

                if (expandLayout != null) {
                    expandLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void handleMeetLink(Context context) {
        // The meet-link listener is called only while the scheme helper reports the join link as
        // not yet processed and the current intent came from the splash page.
        if (!MEPSchemeHelper.getInstance().hasProcessedJoinMeet() && MepAppUtil.isFromSplashPage(getIntent())) {
            EventListener<Context> listener = ((MEPClientDelegateImpl) MEPClient.getClientDelegate()).getMeetLinkDetectedListener();
            if (listener != null) {
                listener.onEvent(this);
            }
        }
    }

    private void loadLogoFromPath(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        showLogoBitmap(bitmap);
    }

    private void styleLogoView(ImageView logoView, int widthDP, int heightDP) {
        // The sizes are in dp and converted to pixels; setCropToPadding keeps the image inside the
        // padding so the logo_view_bg frame stays visible around it.
        logoView.setCropToPadding(true);
        int widthPX = UIDevice.dip2px(this, widthDP);
        int heightPX = UIDevice.dip2px(this, heightDP);
        logoView.setPadding(widthPX, heightPX, widthPX, heightPX);
        logoView.setBackgroundResource(R.drawable.logo_view_bg);
        // With adjustViewBounds the view keeps the bitmap's aspect ratio within a 263 by 64 dp
        // box.
        logoView.setMaxWidth(UIDevice.dip2px(this, 263));
        logoView.setMaxHeight(UIDevice.dip2px(this, 64));
        logoView.setAdjustViewBounds(true);
    }

    private void styleBrandNameView(TextView brandNameView) {
        int widthPX = UIDevice.dip2px(this, 16);
        int heightPX = UIDevice.dip2px(this, 10);
        brandNameView.setPadding(widthPX, heightPX, widthPX, heightPX);
        brandNameView.setBackgroundResource(R.drawable.logo_view_bg);
        brandNameView.setTextColor(OrgBranding.getInstance().getNewBrandingColor());
    }

    // true when the logo's aspect ratio is closer to the wide target than to the old one
    private boolean isWideLogo(Bitmap bitmap) {
        // Example: a 300 by 100 bitmap has ratio 3.0, which is 0.40 from 2.6034484 but 5.18 from
        // 8.178572, so it counts as wide.
        float currentRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        float targetRatio = 2.6034484F;
        float oldTargetRatio = 8.178572F;
        return (Math.abs(currentRatio - targetRatio) < Math.abs(currentRatio - oldTargetRatio));
    }

    /**
     * Listens once per registration: it records the app bar's bottom in window coordinates,
     * removes itself and then recomputes the background.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            int[] locate = new int[2];
            appBarLayout.getLocationInWindow(locate);
            appBarBottom = locate[1] + appBarLayout.getHeight();

            appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            updateBackgroundLayout();
        }
    };

    private void updateHeaderOnScroll() {
        int offset = scrollView.getScrollY();
        // The header image moves up by exactly the scroll distance, as if scrolling with the
        // content.
        topBackgroundView.setTranslationY(-offset);

        // At or above the top (scrollY of 0 or less), the bar and status spacer drop their color
        // so the header image shows through.
        if (-offset >= 0) {
            appBarLayout.setBackground(null);
            statusSpaceView.setBackground(null);
            return;
        }

        appBarLayout.setBackgroundColor(OrgBranding.getInstance().getNewBrandingColor());
        // Alpha follows the share of the fragment offset scrolled: scrolling 50 of a 200 pixel
        // offset gives 25 percent, and round(0.25 * 255) = 64; anything past the offset is capped
        // at 100 percent, fully opaque.
        int percent = (int) (Math.abs((float) offset / (totalHeight - appBarBottom)) * 100);
        percent = percent > 100 ? 100 : percent;
        int zoom = Math.round(percent / 100f * 255);
        appBarLayout.getBackground().setAlpha(zoom);
        statusSpaceView.setBackgroundColor(OrgBranding.getInstance().getNewBrandingColor());
        statusSpaceView.getBackground().setAlpha(zoom);
    }

    private int computeScaledHeight(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        int screen_width = getResources().getDisplayMetrics().widthPixels;
        // Height the drawable would take when scaled to the full screen width while keeping its
        // aspect ratio: a 1080 by 720 image on a 1440 pixel wide screen gives 960.
        int scale_height = (int) ((float) screen_width * height / width);
        return scale_height;
    }
}
