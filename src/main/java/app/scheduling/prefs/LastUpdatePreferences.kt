package app.scheduling.prefs

import android.content.Context

/**
 * Permits persisting flags to a shared preferences file named LastUpdateFile
 */
class LastUpdatePreferences(val context: Context) {
  /**
   * Saves a boolean flag with the specified key into the shared preferences file.
   */
  fun saveFlag(key: String, value: Boolean) {
    with(context.getSharedPreferences("LastUpdateFile", Context.MODE_PRIVATE).edit()) {
      putBoolean(key, value)
      // apply() saves to disk in the background and returns before the file is written.
      apply()
    }
  }
}
