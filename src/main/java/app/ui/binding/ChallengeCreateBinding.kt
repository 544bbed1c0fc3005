/*
 * Binds the create-challenge screen to a CreateChallengeViewModel: it fills its views from a
 * 20-slot array mapped out of the inflated layout, observes three LiveData fields of the view
 * model and turns button clicks into view-model updates. Each click listener carries an index that
 * onItemClick dispatches on, covering the start date, the duration in days and the create request.
 * Changes reach the views through a dirty-bit field: onFieldChange, setViewModel and invalidateAll
 * set bits under a lock, and executeBindings clears them and updates only the views whose bits
 * were set. The included toolbar binding follows this one for lifecycle owner, invalidation and
 * pending bindings.
 */
package app.ui.binding

import android.content.Context
import android.text.format.DateUtils
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.base.showMessage
import app.challenges.create.observers.CreateChallengeViewModel
import app.challenge.model.CreateStatus
import app.challenges.model.Challenge
import app.ui.click.IndexedClickListener
import app.challenges.create.observers.ChallengeListenErrorObserver
import app.challenges.create.observers.ChallengeListenObserver
import app.challenges.create.observers.LoginRedirectClickListener
import app.challenges.create.observers.NoOpDialogClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obrorex.stepchallenge.BR
import com.obrorex.stepchallenge.R
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Each slot number picks a view out of the array filled by mapBindings, and a cast that disagrees
 * with the layout or with viewsWithIds fails with ClassCastException. The 4 passed to the base
 * matches the four local field ids, 0 to 3, that onFieldChange handles.
 */
class ChallengeCreateBinding private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ChallengeBindingBase(bindingComponent, root, 4,
        bindings[4] as Button, bindings[5] as Button, bindings[11] as Button, bindings[12] as Button,
        bindings[6] as Button, bindings[7] as Button, bindings[8] as Button, bindings[9] as Button,
        bindings[10] as Button, bindings[19] as Button, bindings[13] as IncludeCreateChallengeToolbarBinding,
        bindings[16] as TextInputLayout, bindings[14] as ProgressBar, bindings[17] as TextView,
        bindings[15] as TextView, bindings[18] as TextView, bindings[0] as ConstraintLayout
), IndexedClickListener.ItemClickCallback {

    /**
     * Maps the root into 20 slots using the companion's include and id tables, then hands the
     * array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewsWithIds))

    /**
     * Bits: 0x1 startDate, 0x2 canShowProgress, 0x4 challengeName, 0x8 toolbar, 0x10 view model
     * replaced, 0x20 full refresh. It starts with every bit set, but init's invalidateAll replaces
     * it with 0x20, and every mask in executeBindings includes 0x20, so the first pass updates all
     * views.
     */
    var dirtyFlags: Long = -1L

    // views
    val mainLayout: ConstraintLayout
    /**
     * Slot 2; shown while canShowProgress is false or null and hidden while it is true.
     */
    val contentLayout: ConstraintLayout
    /**
     * Slot 3; two-way bound to challengeName through nameChangedCallback.
     */
    val nameInput: TextInputEditText

    // callbacks

    val createClickListener: View.OnClickListener = IndexedClickListener(this, 5)

    /**
     * Index 1 hides the soft keyboard; executeBindings sets it on rootLayout, so tapping the root
     * layout closes the keyboard.
     */
    val backClickListener: View.OnClickListener = IndexedClickListener(this, 1)

    /**
     * Index 8 sets duration to 100 and is set on duration100Button.
     */
    val setLimit100Listener: View.OnClickListener = IndexedClickListener(this, 8)

    /**
     * Index 4 lowers duration by one, never below defaultDuration, and is set on
     * durationDecrementButton.
     */
    val incrementListener: View.OnClickListener = IndexedClickListener(this, 4)

    /**
     * Index 7 sets duration to 30 and is set on duration30Button.
     */
    val setLimit30Listener: View.OnClickListener = IndexedClickListener(this, 7)

    /**
     * Index 3 moves the start date forward one day through shiftStartDate and is set on
     * dateIncrementButton.
     */
    val hideKeyboardListener: View.OnClickListener = IndexedClickListener(this, 3)

    /**
     * Index 9 checks the name, then creates the challenge or asks for login, and is set on
     * createButton.
     */
    val decrementListener: View.OnClickListener = IndexedClickListener(this, 9)

    /**
     * Index 6 sets duration to 10 and is set on duration10Button.
     */
    val setLimit10Listener: View.OnClickListener = IndexedClickListener(this, 6)

    /**
     * Index 2 moves the start date back one day and is set on dateDecrementButton.
     */
    val dateClickListener: View.OnClickListener = IndexedClickListener(this, 2)

    // two-way binding: push the edited name back into the view model
    var nameChangedCallback: InverseBindingListener = InverseBindingListener {
        // Runs after each change in nameInput through the watcher that executeBindings installs.
        // The write marks bit 0x4, and the next pass sets the same text back, which
        // TextViewBindingAdapter.setText skips when the contents are unchanged, so no endless
        // update cycle follows. With no view model the edit is dropped.
        val nameText = nameInput.text.toString()
        viewModel?.let {
            it.challengeName.value = nameText
        }
    }

    /**
     * Clears the layout tags that mapBindings read to fill the slots, registers the toolbar as a
     * child binding, tags the root so it maps back to this binding, and ends with invalidateAll to
     * force a full first pass.
     */
    init {
        dateDecrementButton.tag = null
        dateIncrementButton.tag = null
        startDateButton.tag = null
        createButton.tag = null
        durationDecrementButton.tag = null
        durationIncrementButton.tag = null
        duration10Button.tag = null
        duration30Button.tag = null
        duration100Button.tag = null
        setContainedBinding(toolbarBinding)
        mainLayout = bindings[1] as ConstraintLayout
        mainLayout.tag = null
        contentLayout = bindings[2] as ConstraintLayout
        contentLayout.tag = null
        nameInput = bindings[3] as TextInputEditText
        nameInput.tag = null
        rootLayout.tag = null

        setRootTag(root)

        invalidateAll()
    }

    /**
     * Dispatches on the index each IndexedClickListener was built with. Every branch needs a view
     * model and does nothing when it is null. Values are posted, so observers and the next binding
     * pass see them only after this call returns.
     */
    override fun onItemClick(position: Int, view: View) {
        when (position) {
            1 -> viewModel?.let {
                // Uses the clicked view's window token; the view model is checked here but not
                // used.
                val inputMethodManager = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
            2 -> viewModel?.apply {
                // only go back while the chosen date is after tomorrow
                val tomorrow = GregorianCalendar()
                tomorrow.add(Calendar.DATE, 1)  // add 1 day to today
                // Example: at 10:00 on day D, tomorrow is 10:00 on D+1, so a chosen 10:00 on D+2
                // steps back to D+1. A further press finds that date not after a freshly computed
                // tomorrow, so the earliest reachable date is about one day ahead.
                if (gregorianCalendar.time.after(tomorrow.time)) {
                    // step back one day
                    gregorianCalendar.add(Calendar.DATE, -1)
                    // post the chosen date to the view using the date formatter
                    startDate.postValue(dateFormatter.format(gregorianCalendar.time))
                }
            }
            3 -> viewModel?.apply {
                shiftStartDate(1, Calendar.DAY_OF_MONTH)
            }
            4 -> viewModel?.apply {
                // duration must hold a value or the !! throws. Example: with defaultDuration 7 and
                // duration 8 a press posts 7, and at 7 nothing changes.
                if (duration.value!! > defaultDuration) {
                    duration.postValue(duration.value!! - 1)
                }
            }
            5 -> viewModel?.apply {
                // No upper bound here; the preset branches below overwrite the value instead of
                // adding to it.
                duration.postValue(duration.value!! + 1)
            }
            6 -> viewModel?.apply{
                duration.postValue(10)
            }
            7 -> viewModel?.apply {
                duration.postValue(30)
            }
            8 -> viewModel?.apply {
                duration.postValue(100)
            }
            9 -> viewModel?.apply {
                val ctx = root.context

                // Null and empty names both stop here. The return leaves onItemClick itself,
                // because apply is inline.
                if(challengeName.value.isNullOrEmpty()){
                    // show no name error
                    showMessage(R.string.challenge_name_empty)
                    return
                }
                // Waits synchronously for the auth Single; its result picks between creating the
                // challenge and showing the login dialog.
                val isAuthenticated = authModel.isAuthenticated.blockingGet()
                if (isAuthenticated) {  // if logged in
                    // make a challenge object
                    val newChallenge = Challenge()
                    newChallenge.challengeName = challengeName.value
                    newChallenge.groupAdmin = authModel.userIdSingle().blockingGet()
                    // startDate holds formatted text, so it is parsed back with the same formatter
                    // the date branches use to write it.
                    newChallenge.startDate = dateFormatter.parse(startDate.value)
                    // finishDate = startDate + duration
                    val finishDate = Date()
                    newChallenge.finishDate = finishDate
                    // Example: a start of 00:00 on day D with duration 30 gives a finish of 00:00
                    // on D+30. The 6-hour shift then moves only the start, to 06:00 on D, because
                    // the finish was already computed. A null duration makes the finish equal the
                    // unshifted start.
                    finishDate.time = newChallenge.startDate.time +
                            ((duration.value ?: 0) * DateUtils.DAY_IN_MILLIS)
                    // shift the start date by 6 hours
                    newChallenge.startDate.time += DateUtils.HOUR_IN_MILLIS * 6
                    challenge = newChallenge

                    // send it off
                    createStatus.postValue(CreateStatus.CREATING)
                    // Once delivered, this sets bit 0x2, so executeBindings shows mainLayout and
                    // hides contentLayout while the request runs.
                    canShowProgress.postValue(true)

                    val disposable = challengeModel
                            .createChallenge(challenge!!)
                            .subscribe(ChallengeListenObserver(this), ChallengeListenErrorObserver(this))
                    // The view model owns the subscription through addDisposable; this binding
                    // keeps no reference to it.
                    addDisposable(disposable)

                } else {
                    // not logged in
                    // show not logged in dialog
                    val builder = AlertDialog.Builder(ctx)
                    builder.setTitle(ctx.getString(R.string.login))
                    builder.setMessage(ctx.getString(R.string.challenge_create_login_dialog))
                    // The positive button leads to login through LoginRedirectClickListener; the
                    // negative one closes the dialog with the shared no-op listener.
                    builder.setPositiveButton(ctx.getString(R.string.login), LoginRedirectClickListener(ctx))
                    builder.setNegativeButton(ctx.getString(R.string.challenge_leave_no), NoOpDialogClickListener.INSTANCE)
                    builder.create().show()
                }
            }
        }
    }


    /**
     * Copies and clears the dirty bits under the lock, so a change that arrives during the pass
     * sets fresh bits and schedules another pass instead of being lost. Values are computed first
     * and views written after, each block gated by the bits it depends on.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val currentViewModel = viewModel
        var startDateText: String? = null
        var challengeNameText: String? = null
        var createEnabled = false
        var mainVisibility = 0
        var contentVisibility = 0
        // 0x37 covers startDate, progress, name, view model and full refresh. Each mask below is
        // 0x30 plus one LiveData bit.
        if ((dirtyFlags and 0x37L) != 0L) {
            if ((dirtyFlags and 0x31L) != 0L) {
                val startDateData = currentViewModel?.startDate
                // Local id 0 here is the id that onFieldChange receives when this LiveData
                // changes.
                updateLiveDataRegistration(0, startDateData)
                startDateText = startDateData?.value
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                val progressData = currentViewModel?.canShowProgress
                updateLiveDataRegistration(1, progressData)
                // safeUnbox turns a null value into false, so with no view model the content
                // layout stays visible.
                val showProgress = safeUnbox(progressData?.value)
                dirtyFlags = if (showProgress) {
                    dirtyFlags or 0x200L or 0x800L
                } else {
                    dirtyFlags or 0x100L or 0x400L
                }
                // Example: true gives mainLayout VISIBLE and contentLayout GONE; false gives the
                // reverse.
                mainVisibility = if (showProgress) View.VISIBLE else View.GONE
                contentVisibility = if (showProgress) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                val nameData = currentViewModel?.challengeName
                updateLiveDataRegistration(2, nameData)
                challengeNameText = nameData?.value
                // A null name counts as not empty, so the create button stays enabled and the
                // click branch rejects it instead. Only an empty string disables the button.
                val nameEmpty = challengeNameText?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (nameEmpty) 0x80L else 0x40L)
                createEnabled = !nameEmpty
            }
        }
        // Only invalidateAll sets 0x20, so listeners, the toolbar title and the text watcher are
        // installed on the first pass and after full refreshes, not on every change.
        if ((dirtyFlags and 0x20L) != 0L) {
            // Buttons are matched to listeners by index: date decrement gets 2, date increment 3,
            // create 9, duration decrement 4, duration increment 5.
            dateDecrementButton.setOnClickListener(dateClickListener)
            dateIncrementButton.setOnClickListener(hideKeyboardListener)
            createButton.setOnClickListener(decrementListener)
            durationDecrementButton.setOnClickListener(incrementListener)
            durationIncrementButton.setOnClickListener(createClickListener)
            duration10Button.setOnClickListener(setLimit10Listener)
            duration30Button.setOnClickListener(setLimit30Listener)
            duration100Button.setOnClickListener(setLimit100Listener)
            toolbarBinding.setTitle(root.resources.getString(R.string.challenge_new_challenge))
            // The watcher calls only nameChangedCallback after each change; its before and
            // on-change hooks are null.
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, nameChangedCallback)
            rootLayout.setOnClickListener(backClickListener)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            TextViewBindingAdapter.setText(startDateButton, startDateText)
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            createButton.isEnabled = createEnabled
            TextViewBindingAdapter.setText(nameInput, challengeNameText)
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            mainLayout.visibility = mainVisibility
            contentLayout.visibility = contentVisibility
        }

        // Runs on every pass, since a toolbar change marks only bit 0x8, which no mask above
        // tests.
        toolbarBinding.executePendingBindings()

    }

    /**
     * Pending while any bit of this binding is set or while the toolbar has pending work of its
     * own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return if (toolbarBinding.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Replaces all bits with 0x20 instead of adding to them. Because every mask contains 0x20, the
     * pass that requestRebind schedules redoes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x20L
        }
        toolbarBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Ids 0 to 2 are the LiveData registrations made in executeBindings, and 3 is the toolbar.
     * Returning true marks the binding dirty and leads to a rebind; false ignores the change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelStartDate(`object` as MutableLiveData<String?>?,
                        fieldId)
            }
            1 -> {
                return onChangeViewModelProgress(`object` as MutableLiveData<Boolean>?, fieldId)
            }
            2 -> {
                return onChangeViewModelChallengeName(`object` as MutableLiveData<String?>?,
                        fieldId)
            }
            3 -> {
                return onChangeToolbarBinding(`object` as IncludeCreateChallengeToolbarBinding?, fieldId)
            }
            else -> return false
        }
    }

    private fun onChangeViewModelStartDate(viewModel: MutableLiveData<String?>?, fieldId: Int): Boolean {
        // LiveData changes arrive as BR._all, and any other field id is ignored. The three
        // handlers below follow the same pattern with their own bits.
        return if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            true
        } else {
            false
        }
    }

    private fun onChangeViewModelProgress(viewModel: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        return if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            true
        } else {
            false
        }
    }

    private fun onChangeViewModelChallengeName(viewModel: MutableLiveData<String?>?, fieldId: Int): Boolean {
        return if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            true
        } else {
            false
        }
    }

    private fun onChangeToolbarBinding(toolbarBinding: IncludeCreateChallengeToolbarBinding?, fieldId: Int): Boolean {
        return if (fieldId == BR._all) {
            synchronized(this) {
                // 0x8 keeps hasPendingBindings true but drives no view update in executeBindings.
                dirtyFlags = dirtyFlags or 0x8L
            }
            true
        } else {
            false
        }
    }

    /**
     * Both bindings share one owner, since LiveData bindings observe only once an owner is set.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbarBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false, telling the caller that the
     * variable does not belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.viewModel == variableId) {
            setViewModel(variable as CreateChallengeViewModel)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x10 is in all three LiveData masks, so the next pass re-registers startDate,
     * canShowProgress and challengeName on the new model and refreshes their views.
     */
    override fun setViewModel(viewModel: CreateChallengeViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        // binding id of the view model variable
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    companion object {
        /**
         * Layout 0 includes the toolbar layout into slot 13, which the constructor casts to
         * IncludeCreateChallengeToolbarBinding.
         */
        val includes = ViewDataBinding.IncludedLayouts(20)
        /**
         * Views found by id go into slots 14 to 19, and each slot's type must match its cast in
         * the constructor.
         */
        val viewsWithIds = SparseIntArray()

        init {
            includes.setIncludes(0, arrayOf("include_create_challenge_toolbar"), intArrayOf(13),
                    intArrayOf(R.layout.include_create_challenge_toolbar))
            viewsWithIds.put(R.id.progressBar, 14)
            viewsWithIds.put(R.id.textView2, 15)
            viewsWithIds.put(R.id.et_username, 16)
            viewsWithIds.put(R.id.textView, 17)
            viewsWithIds.put(R.id.textView3, 18)
            viewsWithIds.put(R.id.button9, 19)
        }
    }

}
