/*
 * Fragment screen for editing the signed-in user's profile. It fills its fields from a Me object,
 * lets the user replace the avatar, and hands the edited values to EditProfilePresenter. A new
 * avatar flows from a popup menu through camera capture (request 3) or gallery pick (request 2),
 * then a crop step, then processBitmap, which writes 1x, 2x and 4x files; only the 4x path is sent
 * on save. A TextWatcher shared by both name fields switches the save button on and off as they
 * change; it is attached in onViewCreated and removed in onDestroyView. Back and a successful save
 * both go to the ActionListener set by the host.
 */
package com.belrazo.mepsdk.profile.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.vo.FileInfo;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.BrandingAlertDialog;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BitmapHelper;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.SnackbarUtil;
import com.belrazo.binder.ui.util.UserAvatarUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.util.UserPhoneNumberUtil;
import com.belrazo.binder.ui.util.permission.PermissionHelper;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.util.MEPUIUtil;
import com.belrazo.util.Log;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class EditProfileFragment extends MvpFragment<EditProfileContract.Presenter>
        implements EditProfileContract.View, View.OnClickListener {
    private static final String TAG = "EditProfileFragment";

    /**
     * Host callback for leaving the screen, called from the back button and after a successful
     * save.
     */
    public interface ActionListener {
        void onBackClicked();
    }

    private ImageButton backButton;
    private TextView titleView;
    private ImageButton saveButton;
    private MXAvatarImageView avatarView;
    private TextWatcher textWatcher;
    private EditText firstNameField;
    private EditText lastNameField;
    private EditText jobTitleField;
    private EditText companyField;
    private EditText emailField;
    private EditText phoneField;
    private EditText phoneExtField;
    private EditText userIdField;

    private View firstNameGroup;
    private View lastNameGroup;
    private View jobTitleGroup;
    private View companyGroup;
    private View emailGroup;
    private View phoneGroup;
    private View phoneExtGroup;
    private View userIdGroup;

    private ActionListener actionListener;
    /**
     * Paths of the avatar files written by processBitmap; they stay null until a photo is cropped,
     * and a null avatarPath4x tells save that no new avatar was chosen.
     */
    private String avatarPath1x;
    private String avatarPath2x;
    private String avatarPath4x;
    /**
     * Rotation in degrees read from the captured or cropped image; reset to 0 whenever the avatar
     * is tapped.
     */
    private int imageRotation = 0;

    public EditProfileFragment() {
        super();
        // Each fragment instance creates and owns its own EditProfilePresenter.
        mPresenter = new EditProfilePresenter();
    }

    private void showPhotoMenu() {
        PopupMenu popupMenu = new PopupMenu(getContext(), avatarView);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Any menu item click is reported as handled by returning true, even when its id
                // matches neither photo source.
                if (itemId == R.id.take_photo) {
                    takePhotoFromCamera();
                } else if (itemId == R.id.choose_picture) {
                    pickPhotoFromGallery();
                }
                return true;
            }
        });

        popupMenu.inflate(R.menu.menu_update_image);

        popupMenu.show();
    }

    private void showImageTooSmallDialog() {
        // The 400 by 400 figures passed into the message match the minimum checked for gallery
        // images in onActivityResult.
        BrandingAlertDialog.Builder builder = new BrandingAlertDialog.Builder(getActivity());
        builder
                .setTitle(R.string.Image_Size_Too_Samll)
                .setMessage(ApplicationDelegate.getString(R.string.We_recommend_using_a_png_or_jpg_image_that, 400, 400))
                .setPositiveButton(R.string.Dismiss, null);
        builder.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(), requestCode={}, resultCode={}", requestCode, resultCode);
        // Cancelled or failed results are ignored for every request code, including the crop step.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 3: photo taken, 2: photo picked, 6709: crop finished
        if (requestCode == 3) {
            // The camera writes into a fixed temp file name in the temp folder; if that file is
            // missing, nothing further happens.
            File tempFile = new File(ApplicationDelegate.getTempFolder(), "taken_picture.jpg");
            if (!tempFile.exists()) {
                return;
            }

            // This camera rotation is stored, but it is replaced by the rotation read from the
            // crop output when the crop result arrives.
            imageRotation = AndroidUtils.readPictureDegree(tempFile.getAbsolutePath());
            CameraUtil.cropImage(getActivity(), this, tempFile.getAbsolutePath());
        } else if (requestCode == 2) {
            if (getActivity() == null) {
                return;
            }
            // The picked URI feeds the name lookup, the size check and the crop.
            FileInfo fileInfo = FileInfo.fromUri(getActivity(), data.getData());
            String name = fileInfo.getName();
            Log.d(TAG, "onActivityResult(), pick \"{}\"", name);
            // The extension is compared without regard to case, so a name like "PHOTO.JPG" is
            // accepted.
            if (name != null &&
                    (name.toLowerCase(Locale.ROOT).endsWith("jpg") || name.toLowerCase(Locale.ROOT).endsWith("jpeg") || name.toLowerCase(Locale.ROOT).endsWith("png"))) {
                // Only gallery images get this size check: an image at or below the minimum shows
                // the dialog instead of cropping, while camera photos go to crop without it.
                if (BitmapHelper.isExceedImageRequiredSize(getActivity(), data.getData(), 400, 400)) {
                    CameraUtil.cropImage(getActivity(), this, data.getData());
                } else {
                    showImageTooSmallDialog();
                }
            } else {
                // A null name or any extension other than jpg, jpeg or png shows the
                // unsupported-file snackbar.
                SnackbarUtil.show(avatarView, R.string.file_not_support, -1);
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            Log.d(TAG, "crop completed");
            // After crop the image, let's process it
            Bitmap bitmap;
            try {
                Uri uri = Crop.getOutput(data);
                // Rotation is read from the cropped output and applied to the decoded bitmap
                // before processing; a rotation of 0 leaves the bitmap as decoded.
                int rotation = AndroidUtils.readPictureDegree(getContext(), uri);
                imageRotation = rotation;
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Crop.getOutput(data));
                if (rotation != 0) {
                    bitmap = AndroidUtils.rotateImage(rotation, bitmap);
                }
                processBitmap(bitmap);
            } catch (IOException e) {
                // On a decode failure the error is logged and the avatar paths keep their earlier
                // values.
                Log.e(TAG, "Error when get bitmap from data.", e);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left_custom) {
            if (actionListener != null) {
                actionListener.onBackClicked();
            }
        } else if (id == R.id.btn_right_custom) {
            // Call presenter directly
            mPresenter.save(firstNameField.getText().toString(),
                    lastNameField.getText().toString(),
                    jobTitleField.getText().toString(),
                    phoneField.getText().toString(),
                    phoneExtField.getText().toString(),
                    avatarPath4x,
                    avatarPath4x == null ? null : "image/png",
                    avatarPath4x == null ? null : new File(avatarPath4x).getName());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        mRootView = inflater.inflate(
                R.layout.mep_fragment_edit_profile, container, false);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Removes the watcher added by addNameTextWatchers; the null checks cover a view destroyed
        // before onViewCreated assigned the fields.
        if (firstNameField != null) {
            firstNameField.removeTextChangedListener(textWatcher);
        }
        if (lastNameField != null) {
            lastNameField.removeTextChangedListener(textWatcher);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveSuccess() {
        if (actionListener != null) {
            actionListener.onBackClicked();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize views
        backButton = view.findViewById(R.id.btn_left_custom);
        backButton.setOnClickListener(this);

        titleView = view.findViewById(R.id.tv_title_custom);
        titleView.setText(R.string.Edit_Profile);

        saveButton = view.findViewById(R.id.btn_right_custom);
        saveButton.setOnClickListener(this);

        avatarView = view.findViewById(R.id.edit_profile_avatar);

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //set the avatar rotation to 0 since the user clicked on editing mode, his rotation
                // angle should be cleared
                imageRotation = 0;
                showPhotoMenu();
            }
        });
        firstNameField = view.findViewById(R.id.edit_profile_first_name);
        lastNameField = view.findViewById(R.id.edit_profile_last_name);
        jobTitleField = view.findViewById(R.id.edit_profile_title);
        companyField = view.findViewById(R.id.edit_profile_company);
        emailField = view.findViewById(R.id.edit_profile_email);
        phoneField = view.findViewById(R.id.edit_profile_phone);
        phoneExtField = view.findViewById(R.id.edit_profile_phone_ext);
        userIdField = view.findViewById(R.id.edit_profile_user_id);

        firstNameGroup = view.findViewById(R.id.edit_profile_first_name_group);
        lastNameGroup = view.findViewById(R.id.edit_profile_last_name_group);
        jobTitleGroup = view.findViewById(R.id.edit_profile_title_group);
        companyGroup = view.findViewById(R.id.edit_profile_company_group);
        phoneGroup = view.findViewById(R.id.edit_profile_phone_group);
        phoneExtGroup = view.findViewById(R.id.edit_profile_phone_ext_group);
        userIdGroup = view.findViewById(R.id.edit_profile_user_id_group);
        emailGroup = view.findViewById(R.id.edit_profile_email_group);

        // The watcher is attached after the presenter's onViewCreate, so any text set during that
        // call does not run updateSaveButtonState.
        mPresenter.onViewCreate(this);
        addNameTextWatchers();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void showErrorDialog(int error) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity);
        // 3000: no network connection, 400: field too long
        if (error == 3000) {
            builder.setTitle(R.string.No_Internet_Connection)
                    .setMessage(R.string.Please_try_again_once_you_have_a_network_connection)
                    .setPositiveButton(R.string.OK, this);
        } else if (error == 400) {
            builder.setTitle(R.string.Error)
                    .setMessage(R.string.Character_limit_exceeded)
                    .setPositiveButton(R.string.OK, this);
        } else {
            // Any other error code falls back to a generic retry message.
            builder.setTitle(R.string.Something_went_wrong)
                    .setMessage(R.string.We_re_not_sure_what_happened_but_retrying_may_solve_the_issue)
                    .setPositiveButton(R.string.OK, this);
        }
        super.showDialog(builder.create(), "error");
    }

    @Override
    public void showUserInfo(Me me) {
        // Avatar
        loadAvatar(me);
        boolean isExternalUser = me.isExternalUser();
        // First Name
        firstNameField.setText(me.getFirstName());
        // Last Name
        lastNameField.setText(me.getLastName());
        // External users still see their names but the name groups are disabled; title, company
        // and phone extension rows are hidden for them below.
        if (me.isExternalUser()) {
            firstNameGroup.setEnabled(false);
            lastNameGroup.setEnabled(false);
        }
        // Title
        jobTitleField.setText(me.getJobTitle());
        jobTitleGroup.setVisibility(isExternalUser ? View.GONE : View.VISIBLE);
        // Company
        String company = me.getOrgName();
        companyField.setText(company);
        // Company shows only when it is non-empty and the user is not external.
        boolean showCompany = !TextUtils.isEmpty(company) && !isExternalUser;
        companyGroup.setVisibility(showCompany ? View.VISIBLE : View.GONE);
        // Email
        String email = MEPUIUtil.getDisplayEmail(me);
        emailField.setText(email);
        boolean showEmail = !TextUtils.isEmpty(email);
        emailGroup.setVisibility(showEmail ? View.VISIBLE : View.GONE);
        // Phone
        String phoneNumber = MEPUIUtil.getDisplayPhoneNumber(me);
        // The field shows the internationally formatted number, but visibility is decided on the
        // raw number, so any non-empty raw value keeps the row visible.
        phoneField.setText(UserPhoneNumberUtil.formatInternational(phoneNumber));
        boolean showPhone = !TextUtils.isEmpty(phoneNumber);
        phoneGroup.setVisibility(showPhone ? View.VISIBLE : View.GONE);
        // Phone Ext
        String extPhoneNum = me.getExtPhoneNum();
        phoneExtField.setText(me.getExtPhoneNum());
        boolean showExtPhone = !TextUtils.isEmpty(extPhoneNum) && !isExternalUser;
        phoneExtGroup.setVisibility(showExtPhone ? View.VISIBLE : View.GONE);
        // User ID
        if (MEPUIUtil.canShowDisplayID() && !TextUtils.isEmpty(me.getDisplayId())) {
            userIdField.setText(me.getDisplayId());
            userIdGroup.setVisibility(View.VISIBLE);
        } else {
            userIdGroup.setVisibility(View.GONE);
        }

    }

    private void pickPhotoFromGallery() {
        Log.d(TAG, "clickOnPickPhoto");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        mPermissionHelper.checkAndRequestPermissions(activity, PermissionHelper.REQUEST_CODE_PICK_PHOTO,
                new PermissionHelper.ResultListener() {
                    @Override
                    public void onAllPermissionsGranted(int requestCode) {
                        // Request code 2 here is the one onActivityResult handles as a gallery
                        // pick; the launch happens only from the all-granted callback.
                        GalleryUtil.pickPhotos(
                                EditProfileFragment.this,
                                2,
                                false);
                    }
                });

    }

    private void takePhotoFromCamera() {
        Log.d(TAG, "clickOnTakePhoto()");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        mPermissionHelper.checkAndRequestPermissions(activity, PermissionHelper.REQUEST_CODE_TAKE_PHOTO,
                new PermissionHelper.ResultListener() {
                    @Override
                    public void onAllPermissionsGranted(int requestCode) {
                        // Request code 3 matches the camera branch of onActivityResult, which
                        // reads the fixed temp file.
                        CameraUtil.takePhoto(EditProfileFragment.this, 3);
                    }
                });
    }

    /**
     * Both names must contain a non-whitespace character; for example, first name "Ann" with last
     * name "  " trims to empty and gives false. Empty text is normalised to "" before trimming.
     */
    private boolean isNameFilled() {
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        if (TextUtils.isEmpty(firstName)) {
            firstName = "";
        }
        if (TextUtils.isEmpty(lastName)) {
            lastName = "";
        }
        return !TextUtils.isEmpty(firstName.trim()) && !TextUtils.isEmpty(lastName.trim());
    }

    private void addNameTextWatchers() {
        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        };

        firstNameField.addTextChangedListener(textWatcher);
        lastNameField.addTextChangedListener(textWatcher);
    }

    private void updateSaveButtonState() {
        if (saveButton != null) {
            // Runs on every keystroke in either name field, so the button follows the names as
            // they are edited.
            saveButton.setEnabled(isNameFilled());
        }
    }

    private void loadAvatar(Me user) {
        // Names are captured when loading starts, so the initials reflect the user at that moment
        // even if the download finishes later.
        final String finalFirstName = user.getFirstName();
        final String finalLastName = user.getLastName();
        if (avatarView != null) {
            UserAvatarUtil.downloadAvatar2x(user, new EntityBase.OnDownloadListener() {
                @Override
                public void onProgressUpdate(String taskId, long totalSize, long bytesTransfered) {
                }

                @Override
                public void onComplete(String taskId, String path) {
                    avatarView.setAvatarPicture2x(path, UserNameUtil.getInitials(
                            finalFirstName,
                            finalLastName));
                }

                @Override
                public void onError(String key, int errorCode, String errorMsg) {
                    // On a failed download the avatar falls back to initials only.
                    avatarView.setAvatarPicture2x(null,
                            UserNameUtil.getInitials(finalFirstName, finalLastName));
                }
            });
        }
    }

    private void processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Log.e(TAG, "onSelectPhoto(), REQUEST_CODE_CROP_FROM_CAMERA does not work");
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Each tier needs both sides above its limit; a variant that is not generated reuses the
        // bitmap saved through saveImage. For a 300 by 500 crop, 300 fails the 400 test but passes
        // 200, so 1x and 2x are generated and the 4x path gets the saveImage file.
        if (w > 400 && h > 400) {
            avatarPath1x = BitmapHelper.create1xAvatar(bitmap);
            avatarPath2x = BitmapHelper.create2xAvatar(bitmap);
            avatarPath4x = BitmapHelper.create4xAvatar(bitmap);
        } else if (w > 200 && h > 200) {
            avatarPath1x = BitmapHelper.create1xAvatar(bitmap);
            avatarPath2x = BitmapHelper.create2xAvatar(bitmap);
            avatarPath4x = BitmapHelper.saveImage(bitmap, true);
        } else if (w > 100 && h > 100) {
            avatarPath1x = BitmapHelper.create1xAvatar(bitmap);
            avatarPath2x = BitmapHelper.saveImage(bitmap, true);
            avatarPath4x = BitmapHelper.saveImage(bitmap, true);
        } else {
            avatarPath1x = BitmapHelper.saveImage(bitmap, true);
            avatarPath2x = BitmapHelper.saveImage(bitmap, true);
            avatarPath4x = BitmapHelper.saveImage(bitmap, true);
        }
        // The preview prefers 2x, then 4x, then 1x, skipping empty paths; if all three are empty,
        // the avatar keeps its previous picture.
        if (!TextUtils.isEmpty(avatarPath2x)) {
            avatarView.setAvatarPicture(avatarPath2x);
        } else if (!TextUtils.isEmpty(avatarPath4x)) {
            avatarView.setAvatarPicture(avatarPath4x);
        } else if (!TextUtils.isEmpty(avatarPath1x)) {
            avatarView.setAvatarPicture(avatarPath1x);
        }

        // The bitmap is recycled after every file is written, so it must not be used past this
        // point.
        ImageRecycler.recycle(bitmap);
    }

}
