/*
 * Watches the profile name field. When the text first differs from the loaded profile's name, it
 * switches the view model's edit status from inactive to active. It copies each final text into
 * newName. Nothing changes status while the profile or the edit status is still unset.
 */
package app.profile

import android.text.Editable
import android.text.TextWatcher
import com.obrorex.stepchallenge.screens.profile.ProfileActivity

class ProfileNameWatcher(private val activity: ProfileActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val currentProfile =
            activity.viewModel.profileLiveData.value
            ?: return
        if (currentProfile.name == s.toString()) return

        val editStatus =
            activity.viewModel.editStatus.value
            ?: return
        if (editStatus == EditStatus.EDIT_STATUS_INACTIVE)
            activity.viewModel.editStatus.value = EditStatus.EDIT_STATUS_ACTIVE
    }

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.newName = s.toString()
    }
}
