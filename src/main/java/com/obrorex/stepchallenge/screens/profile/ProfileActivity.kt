/*
 * Runs the profile editor, where the user edits a name, picks an image, saves, or shares an invite
 * screenshot. ProfileViewModel holds the edited name, the chosen image uri and the LiveData flags.
 * A chosen image comes back through onActivityResult, is resized by the view model, shown as a
 * circular preview with Picasso and stored in viewModel.imageUri. Saving uploads that image to
 * storage and then saves the name. Observers on isSaving, inviteStatus and hasPendingUpload react
 * to the view model's progress, and hasPendingUpload also blocks the back button while an upload
 * runs.
 */
package com.obrorex.stepchallenge.screens.profile

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.obrorex.stepchallenge.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.base.BaseViewModel
import app.ui.binding.ProfileBinding
import app.profile.ProfileImageSuccessListener
import app.profile.ToastFailureListener
import app.profile.EditStatus
import app.profile.ProfileNameWatcher
import app.profile.ProfileViewModel
import app.profile.InviteStatusObserver
import app.profile.FinishOnTrueObserver
import app.profile.RefreshOnFalseObserver
import app.profile.EnterKeyListener
import app.profile.AvatarPickerDialogListener
import app.profile.ScreenshotInviteConsumer
import app.base.BaseActivity
import app.challenge.CircleTransformation
import app.screenshot.ScreenshotManager

class ProfileActivity : BaseActivity() {
    lateinit var binding: ProfileBinding
    lateinit var viewModel: ProfileViewModel
    /**
     * Holds the result of the last loadResizedBitmap call. It becomes null when that call returns
     * null, and it is copied into viewModel.imageUri only when it is non-null.
     */
    var selectedImageUri: Uri? = null
    @JvmField var cameraImageUri: Uri? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun setupViews() {
        binding.setViewModel(viewModel)
    }

    override fun createBinding(): ViewDataBinding {
        val binding: ViewDataBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_profile)
        this.binding = binding as ProfileBinding
        return this.binding
    }

    override fun createViewModel(): BaseViewModel {
        viewModel = getViewModel()
        return viewModel
    }

    /**
     * Returns early whenever storage permission is missing. On API levels below M no request is
     * made, so the picker simply does not open. After a granted request,
     * onRequestPermissionsResult calls this method again, and the check then passes.
     */
    fun openImagePicker() {
        //check if READ_EXTERNAL_STORAGE permission is granted
        //if permission not granted, request READ_EXTERNAL_STORAGE permission and return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        2)
            }
            return
        }
        //create an Intent to open the gallery app
        val selectImageIntent = Intent(Intent.ACTION_GET_CONTENT)
        selectImageIntent.type = "image/*"
        // If no app can handle ACTION_GET_CONTENT for images, nothing is started and no message is
        // shown.
        if (selectImageIntent.resolveActivity(packageManager) != null) {
            // Request code 1 is the code that onActivityResult matches to load the picked image.
            startActivityForResult(selectImageIntent, 1)
        }
    }

    fun hideKeyboard() {
        // Without a focused view there is no window token to pass, so nothing is done.
        val v = currentFocus
        if (v != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Writes the flag under a fixed key in the private LastUpdateFile preferences. apply() saves
     * asynchronously, so this returns before the write reaches disk.
     */
    fun setLastUpdateFlag(flag: Boolean) {
        val context = applicationContext
        val sharedPrefs = context.getSharedPreferences(
                "LastUpdateFile",
                Context.MODE_PRIVATE).edit()
        sharedPrefs.putBoolean("63f66875-2fd2-4002-999a-2fab274d296a", flag).apply()
    }

    fun showNameErrorSnackbar() {
        Snackbar.make(binding.profileLayout,
                getString(R.string.profile_name_error_message),
                Snackbar.LENGTH_LONG).show()
    }

    fun showManySpacesSnackbar() {
        Snackbar.make(binding.profileLayout,
                getString(R.string.profile_name_many_spaces_message),
                Snackbar.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the image, the edit
        // status and the flag untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    if (data != null) {
                        val uri = data.data
                        if (uri != null) {
                            // loadResizedBitmap may return null. In that case the preview is not
                            // reloaded, and imageUri keeps its previous value.
                            selectedImageUri = viewModel.loadResizedBitmap(uri,
                                    1,
                                    this)
                            if (selectedImageUri != null) {
                                val imageView = binding.ivProfilepicture
                                val url = selectedImageUri.toString()
                                // Cancelling any earlier request on the view first keeps an older,
                                // slower load from overwriting the new preview.
                                Picasso.get().cancelRequest(imageView)
                                Picasso.get().load(Uri.parse(url))
                                        .placeholder(R.drawable.ic_launcher_foreground)
                                        .transform(CircleTransformation())
                                        .into(imageView, null)
                            }
                        }
                    }
                }
                // Reads cameraImageUri, which must be set before this result arrives; the same
                // preview steps as the branch above follow.
                0 -> {
                    if (cameraImageUri != null) {
                        selectedImageUri = viewModel.loadResizedBitmap(cameraImageUri!!,
                                0, this)
                        if (selectedImageUri != null) {
                            val imageView = binding.ivProfilepicture
                            val url = selectedImageUri.toString()
                            Picasso.get().cancelRequest(imageView)
                            Picasso.get().load(Uri.parse(url))
                                    .placeholder(R.drawable.ic_launcher_foreground)
                                    .transform(CircleTransformation())
                                    .into(imageView, null)
                        }
                    }
                }
            }
            //an image was chosen, so editing is active again
            viewModel.editStatus.postValue(EditStatus.EDIT_STATUS_ACTIVE)
            // This step and the one above run for every OK result, whatever its request code and
            // even if no image was loaded.
            setLastUpdateFlag(false)
            //remember the chosen image for saving
            if (selectedImageUri != null) {
                viewModel.imageUri = selectedImageUri
            }
        }
    }

    //user can't press back when network operation is in progress
    override fun onBackPressed() {
        // Comparing with true treats a null value like false, so back is allowed before
        // hasPendingUpload has been set.
        if (viewModel.hasPendingUpload.value == true) {
            Snackbar.make(binding.profileLayout,
                    getString(R.string.profile_uploading_image_snackbar),
                    Snackbar.LENGTH_SHORT).show()
        } else {
            super.onBackPressed()
            hideKeyboard()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is used right after super.onCreate, so the base class must have created it by
        // then.
        val toolbar = binding.toolbarBinding.toolbar
        delegate.setSupportActionBar(toolbar)
        val nameEditText = binding.tilProfileName.editText
        nameEditText?.addTextChangedListener(ProfileNameWatcher(this))

        viewModel.isSaving.observe(this, FinishOnTrueObserver(this))
        viewModel.inviteStatus.observe(this, InviteStatusObserver(this))
        viewModel.hasPendingUpload.observe(this, RefreshOnFalseObserver(this))

        val nameInput = binding.tilProfileName.editText
        nameInput?.setOnKeyListener(EnterKeyListener(this))
    }

    //region View onClick handlers
    /**
     * We build a pop up dialog in order to let the user choose between Gallery and Camera for loading an image
     */
    @Suppress("UNUSED_PARAMETER", "unused")
    fun onEditProfilePictureClick(view: View) {
        val pictureDialog = AlertDialog.Builder(this)
        val name = viewModel.newName
        // A null newName does nothing at all: no message and no dialog.
        if (name != null) {
            when {
                // The order of checks matters. "   Ann" contains three spaces and also starts with
                // a space, but only the many-spaces snackbar is shown because that branch is
                // tested first. "Ann" passes both checks and opens the dialog.
                name.contains("   ") -> showManySpacesSnackbar()
                name.isEmpty() || name[0] == ' ' -> showNameErrorSnackbar()
                else -> pictureDialog.setTitle(getString(R.string.profile_choose_picture_dialog_title))
                        .setSingleChoiceItems(this.resources.getStringArray(R.array.profile_load_image_from),
                                -1,
                                AvatarPickerDialogListener(this)).create().show()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    fun onCloseClick(view: View) {
        onBackPressed()
    }

    /**
     * saving the profile when it is changed
     */
    @Suppress("UNUSED_PARAMETER", "unused")
    fun onSaveProfileClick(view: View) {
        val name = viewModel.newName
        if (name != null) {
            when {
                name.contains("   ") -> showManySpacesSnackbar()
                // This is the same validation as in onEditProfilePictureClick, so nothing is
                // uploaded or saved until the name passes it.
                name.isEmpty() || name[0] == ' ' -> showNameErrorSnackbar()
                else -> {
                    // The progress bar is shown and editing is disabled even when there is no
                    // image to upload.
                    binding.uploadProgress.setVisibility(View.VISIBLE)
                    viewModel.editStatus.postValue(EditStatus.EDIT_STATUS_INACTIVE)
                    val imageUri = viewModel.imageUri
                    if (imageUri != null) {
                        // Set before the upload starts so that onBackPressed refuses to leave
                        // while putFile runs.
                        viewModel.hasPendingUpload.postValue(true)
                        // The path is images/<user id>.jpg, for example images/abc.jpg for user id
                        // abc. blockingGet waits on the calling thread until the user id Single
                        // emits.
                        val imageReference = viewModel.storageReference.child(
                                "images/" + viewModel.authModel.userIdSingle().blockingGet() + ".jpg")
                        val uploadTask = imageReference.putFile(imageUri)
                        // Success and failure are handled by listener objects that receive the
                        // reference and the view model; this method does not wait for either.
                        uploadTask.addOnSuccessListener(ProfileImageSuccessListener(imageReference, viewModel))
                        uploadTask.addOnFailureListener(ToastFailureListener(viewModel, this))
                    }
                    val profileName = viewModel.newName
                    if (profileName != null) {
                        val userProfile = viewModel.profileLiveData.value
                        // The name is posted only when it differs, which avoids a redundant
                        // LiveData update. A null profile skips the update, but saveProfile still
                        // runs.
                        if (userProfile != null && userProfile.name != profileName) {
                            userProfile.name = profileName
                            viewModel.profileLiveData.postValue(userProfile)
                        }
                        if (viewModel.newName != null) {
                            // saveProfile is called right after the upload is started, not after
                            // it finishes.
                            viewModel.saveProfile()
                        }
                    }
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    fun onShareProfileClick(view: View) {
        // Focus is cleared first so that the name field is not focused when the screenshot view is
        // captured.
        binding.tilProfileName.editText?.clearFocus()
        val screenshotManager = ScreenshotManager(this)
        val screenshotView = binding.clScreenshot
        viewModel.isLoadingInvite.postValue(true)
        // The invite link is created with an empty string argument, and ScreenshotInviteConsumer
        // receives the result. The disposable is passed to the view model's addDisposable.
        val disposable = viewModel.authModel.inviteLinkProvider.createInviteLink("")
                .subscribe(ScreenshotInviteConsumer(screenshotManager, screenshotView, viewModel))
        viewModel.addDisposable(disposable)
    }
    //endregion

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 2 matches the one openImagePicker uses; other codes are only passed to the
        // superclass call above.
        if (requestCode == 2) {
            // An empty grantResults array, which Android reports when the request is interrupted,
            // counts as denied and shows the snackbar.
            if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //permission was granted, now open the image picker
                openImagePicker()
            } else {
                Snackbar.make(binding.profileLayout,
                        getString(R.string.profile_storage_permission_denied),
                        Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
