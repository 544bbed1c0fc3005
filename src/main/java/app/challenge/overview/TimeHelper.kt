/*
 * Keeps one timestamp, the last shared update, in the private preferences file, with 0 meaning
 * none. The step reader uses it as the start of its next read, and GoogleFitModel moves it forward
 * after uploads.
 */
package app.challenge.overview

import android.content.Context
import java.util.Calendar

class TimeHelper(context: Context) {

    @JvmField val appContext: Context = context

    /** The time of the last uploaded steps, 0 when there is none. */
    fun blockingGetLastSharedUpdate(): Long {
        return appContext.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).getLong("LastUpdate", 0L)
    }

    /**
     * Strictly greater, so a timestamp equal to the stored one counts as not newer.
     */
    fun isNewerThanLastUpdate(timestamp: Long): Boolean {
        val sharedPreferences = appContext.getSharedPreferences(
            "LastUpdateFile", Context.MODE_PRIVATE
        )
        var last = sharedPreferences.getLong("LastUpdate", 0)
        Calendar.getInstance().timeInMillis = last
        return timestamp > last
    }

    fun saveLastSharedUpdate(timestamp: Long) {
        val sharedPreferences = appContext.getSharedPreferences(
            "LastUpdateFile", Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putLong("LastUpdate", timestamp)
        // commit writes synchronously, so a read right after this call sees the new value.
        editor.commit()
        Calendar.getInstance().timeInMillis = timestamp
    }

}
