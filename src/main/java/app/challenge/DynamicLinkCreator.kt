/*
 * Builds a short invite link for a challenge. It picks the debug or release link hosts from the
 * build type and leaves the link request to DynamicLinkSource, which runs when the returned Single
 * is subscribed.
 */
package app.challenge

import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.obrorex.stepchallenge.BuildConfig
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

open class DynamicLinkCreator{

    fun createInviteLink(challengePushId: String): Single<ShortDynamicLink> {
        val link = if(BuildConfig.BUILD_TYPE == "debug") "https://links-debug.example/?id=" else "https://links.example/?id="
        val defaultLanguageLink = if(BuildConfig.BUILD_TYPE == "debug") "https://links-debug.example" else "https://links.example"
        return Single.create(DynamicLinkSource(link, challengePushId, defaultLanguageLink) as SingleOnSubscribe<ShortDynamicLink>)
    }

}
