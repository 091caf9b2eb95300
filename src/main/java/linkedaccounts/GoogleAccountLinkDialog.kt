/*
 * Links an external account to the user, optionally after a primer dialog listing the service's
 * requirements. create stores the service id, primer flag and redirect path. onCreateDialog
 * attaches this fragment to both presenters, asks ServicePresenter to load the service and keeps
 * the dialog hidden until onServiceSelected arrives. That callback either shows the primer, whose
 * positive button starts linking, or links at once. Services needing Google sign-in go through the
 * sign-in launcher and GoogleSignInHelper, the rest go straight to ServicePresenter, and a
 * successful link dismisses the dialog and may post a web view redirect.
 */
package linkedaccounts

import actions.WebViewAction
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.remote.login.AccessToken
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import aa.GoogleSignInHelper
import googleauth.GoogleSignInView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import resources.R
import app.services.dialog.ServiceItemView
import model.AccountInfo
import model.RelaySubject

class GoogleAccountLinkDialog : DialogFragment(),
    GoogleSignInView, StoryCardState {


    private val disposables = CompositeDisposable()
    /**
     * Set only by onServiceSelected; linkService reads it, so it must not run before that
     * callback.
     */
    lateinit var service: AccountInfo

    @Inject
    lateinit var rxEventBus: EventBus
    @Inject
    lateinit var googleAuthPresenter: GoogleSignInHelper
    @Inject
    lateinit var connectorPresenter: ServicePresenter

    private var serviceId: String? = null

    private var showPrimer = false

    private var redirectPath: String? = null

    /**
     * True while the Google sign-in activity is open; cleared by the sign-in result, by onError or
     * by the first dismiss it swallows.
     */
    private var ignoreDismiss: Boolean = false

    /**
     * Parameters live only in fields, not in fragment arguments, so an instance built without
     * create keeps serviceId null and dismisses itself in onCreateDialog.
     */
    private fun storeParams(serviceId: String?, showPrimer: Boolean, redirectPath: String?) {
        this.serviceId = serviceId
        this.showPrimer = showPrimer
        this.redirectPath = redirectPath
    }

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires; a cancelled or failed sign-in just clears the flag and passes nothing
     * on.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        ignoreDismiss = false
        if (result.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            googleAuthPresenter.handleSignInResult(task)
        }
    }

    private fun linkService() {
        // Sign-in comes first here, and without a host activity nothing happens.
        if (service.requiresSignIn()) {
            activity?.let {
                ignoreDismiss = true
                signInLauncher.launch(googleAuthPresenter.getSignInIntent(it))
            }
        } else {
            startLinkService(service)
        }
    }

    private fun startLinkService(service: AccountInfo) {
        connectorPresenter.linkService(service, redirectPath)
    }

    override fun onGoogleSignInError(e: Throwable) {
        Logger.log.error(e, "Error linking google account")
        view?.let {
            Snackbar.make(it, R.string.generic_error, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    override fun onGoogleLinkFailed() {
        Logger.log.debug("Error adding google account")
    }

    override fun onGoogleSignInFailed() {
    }

    override fun onEmailMismatch() {
        Logger.log.debug("Google account of another email")
    }

    override fun onServiceSelected(service: AccountInfo) {
        this.service = service
        if (showPrimer) {
            populateDialog(service)
            dialog?.show()
        } else {
            linkService()
        }
    }

    override fun onGoogleAccountLinked(token: AccessToken?, serviceName: String?) {
        Logger.log.info("Successfully linked google account")
        dismiss()

        // Redirects only when both values are non-empty: serviceName "fit" and redirectPath "home"
        // post a WebViewAction for "fit#home".
        if (redirectPath?.isNotEmpty() == true) {
            if (serviceName?.isNotEmpty() == true) {
                rxEventBus.post(WebViewAction("$serviceName#$redirectPath"))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())

        if (serviceId == null) {
            dismiss()
        } else {
            googleAuthPresenter.attachView(this)
            connectorPresenter.attachView(this)

            connectorPresenter.loadService(serviceId!!)

            val inflater = LayoutInflater.from(activity)

            builder.context
                .theme
                .applyStyle(R.style.Theme_MaterialAlertDialog_Service, true)

            builder.setView(inflater.inflate(R.layout.service_primer_dialog, null))
                .setPositiveButton(R.string.service_dialog_positive, ::onPositiveClick)
                .setNegativeButton(R.string.service_dialog_negative, ::onNegativeClick)

            // Created hidden; onStart hides it again, and only onServiceSelected shows it when the
            // primer is wanted.
            val dialog = builder.create()
            dialog.hide()

            return dialog
        }
        return builder.create()
    }

    override fun onDestroyView() {
        disposables.clear()
        googleAuthPresenter.detachView()
        connectorPresenter.detachView()
        super.onDestroyView()
    }

    /**
     * Skips super.onDismiss once per sign-in launch, so the fragment stays added while the sign-in
     * activity is in front.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (ignoreDismiss) {
            ignoreDismiss = false
            return
        }
        super.onDismiss(dialog)
    }

    /**
     * Clears the sign-in flag first so the following dismiss really closes the fragment.
     */
    override fun onError(throwable: Throwable) {
        ignoreDismiss = false
        view?.let {
            Snackbar.make(it, R.string.generic_error, Snackbar.LENGTH_LONG)
                .show()
        }
        dismiss()
    }

    /**
     * Hides the dialog every time the fragment starts, including on return from sign-in.
     */
    override fun onStart() {
        super.onStart()
        dialog?.hide()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        linkService()
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    /**
     * Adds one ServiceItemView row per requirement, sorted by name; rows are skipped when there is
     * no host activity.
     */
    private fun addServiceViews(
        layout: LinearLayout,
        serviceDetails: List<RelaySubject>
    ) = serviceDetails
        .sortedWith(compareBy { it.name })
        .forEach {
            val imageUrl: String? = null
            val text = it.name

            val view = activity?.let { host -> ServiceItemView(host, null) }

            view?.apply {
                description.text = text
                imageUrl?.let { url -> icon.imageHolder.load(url) }
                layout.addView(this)
            }
        }

    /**
     * Fills the primer layout with the title, the icon and the requirement rows; null requirements
     * give an empty list and no rows.
     */
    private fun populateDialog(service: AccountInfo) {
        (dialog?.findViewById<View>(R.id.service_title) as TextView).text =
            getString(R.string.service_primer_title, service.name)

        loadServiceIcon(dialog, service)

        dialog?.findViewById<LinearLayout>(R.id.service_details)
            ?.let {
                addServiceViews(
                    it,
                    service.requirements ?: emptyList()
                )
            }
    }

    /**
     * Loads the icon only when the service has a profile photo id and a dialog exists.
     */
    private fun loadServiceIcon(dialog: Dialog?, service: AccountInfo) {
        val image = service.profilePhotoId
        if (image != null && dialog != null) {
            dialog
                .findViewById<BlinkImageViewImpl>(R.id.service_icon)
                ?.imageHolder
                ?.load(image)
        }
    }

    companion object {

        @JvmField
        val TAG: String = GoogleAccountLinkDialog::class.java.name

        /**
         * Sole entry point that sets the parameters; see storeParams.
         */
        fun create(serviceId: String, showPrimer: Boolean, redirectPath: String?): GoogleAccountLinkDialog {
            val dialog = GoogleAccountLinkDialog()
            dialog.storeParams(serviceId, showPrimer, redirectPath)
            return dialog
        }
    }
}
