/*
 * Supplies the title, description and image of each onboarding slide by index, resolving the
 * resource ids through the given Context. updateMode picks between the new-install arrays and the
 * update arrays. The three arrays in a set are read with the same index, so they must stay equal
 * in length and matching in order.
 */
package app.onboarding

import android.content.Context
import android.graphics.drawable.Drawable
import com.obrorex.stepchallenge.R

class OnboardingSlides(private val context: Context, private val updateMode: Boolean) {

    /**
     * slideCount is fixed rather than taken from the arrays, so adding a slide means changing it
     * as well.
     */
    val slideCount = 4

    val titleIds = intArrayOf(
        R.string.onboarding_new_install_title_one,
        R.string.onboarding_new_install_title_two,
        R.string.onboarding_new_install_title_three,
        R.string.onboarding_new_install_title_four)

    val descriptionIds = intArrayOf(
        R.string.onboarding_new_install_description_one,
        R.string.onboarding_new_install_description_two,
        R.string.onboarding_new_install_description_three,
        R.string.onboarding_new_install_description_four)

    val imageIds = intArrayOf(
        R.drawable.onboarding_birds,
        R.drawable.onboarding_shoes,
        R.drawable.onboarding_walk_on_water,
        R.drawable.onboarding_wave)

    val updateTitleIds = intArrayOf()

    val updateDescriptionIds = intArrayOf()

    val updateImageIds = intArrayOf()

    fun getTitle(index: Int): String {
        return if (updateMode) context.getString(updateTitleIds[index]) else context.getString(titleIds[index])
    }

    fun getDescription(index: Int): String {
        return if (updateMode) context.getString(updateDescriptionIds[index]) else context.getString(descriptionIds[index])
    }

    /**
     * Context.getDrawable can return null, hence the nullable result.
     */
    fun getImage(index: Int): Drawable? {
        return if (updateMode) context.getDrawable(updateImageIds[index]) else context.getDrawable(imageIds[index])
    }
}
