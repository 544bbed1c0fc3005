/*
 * Holds the create-challenge form as live data: name, duration, start-date text, create status and
 * a progress flag. Construction fills in defaults and sets the start date one day past the current
 * moment. shiftStartDate moves the stored calendar and republishes the formatted date, and
 * reportError posts an error and marks creation as failed.
 */
package app.challenges.create.observers

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.challenge.model.CreateStatus
import app.challenge.notification.ChallengeNotificationScheduler
import app.challenge.overview.AuthModel
import app.challenge.overview.ChallengeModel
import app.challenges.model.Challenge
import com.obrorex.stepchallenge.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import ui.model.ErrorMessage

class CreateChallengeViewModel(@JvmField val authModel: AuthModel, @JvmField val challengeModel: ChallengeModel,
                               @JvmField val notificationScheduler: ChallengeNotificationScheduler) : BaseViewModel() {

    @JvmField val defaultDuration = 2

    lateinit var challengeName: MutableLiveData<String>
    lateinit var duration: MutableLiveData<Int>
    lateinit var startDate: MutableLiveData<String>
    lateinit var createStatus: MutableLiveData<CreateStatus>
    lateinit var canShowProgress: MutableLiveData<Boolean>

    lateinit var gregorianCalendar: GregorianCalendar
    lateinit var dateFormatter: DateFormat

    var challenge: Challenge? = null

    init {
        challengeName = MutableLiveData()
        duration = MutableLiveData()
        startDate = MutableLiveData()
        createStatus = MutableLiveData()
        canShowProgress = MutableLiveData()
        gregorianCalendar = GregorianCalendar()
        dateFormatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        duration.value = 7
        challengeName.value = ""
        // This call must come after the calendar, the formatter and startDate are assigned,
        // because shiftStartDate uses all three.
        shiftStartDate(1, Calendar.DAY_OF_MONTH)
    }

    /**
     * A null throwable is replaced by a generic exception so that an error is posted either way;
     * both paths pass R.string.app_name.
     */
    fun reportError(e: Throwable?) {
        if (e != null) {
            postError(ErrorMessage(R.string.app_name, e))
        } else {
            postError(ErrorMessage(R.string.app_name, Exception("Error during creation.")))
        }
        // Setting value directly, rather than posting it, means this must run on the main thread.
        canShowProgress.value = false
        createStatus.value = CreateStatus.FAILURE_CREATING
    }

    /**
     * Every shift lands on the same calendar, so calls add up: starting from tomorrow,
     * shiftStartDate(2, Calendar.DAY_OF_MONTH) gives three days from now, and negative values move
     * the date back.
     */
    fun shiftStartDate(value: Int, calendarField: Int) {
        gregorianCalendar.add(calendarField, value)
        startDate.value = dateFormatter.format(gregorianCalendar.time)
    }
}
