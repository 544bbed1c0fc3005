/*
 * Backs the profile screen with LiveData for the profile, edit, saving and invitation state,
 * prepares photos for upload and saves the profile. If the user is authenticated at construction,
 * it subscribes to the current profile stream, sets up Firebase Storage and starts a step-count
 * sync for the resolved account. loadResizedBitmap downsizes and recompresses a picked image,
 * rotates it by EXIF when asked, writes a JPEG to the cache and returns its file Uri. saveProfile
 * clears pending edits and reports its outcome through isSaving.
 */
package app.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.showError
import app.challenge.ChallengeSupport
import app.challenge.ProfileUpdateSubscriber
import app.challenges.model.UserProfile
import app.challenge.leaderboard.InvitationStatus
import app.challenge.overview.AuthModel
import app.challenge.overview.GoogleFitModel
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import io.reactivex.Completable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

open class ProfileViewModel(
    val authModel: AuthModel,
    @JvmField val googleFitModel: GoogleFitModel,
    val cloudFunctionRepository: ChallengeSupport
) : BaseViewModel() {


        @JvmField val profileLiveData = MutableLiveData<UserProfile>()
        @JvmField val isSaving = MutableLiveData<Boolean>(false)
        @JvmField val hasPendingUpload = MutableLiveData<Boolean>()
        @JvmField val hasFitPermission = MutableLiveData<Boolean>(false)
        @JvmField val editStatus = MutableLiveData<EditStatus>()
        @JvmField val inviteStatus = MutableLiveData<InvitationStatus>()
        @JvmField var challengeInvitationStatus: InvitationStatus? = null
        @JvmField var imageUri: Uri? = null
        var newName: String? = null
        /**
         * Both storage fields are assigned only in init when the user is logged in, so reading
         * them otherwise throws UninitializedPropertyAccessException.
         */
        lateinit var storage: FirebaseStorage
        lateinit var storageReference: StorageReference

        // The profile screen calls the invite's loading flag by this name
        val isLoadingInvite get() = hasFitPermission

    init {
        editStatus.value = EditStatus.EDIT_STATUS_INACTIVE
        val loggedIn = authModel.isAuthenticated.blockingGet()
        if (loggedIn) {
            addDisposable(
                authModel.listenToCurrentProfileData()
                    .subscribe({
                        // postValue may be called from any thread, and if several profiles are
                        // posted before the main thread handles them, only the last is delivered.
                        profileLiveData.postValue(it)
                        googleFitModel.updateLastSharedUpdate(it)
                    }, {
                        showError(it)
                    })
            )
            storage = FirebaseStorage.getInstance()
            storageReference = storage.reference
            hasPendingUpload.value = false
            // Without a resolvable account no sync starts, and sync errors go to
            // ErrorHandlerConsumer.
            authModel.resolveAccount()?.let { account ->
                googleFitModel.synchronizeStepCount(account)
                    .subscribe(NoOpConsumer(), ErrorHandlerConsumer(this))
                    .also { addDisposable(it) }
            }
        }
    }

    //Rotates the bitmap so the image has the correct orientation
    fun rotateBitmap(src: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix().apply {
            postRotate(angle)
        }

        // With a rotation matrix the new bitmap takes the rotated bounds, so 90 degrees swaps
        // width and height, and filter=true smooths the resampled pixels.
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }

    //Takes image active image and saves it to the cache returns the Uri of the saved image
    fun saveBitmapToCache(context: Context, bmp: Bitmap): Uri {
        val tmpFolderPath = "${context.cacheDir.absolutePath}/.temp/"
        val tmpFolder = File(tmpFolderPath)
        tmpFolder.mkdir()
        // createTempFile adds a unique part to the name, so each call writes a new file inside the
        // folder made just above rather than overwriting an earlier photo.
        val imageFile = File.createTempFile("profilePic", ".jpg", tmpFolder)

        val bytes = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes)

        FileOutputStream(imageFile).apply {
            write(bytes.toByteArray())
            flush()
            close()
        }

        val uri = Uri.fromFile(imageFile)
        return uri
    }

    fun loadResizedBitmap(imageUri: Uri, fromCamera: Int, context: Context): Uri? {
        // ImageDecoder exists only from API 28, so older devices use the MediaStore call.
        var mainBitmap = if (Build.VERSION.SDK_INT >= 28) {
            val source = ImageDecoder.createSource(context.contentResolver, imageUri)
            ImageDecoder.decodeBitmap(source)
        } else {
            MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
        }
        // trim is the integer factor that brings the shorter side to about 200 pixels, kept at
        // least 1. For example, 4000x3000 gives 3000/200 = 15 and scales to 266x200, while an
        // image 150 pixels high gives 0, which is raised to 1 so the image keeps its size.
        mainBitmap?.let {
            //reducing original bitmap
            val trim = (if (it.width > it.height) {
                it.height / 200
            } else {
                it.width / 200
            }).coerceAtLeast(1)

            var scaledBitmap = Bitmap.createScaledBitmap(
                it,
                it.width / trim, it.height / trim, false
            )
            // Compressing to JPEG at quality 80 and decoding back gives the bitmap that JPEG loss
            // before saveBitmapToCache encodes it again.
            ByteArrayOutputStream().also {
                scaledBitmap?.compress(Bitmap.CompressFormat.JPEG, 80, it)
            }
                .also {
                    scaledBitmap =
                        BitmapFactory.decodeStream(ByteArrayInputStream(it.toByteArray()))
                }

            var bitmap = scaledBitmap

            //image from camera is saved on disk fix rotation
            if (fromCamera == 0) {
                // EXIF orientation is read from the original uri, not from the scaled bitmap,
                // which carries no EXIF data.
                val fileInputStream =
                    context.contentResolver.openInputStream(imageUri)
                if (fileInputStream != null) {
                    val exif = ExifInterface(fileInputStream)
                    val orientation =
                        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                    // Only the three plain rotations are handled, so mirrored, transposed and
                    // normal orientations leave the scaled bitmap as is, and 270 degrees is
                    // applied as the equal turn of -90.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 ->
                            bitmap = rotateBitmap(scaledBitmap, 90F)
                        ExifInterface.ORIENTATION_ROTATE_180 ->
                            bitmap = rotateBitmap(scaledBitmap, 180F)
                        ExifInterface.ORIENTATION_ROTATE_270 ->
                            bitmap = rotateBitmap(scaledBitmap, -90F)
                    }
                    fileInputStream.close()
                }
            }
            //File is saved to cache with temp File and link is moved to the Uri
            return saveBitmapToCache(context, bitmap)
        }
        // Reached only when the decoder returned no bitmap.
        return null
    }

    fun updatingSucceded() {
        // isSaving is posted true after a successful update and false after a failed one.
        isSaving.postValue(true)
    }

    fun updatingFailed(throwable: Throwable) {
        isSaving.postValue(false)
        showError(throwable)
    }

    fun saveProfile() {
        // Pending photo and name edits are dropped first, and the profile saved is whatever
        // profileLiveData holds, not newName.
        imageUri = null
        newName = null
        val updateProfile = profileLiveData.value
        // A missing profile, name or picture URL fails at once with IllegalArgumentException and
        // reaches updatingFailed like any other error.
        val saveProfile = if (updateProfile?.name != null && updateProfile.profilePictureUrl != null) {
            Completable.create(ProfileUpdateSubscriber(updateProfile))
        } else {
            Completable.error(IllegalArgumentException("Invalid Profile."))
        }

        val result = saveProfile.subscribe(
            { updatingSucceded() },
            { updatingFailed(it) }
        )
        addDisposable(result)
    }


}
