/*
 * Full-screen ringing screen for an incoming meet, shown over the lock screen. It unwraps the meet
 * from the intent's "UserBinderVO" extra, records it with RingManager and hands it to a
 * MeetRingPresenter that calls back through MeetRingView. A UC meet with at most two members is
 * shown as a person-to-person call (owner avatar, name and subtitle); any other meet is shown with
 * the meet avatar, status and name. Ringtone and vibration run only between onResume and onPause,
 * a screen-off broadcast ends the ring, and onDestroy clears the shared ring state and
 * notifications. Accepting goes first to any registered ring controller or join listener, and
 * otherwise requests permissions and either joins an audio call (UC) or asks the presenter to
 * check the join.
 */
package com.belrazo.binder.ui.meet.ring;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.meetroom.AnonymousWaitingRoomFragment;
import com.belrazo.binder.ui.notification.MEPNotificationHelper;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserAvatarUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.util.permission.PermissionHelper;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.common.framework.R;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.mepsdk.util.MEPUIUtil;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.impl.MeetRingControllerImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk2.meet.CallSession;
import com.belrazo.util.Log;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.parceler.Parcels;

/**
 * Implements MeetRingView so the presenter can close the screen, open the meet or waiting room and
 * report that the meet ended; the same instance handles both button clicks.
 */
public class MeetRingActivity extends MXActivity implements MeetRingView, View.OnClickListener {
    private static final String TAG = MeetRingActivity.class.getSimpleName();

    /**
     * When the start intent carries true, onCreate and onNewIntent run acceptCall right after the
     * views are set up. This takes the same path as tapping accept, except that handleRingingMeet
     * is not called.
     */
    public static final String EXTRA_AUTO_ACCEPT = "auto_accept";

    private MXAvatarImageView avatarView;
    private ImageView meetAvatarView;
    private Space spacer;
    private TextView callerNameView;
    private TextView callerSubtitleView;
    private TextView statusView;
    private FancyButton declineButton;
    private FancyButton acceptButton;
    private TextView declineLabelView;

    /**
     * Created per ring with MediaPlayer.create, which returns null if the resource can't be
     * opened, so every use checks for null.
     */
    private MediaPlayer ringtonePlayer;
    private Vibrator vibrator;

    private UserBinder userBinder;
    /**
     * Set true whenever a ring starts, in onCreate and onNewIntent, and false in this class's
     * finish.
     */
    private boolean ringing = true;

    private MeetRingPresenter presenter;

    /**
     * The target activity class comes from Navigator.getActivity(5). FLAG_ACTIVITY_NEW_TASK is
     * added only for a non-Activity context, because Android refuses to start an activity from
     * such a context without it.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, Navigator.getActivity(5));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Read-only check that a ring can be accepted right now, without requesting anything. It
     * returns false if the meet has ended, another meet is live, the user is not ONLINE, a needed
     * permission is not already granted, or for a UC meet the phone is in use. The permission set
     * matches acceptCall: RECORD_AUDIO when auto-join VOIP is on or the meet is UC, and CAMERA
     * when auto-start video is on.
     */
    public static boolean canAccept(UserBinder meet) {
        if (meet.isMeetEnded()) {
            return false;
        }

        if (LiveMeetManager.isMeetInProgress()) {
            return false;
        }

        if (SdkFactory.getBinderSdk().getUserState() != MxBinderSdk.UserState.ONLINE) {
            return false;
        }

        Context context = ApplicationDelegate.getContext();
        List<String> permissions = new ArrayList<>();
        if(MXUIFeatureConfig.hasAutoJoinVOIP() || meet.isUCMeet()){
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if(MXUIFeatureConfig.hasAutoStartVideo()){
            permissions.add(Manifest.permission.CAMERA);
        }
        if (!PermissionHelper.hasPermissions(context, permissions.toArray(new String[0]))) {
            return false;
        }

        if (meet.isUCMeet() && AndroidUtils.isPhoneInUse(ApplicationDelegate.getContext())) {
            return false;
        }

        return true;
    }


    /**
     * Joins a UC meet as an audio call. A non-null result from checkMeetPreconditions blocks the
     * join, and so does a null userBinder. On success the CallSession is stored in
     * MXAudioCallManager before navigating to the audio call screen. Errors are only logged.
     */
    private void joinAudioCall2() {
        if (LiveMeetManager.getInst().checkMeetPreconditions(null) != null) {
            return;
        }

        if (null != userBinder) {
            final Meet meet = new MeetImpl(userBinder);
            LiveMeetManager.getInst().joinAudioCall(meet, new ApiCallback<CallSession>() {
                @Override
                public void onCompleted(CallSession params) {
                    Log.i(TAG, "joinAudioCall: completed");
                    MXAudioCallManager.getInstance().setCallSession(params);
                    Bundle args = new Bundle();
                    // pass the meet owner as the call peer
                    args.putParcelable("call_peer_user", new UserImpl(userBinder.getOwner()));
                    Navigator.navigateToAudioCall(MeetRingActivity.this, meet, args);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "joinAudioCall: errorCode={}, errorMsg={}", errorCode, errorMessage);
                }
            });
        }
    }


    /**
     * Calls MXActivity's finish directly. It therefore skips this class's finish override: ringing
     * stays true, the fixed notification is not cancelled here, and there is no task-root
     * handling.
     */
    @Override
    public void dismiss() {
        super.finish();
    }

    /**
     * Same as dismiss: goes straight to the superclass finish. The screen-off receiver and
     * onMeetEnded both use this to end the ring.
     */
    @Override
    public void stopRing() {
        super.finish();
    }

    @Override
    public void navigateToMeet() {
        Navigator.navigateToMeet(this, null);
    }

    /**
     * Parcels a copy of the meet under the BinderObjectVO simple class name and puts the nickname
     * under "sessioncode". Audio and video flags come from the feature config. The host activity
     * from Navigator.getActivity(8) then shows AnonymousWaitingRoomFragment, and the ring screen
     * closes.
     */
    @Override
    public void enterWaitingRoom(BinderObject meet, String nickName) {
        Bundle bundle = new Bundle();
        BinderObjectVO meetVO = new BinderObjectVO();
        meetVO.copyFrom(meet);
        bundle.putParcelable(BinderObjectVO.class.getSimpleName(), Parcels.wrap(meetVO));
        bundle.putString("sessioncode", nickName);
        bundle.putBoolean("isVideoOn", MXUIFeatureConfig.hasAutoStartVideo());
        bundle.putBoolean("isAudioOn", MXUIFeatureConfig.hasAutoJoinVOIP());
        UIDevice.showAdaptiveUI(this, Navigator.getActivity(8), AnonymousWaitingRoomFragment.class.getName(), bundle);
        dismiss();
    }

    /**
     * Uses the same host activity and fragment as enterWaitingRoom, but passes "type" 2 instead of
     * a nickname and media flags, then closes the ring screen.
     */
    @Override
    public void showNotAvailable(BinderObject meet) {
        Bundle bundle = new Bundle();
        BinderObjectVO meetVO = new BinderObjectVO();
        meetVO.copyFrom(meet);
        bundle.putParcelable(BinderObjectVO.class.getSimpleName(), Parcels.wrap(meetVO));
        bundle.putInt("type",2);
        UIDevice.showAdaptiveUI(this, Navigator.getActivity(8), AnonymousWaitingRoomFragment.class.getName(), bundle);
        dismiss();
    }

    /**
     * Undoes keepScreenOn; called from onPause so the screen can time out again once the ring is
     * not in front.
     */
    private void clearKeepScreenOn() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. Turning the screen off while ringing
     * ends the ring through stopRing. onNewIntent does not register it again, because the onCreate
     * registration is still active.
     */
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                stopRing();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two API-level calls and the legacy window flags below are both applied, so the
        // screen shows over the keyguard and wakes the device through either mechanism.
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        // Show over the lock screen, dismiss keyguard, wake the screen and go fullscreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFinishOnTouchOutside(false); //prevent user from dismiss this dialog

        setContentView(R.layout.activity_ringing);

        // The intent must carry the "UserBinderVO" extra, which RingManager.getRingIntent puts
        // there. The rest of onCreate works on the converted userBinder.
        UserBinderVO userBinderVO = Parcels.unwrap(getIntent().getParcelableExtra("UserBinderVO"));
        userBinder = userBinderVO.toUserBinder();

        // Publishing the meet as the last ring call also passes its session key to
        // MEPNotificationHelper as the ringing meet.
        RingManager.getInstance().setLastRingCall(userBinder);
        ringing = true;

        IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, screenStateFilter);

        // Looping, so once started in onResume the tone repeats until onPause pauses it or
        // onDestroy releases it.
        ringtonePlayer = MediaPlayer.create(this, R.raw.meetcalling);
        if (ringtonePlayer != null) {
            ringtonePlayer.setLooping(true);
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        RippleBackground ripple_bg = (RippleBackground) findViewById(R.id.ripple);
        meetAvatarView = (ImageView) findViewById(R.id.iv_meet_avatar);
        callerNameView = (TextView) findViewById(R.id.tv_caller_name);
        callerSubtitleView = (TextView) findViewById(R.id.tv_caller_subtitle);
        spacer = (Space) findViewById(R.id.space3);
        statusView = (TextView) findViewById(R.id.tv_status);
        declineButton = (FancyButton) findViewById(R.id.btn_decline);
        declineButton.setOnClickListener(this);
        // Both buttons start disabled, and only setupButtons enables them. If userBinder is null
        // the screen keeps disabled buttons.
        declineButton.setEnabled(false);
        Drawable decline_img = ApplicationDelegate.getDrawable(R.drawable.tel_calling_dismiss);
        // With a multiply of black and an add of white, each RGB channel becomes 0 + 255, so the
        // icon is drawn all white and its alpha is kept. setupButtons later replaces this icon
        // with tel_end_call, so the tinted one stays only when userBinder is null.
        decline_img.setColorFilter(new LightingColorFilter(0xFF000000, 0xFFFFFFFF));
        declineButton.setIconResource(decline_img);

        acceptButton = (FancyButton) findViewById(R.id.btn_accept);
        acceptButton.setBackgroundColor(ApplicationDelegate.getColor(R.color.meet_ring_accept_bg));
        acceptButton.setOnClickListener(this);
        acceptButton.setEnabled(false);

        avatarView = (MXAvatarImageView) findViewById(R.id.iv_avatar);
        declineLabelView = (TextView) findViewById(R.id.tv_decline);

        // The presenter gets the meet before the view is attached; onViewCreate passes this
        // activity as its MeetRingView.
        presenter = new MeetRingPresenterImpl();
        presenter.initialize(userBinder);
        presenter.onViewCreate(this);

        // A UC meet with at most two members, for example a two-person call, takes the
        // person-to-person layout. A UC meet with three members, or any non-UC meet, takes the
        // meet layout in the else branch.
        if (null != userBinder) {
            //If it is an UC Meet, hide meet type / status.

            if (userBinder.isUCMeet() && userBinder.getMemberCount() <= 2) {
                setupButtons();
                statusView.setVisibility(View.GONE);
                // A missing owner shows the default avatar. Otherwise the cached 4x avatar URL is
                // used, with the owner's initials as the fallback.
                avatarView.setBorderWidth(2);

                BinderMember owner = userBinder.getOwner();
                if (owner == null) {
                    avatarView.setAvatarPictureResource(R.drawable.user_default_avatar);
                } else {
                    String url = UserAvatarUtil.getCachedAvatar4x(owner);
                    avatarView.setAvatarPicture2x(url, UserNameUtil.getInitials(owner.getFirstName(), owner.getLastName()));
                }

                // The name row is shown only when the owner has a non-empty name. With privacy
                // push enabled, the generic "someone is calling you" string replaces the real
                // name.
                if (owner != null && !TextUtils.isEmpty(owner.getName())) {
                    boolean privacyPushEnabled = MEPCoreManager.getInstance().getGroupManager().getGroupObject().enablePrivacyPush();
                    if (privacyPushEnabled) {
                        Log.i(TAG, "onCreate: privacy push enabled");
                        callerNameView.setText(R.string.Someone_is_calling_you);
                    } else {
                        callerNameView.setText(owner.getName());
                    }
                    callerNameView.setVisibility(View.VISIBLE);
                } else {
                    callerNameView.setVisibility(View.GONE);
                }

                // The identity subtitle is filled in only when privacy push is off, so the generic
                // caller text is not paired with identifying details.
                if (owner != null) {
                    boolean privacyPushEnabled = MEPCoreManager.getInstance().getGroupManager().getGroupObject().enablePrivacyPush();
                    if (!privacyPushEnabled) {
                        updateSubtitle(owner);
                    }
                }
            } else {
                // Meet layout: the person avatar is hidden in favour of the meet avatar and the
                // status is shown. An empty meet name shows "Unknown", and privacy push again
                // hides a real name.
                setupButtons();
                statusView.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.GONE);
                meetAvatarView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(userBinder.getName())) {
                    callerNameView.setText(R.string.Unknown);
                } else {
                    boolean privacyPushEnabled = MEPCoreManager.getInstance().getGroupManager().getGroupObject().enablePrivacyPush();
                    if (privacyPushEnabled) {
                        Log.i(TAG, "onCreate: privacy push enabled");
                        callerNameView.setText(R.string.Someone_is_calling_you);
                    } else {
                        callerNameView.setText(userBinder.getName());
                    }
                }
            }
        }


        // Runs last because acceptCall needs the presenter, the enabled buttons and the loaded
        // userBinder.
        Intent intent = getIntent();
        if(intent != null && intent.getBooleanExtra(EXTRA_AUTO_ACCEPT, false)){
            acceptCall(acceptButton);
        }
    }

    /**
     * Handles a new ring intent for this live instance by repeating onCreate's setup for the new
     * meet. The old presenter and media player are torn down first. Android pauses an activity
     * before delivering a new intent, so the new player starts in the following onResume.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setShowWhenLocked(true);
        setTurnScreenOn(true);
        // Show over the lock screen, dismiss keyguard, wake the screen and go fullscreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFinishOnTouchOutside(false); //prevent user from dismiss this dialog

        // Inflating the layout again replaces every view, so all view fields are looked up again
        // below.
        setContentView(R.layout.activity_ringing);

        UserBinderVO userBinderVO = Parcels.unwrap(intent.getParcelableExtra("UserBinderVO"));
        userBinder = userBinderVO.toUserBinder();

        RingManager.getInstance().setLastRingCall(userBinder);
        ringing = true;

        // The old presenter is detached and cleaned up before a new one is built for the new meet,
        // so the two don't run at the same time.
        if (presenter != null) {
            presenter.onViewDestroy();
            presenter.cleanup();
        }
        // The old player is released before it is replaced, so it is not left holding its media
        // resources.
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
        }
        ringtonePlayer = MediaPlayer.create(this, R.raw.meetcalling);
        if (ringtonePlayer != null) {
            ringtonePlayer.setLooping(true);
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        RippleBackground ripple_bg = (RippleBackground) findViewById(R.id.ripple);
        meetAvatarView = (ImageView) findViewById(R.id.iv_meet_avatar);
        callerNameView = (TextView) findViewById(R.id.tv_caller_name);
        callerSubtitleView = (TextView) findViewById(R.id.tv_caller_subtitle);
        spacer = (Space) findViewById(R.id.space3);
        statusView = (TextView) findViewById(R.id.tv_status);
        declineButton = (FancyButton) findViewById(R.id.btn_decline);
        declineButton.setOnClickListener(this);
        declineButton.setEnabled(false);
        Drawable decline_img = ApplicationDelegate.getDrawable(R.drawable.tel_calling_dismiss);
        decline_img.setColorFilter(new LightingColorFilter(0xFF000000, 0xFFFFFFFF));
        declineButton.setIconResource(decline_img);

        acceptButton = (FancyButton) findViewById(R.id.btn_accept);
        acceptButton.setBackgroundColor(ApplicationDelegate.getColor(R.color.meet_ring_accept_bg));
        acceptButton.setOnClickListener(this);
        acceptButton.setEnabled(false);

        avatarView = (MXAvatarImageView) findViewById(R.id.iv_avatar);
        declineLabelView = (TextView) findViewById(R.id.tv_decline);

        presenter = new MeetRingPresenterImpl();
        presenter.initialize(userBinder);
        presenter.onViewCreate(this);

        // Same layout choice as in onCreate: a UC meet with at most two members shows the owner;
        // any other meet shows the meet avatar, status and name.
        if (null != userBinder) {
            //If it is an UC Meet, hide meet type / status.

            if (userBinder.isUCMeet() && userBinder.getMemberCount() <= 2) {
                setupButtons();
                statusView.setVisibility(View.GONE);
                avatarView.setBorderWidth(2);

                BinderMember owner = userBinder.getOwner();
                if (owner == null) {
                    avatarView.setAvatarPictureResource(R.drawable.user_default_avatar);
                } else {
                    String url = UserAvatarUtil.getCachedAvatar4x(owner);
                    avatarView.setAvatarPicture2x(url, UserNameUtil.getInitials(owner.getFirstName(), owner.getLastName()));
                }

                if (owner != null && !TextUtils.isEmpty(owner.getName())) {
                    boolean privacyPushEnabled = MEPCoreManager.getInstance().getGroupManager().getGroupObject().enablePrivacyPush();
                    if (privacyPushEnabled) {
                        Log.i(TAG, "onNewIntent: privacy push enabled");
                        callerNameView.setText(R.string.Someone_is_calling_you);
                    } else {
                        callerNameView.setText(owner.getName());
                    }
                    callerNameView.setVisibility(View.VISIBLE);
                } else {
                    callerNameView.setVisibility(View.GONE);
                }
            } else {
                setupButtons();
                statusView.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.GONE);
                meetAvatarView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(userBinder.getName())) {
                    callerNameView.setText(R.string.Unknown);
                } else {
                    boolean privacyPushEnabled = MEPCoreManager.getInstance().getGroupManager().getGroupObject().enablePrivacyPush();
                    if (privacyPushEnabled) {
                        Log.i(TAG, "onNewIntent: privacy push enabled");
                        callerNameView.setText(R.string.Someone_is_calling_you);
                    } else {
                        callerNameView.setText(userBinder.getName());
                    }
                }
            }
        }

        // Auto-accept for the new intent, again after the presenter and buttons are ready.
        if(intent != null && intent.getBooleanExtra(EXTRA_AUTO_ACCEPT, false)){
            acceptCall(acceptButton);
        }
    }

    /**
     * Enables both buttons and styles decline with its background and the end-call icon. The label
     * reads "Decline" for a UC meet with at most two members and "Dismiss" otherwise. It reads
     * userBinder without a null check, so callers invoke it only inside their userBinder != null
     * blocks.
     */
    private void setupButtons() {
        if (declineButton != null) {
            declineButton.setBackgroundColor(ApplicationDelegate.getColor(R.color.meet_ring_decline_bg));
            declineButton.setIconResource(R.drawable.tel_end_call);
            declineButton.setEnabled(true);
        }

        if (declineLabelView != null) {
            if (userBinder.isUCMeet() && userBinder.getMemberCount() <= 2) {
                declineLabelView.setText(R.string.Decline);
            } else {
                declineLabelView.setText(R.string.Dismiss);
            }
        }

        if (acceptButton != null) {
            acceptButton.setEnabled(true);
        }
    }

    /**
     * Back and Home key presses are consumed so these keys don't close the ring screen. Any other
     * key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void keepScreenOn() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Ringing starts each time the screen comes to the front and stops in onPause, so a
     * backgrounded ring screen stays silent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        keepScreenOn();

        //start to vibrate, repeating 1s on, 1s off
        if (AndroidUtils.isVibrateOn(this)) {
            if (vibrator.hasVibrator()) {
                // Pattern {0, 1000, 1000} means wait 0 ms, vibrate 1000 ms, then pause 1000 ms.
                // Repeat index 0 loops the whole pattern until cancel is called in onPause.
                long pattern[] = {0, 1000, 1000};
                vibrator.vibrate(pattern, 0);
            }
        }

        //start ringtone
        if (AndroidUtils.isRingerOn(this)) {
            // The isPlaying check keeps a resume from restarting a tone that is already playing.
            // The tone is skipped entirely when the ringer is off.
            if (ringtonePlayer != null && !ringtonePlayer.isPlaying()) {
                ringtonePlayer.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        clearKeepScreenOn();

        // The player is paused rather than stopped, so it stays startable and onResume can call
        // start again without preparing it.
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.pause();
        }

        if (vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    /**
     * Clearing the last ring call also clears the ringing session key in MEPNotificationHelper.
     * The ringtone player is released here for good, and the presenter is cleaned up after
     * onDetachedFromWindow has already detached its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        RingManager.getInstance().setLastRingCall(null);
        unregisterReceiver(screenOffReceiver);
        cancelRingNotification();

        if (ringtonePlayer != null) {
            ringtonePlayer.release();
            ringtonePlayer = null;
        }

        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }

        ImageRecycler.recycle(avatarView);
    }

    /**
     * Cancels the notification with fixed id 4112 and also the one whose id is the session key
     * parsed as an int; for example, key "12345" cancels id 12345. A key that isn't a decimal int
     * throws NumberFormatException, which is caught, so only the fixed id is cancelled.
     */
    private void cancelRingNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(4112);

        if (userBinder != null) {
            try {
                notificationManager.cancel(Integer.parseInt(userBinder.getSessionKey()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the view from the presenter when the window goes away; full presenter cleanup
     * happens later in onDestroy.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (presenter != null) {
            presenter.onViewDestroy();
        }
    }

    /**
     * A meet that ends while still ringing closes the ring screen.
     */
    @Override
    public void onMeetEnded() {
        stopRing();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Marks the ring as over and cancels notification 4112. If this activity is the root of its
     * task, as when RingManager starts it with FLAG_ACTIVITY_NEW_TASK, the whole task is finished;
     * otherwise it is a normal finish. Only explicit this.finish() calls reach this override;
     * super.finish() calls skip it.
     */
    @Override
    public void finish() {
        ringing = false;

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(4112);

        if (isTaskRoot()) {
            Navigator.finishAndClearTask(this);
        } else {
            super.finish();
        }
    }

    /**
     * After either button's action, the meet's session key is passed to
     * MEPNotificationHelper.handleRingingMeet. Decline does not finish the activity here; it
     * leaves that to presenter.dismiss.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn_accept) {
            acceptCall(view);

            if (userBinder != null) {
                MEPNotificationHelper.getInstance().handleRingingMeet(userBinder.getSessionKey());
            }

        } else if (id == R.id.btn_decline) {
            if (presenter != null) {
                presenter.dismiss();
            }

            if (userBinder != null) {
                MEPNotificationHelper.getInstance().handleRingingMeet(userBinder.getSessionKey());
            }
        }
    }

    /**
     * Tries three accept paths in order and uses only the first one that applies. A registered
     * MeetRingController wins: its accept listener, if set, gets the meet and the screen closes.
     * If the controller has no accept listener, nothing happens. Next, a registered
     * MeetJoinListener gets the meet and the screen closes. Otherwise the built-in
     * permission-and-join flow runs.
     */
    private void acceptCall(View view) {
        if (userBinder == null) {
            return;
        }

        // If there is a MeetRingController, prior to use it
        MeetRingControllerImpl ringController = (MeetRingControllerImpl) ActionListenerManager.getInstance().getObject(null, "MeetRingController");
        if (ringController != null) {
            if (ringController.getAcceptActionListener() != null) {
                ringController.getAcceptActionListener().onAction(view, new MeetImpl(userBinder));
                // Finish the ring Activity
                super.finish();
            }
            return;
        }

        ActionListener action = (ActionListener) ActionListenerManager.getInstance().getObject(null, "MeetJoinListener");
        if (action != null) {
            Log.i(TAG, "Click join button: notify callback");
            action.onAction(null, new MeetImpl(userBinder));
            // Finish the ring Activity
            super.finish();
            return;
        }



        // Same permission set as canAccept. It is requested through mPermissionHelper under
        // request code 8210, and the callback below runs only when all of them are granted.
        final List<String> permissions = new ArrayList<>();
        if(MXUIFeatureConfig.hasAutoJoinVOIP() || userBinder.isUCMeet()){
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if(MXUIFeatureConfig.hasAutoStartVideo()){
            permissions.add(Manifest.permission.CAMERA);
        }

        mPermissionHelper.checkAndRequestPermissions(MeetRingActivity.this, permissions.toArray(new String[0]), 8210, new PermissionHelper.ResultListener() {
            @Override
            public void onAllPermissionsGranted(int requestCode) {
                // A UC meet can't join while a phone call is active: an alert is shown and the
                // screen closes once the alert is cancelled. Otherwise the audio join starts and
                // the ring screen closes right away, without waiting for the join callback.
                if (userBinder.isUCMeet()) {
                    if (AndroidUtils.isPhoneInUse(MeetRingActivity.this)) {
                        Log.w(TAG, "startOrJoinCall: in system phone call, cannot start/join call");
                        MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Unable_to_access_microphone), new MXAlertDialog.OnAlertDialogListener() {
                            @Override
                            public void onCancelled() {
                                MeetRingActivity.this.finish();
                            }
                        });
                        return;
                    }

                    joinAudioCall2();
                    MeetRingActivity.this.finish();
                } else {
                    // The auto-VOIP and auto-video flags are stored on LiveMeetManager before
                    // checkJoin, so any join that follows uses them. This path leaves the ring
                    // screen open until the presenter calls back.
                    boolean enableVoip = MXUIFeatureConfig.hasAutoJoinVOIP();
                    boolean enableVideo = MXUIFeatureConfig.hasAutoStartVideo();
                    LiveMeetManager.getInst().setMeetFlags(enableVoip, enableVideo);
                    if (presenter != null) {
                        presenter.checkJoin(userBinder.getSessionKey());
                    }
                }
            }
        });
    }

    /**
     * Shows or hides the subtitle and the spacer together. An empty subtitle from
     * getIdentitySubtitle hides both, so the empty text leaves no gap.
     */
    private void updateSubtitle(BinderMember member) {
        String subtitle = MEPUIUtil.getIdentitySubtitle(member);
        if (TextUtils.isEmpty(subtitle)) {
            if (callerSubtitleView != null) {
                callerSubtitleView.setVisibility(View.GONE);
            }

            if (spacer != null) {
                spacer.setVisibility(View.GONE);
            }
        } else {
            if (callerSubtitleView != null) {
                callerSubtitleView.setVisibility(View.VISIBLE);
                callerSubtitleView.setText(subtitle);
            }

            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }
    }

}
