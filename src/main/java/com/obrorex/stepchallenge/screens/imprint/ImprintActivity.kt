/*
 * Shows the imprint text, rendered from an HTML string resource, and a support button that opens
 * an email app. It has no view model of its own. createViewModel returns a fresh SimpleViewModel,
 * and setupViews does nothing. Opening the screen and pressing the support button are each logged
 * as events.
 */
package com.obrorex.stepchallenge.screens.imprint

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.SimpleViewModel
import app.base.setupToolbar
import app.base.showToast
import app.main.ui.binding.ImprintBinding
import com.obrorex.stepchallenge.R

class ImprintActivity : BaseActivity() {

    lateinit var binding: ImprintBinding

    override fun setupViews() {
    }

    override fun createBinding(): ViewDataBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_imprint)
        return binding
    }

    override fun createViewModel(): BaseViewModel {
        return SimpleViewModel()
    }


    override fun onBackPressed() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("imprintOpened")
        val toolbar = binding.toolbarImprint.appToolbar
        setupToolbar(toolbar)
        binding.imprintText.text =
            HtmlCompat.fromHtml(getString(R.string.imprint_text), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun onSupportClick(view: View) {
        logEvent("supportClicked")
        // ACTION_SENDTO only reaches apps that handle the given data URI, and the extras fill in
        // the recipient, subject and body.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(getString(R.string.support_email_mailto))
            putExtra(Intent.EXTRA_EMAIL, getString(R.string.support_email))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_email_subject))
            putExtra(Intent.EXTRA_TEXT, getString(R.string.support_email_text))
        }
        try {
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            // Without a mail app the address is shown, so the user can still write to it.
            showToast(getString(R.string.support_email))
        }
    }
}
