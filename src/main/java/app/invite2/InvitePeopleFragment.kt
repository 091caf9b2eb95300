/*
 * Shows a screen of email fields and passes the valid addresses to InvitePeoplePresenter to
 * invite. It starts with three fields, and a valid address typed into the last field appends
 * another, so a blank field stays at the end. Each field's text changes are observed through
 * RxBinding, with the field's index captured when the field is made. Submitting checks every field
 * and invites only when none is invalid; the presenter answers through onInviteSuccess or
 * onInviteError.
 */
package app.invite2

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.binding2.ToolbarScrollBinding
import app.ui.base.BindingFragment
import app.util.isEmail
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import directory.ui.R
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import com.jakewharton.rxbinding3.widget.textChanges
import java.util.HashSet
import javax.inject.Inject

class InvitePeopleFragment : BaseBindingFragment(), InvitePeopleView, BindingFragment<ToolbarScrollBinding> {

  companion object {
    fun newInstance(): InvitePeopleFragment {
      return InvitePeopleFragment()
    }

    val TAG: String = InvitePeopleFragment::class.java.name
  }

  @Inject
  lateinit var invitePeoplePresenter: InvitePeoplePresenter
  override val screenName: String = "InvitePeopleFragment"

  /**
   * Holds one text-change subscription per field; it is cleared, not disposed, in onDestroyView,
   * so it can take new subscriptions if the view is made again.
   */
  private var disposables: CompositeDisposable? = CompositeDisposable()
  /**
   * A field's position in this list is the index its change listener was given.
   */
  private val emailInputs = mutableListOf<TextInputLayout>()
  /**
   * Rebuilt on each submit; being a set, an address typed twice is invited once.
   */
  private val selectedEmails = HashSet<String>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return bindViewBinding(ToolbarScrollBinding.inflate(inflater, container, false)).root
  }

  override fun onDestroyView() {
    disposables!!.clear()
    // Emptying the list lets the next onViewCreated add three fields again, since addEmailFields
    // counts from the current size.
    emailInputs.clear()
    invitePeoplePresenter.onDestroyPresenter()
    super.onDestroyView()
  }

  /**
   * Tints the title and back arrow with the branding primary colour each time the screen resumes.
   */
  override fun onResume() {
    binding.title.setTextColor(brandingService.getPrimary())
    binding.backButton.drawable.setColorFilter(brandingService.getPrimary(), PorterDuff.Mode.MULTIPLY)
    super.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The presenter needs the view attached before inviteEmails will send anything.
    invitePeoplePresenter.attach(this)

    addEmailFields(3)
    focusFirstField()
    setLoading(false)

    binding.fab.setOnClickListener { submitEmails() }
    binding.backButton.setOnClickListener { closeFragment() }
  }

  override fun onInviteSuccess() {
    closeFragment()
  }

  override fun onInviteError(t: Throwable) {
    Logger.log.e(t, "Error inviting users")
    Snackbar.make(binding.coordinator, R.string.invite_error, Toast.LENGTH_SHORT).show()
  }

  override fun onDirectChat(user: DirectoryItem.ContactItem) {
    closeFragment()
  }

  override fun onConnectError(t: Throwable) {
    Logger.log.e(t, "Error connecting users")
    Snackbar.make(binding.coordinator, R.string.connection_error, Toast.LENGTH_SHORT).show()
  }

  /**
   * Add-user failures show the same connection message as connect failures.
   */
  override fun onAddUserError(throwable: Throwable) = onConnectError(throwable)

  override fun showEmptyMessage() {}

  /**
   * Adds fields until there are count of them; the first field added in a call gets the general
   * hint and later ones the additional hint. From empty, addEmailFields(3) adds hints general,
   * additional, additional.
   */
  private fun addEmailFields(count: Int) {
    val numToAdd = count - emailInputs.size
    val generalHint = getString(R.string.email_hint)
    val contStr = getString(R.string.additional_email_hint)
    for (i in 0 until numToAdd) {
      val view = layoutInflater.inflate(R.layout.email_input, binding.coordinator, false)
      val layout = view as TextInputLayout
      layout.hint = if (i > 0) contStr else generalHint
      emailInputs.add(layout)
      // The new field is last, so size - 1 is its index.
      observeEmailField(emailInputs.size - 1, layout)
      binding.contentLayout.addView(view)
    }
  }

  private fun onEmailTextChanged(index: Int, text: CharSequence) {
    // Any edit clears an error left by a failed submit.
    emailInputs[index].error = null
    // Only a valid address in the last field grows the list: with 3 fields, a valid email at index
    // 2 calls addEmailFields(4), which adds one field.
    if (text.isEmail() && index == emailInputs.size - 1) {
      addEmailFields(index + 2)
    }
  }

  private fun focusFirstField() {
    if (emailInputs.size > 0) {
      emailInputs[0].requestFocus()
      showKeyboard()
    }
  }

  fun closeFragment() {
    hideKeyboard()
    parentFragmentManager.popBackStack()
  }

  fun submitEmails() {
    selectedEmails.clear()
    var successCount = 0
    emailInputs.forEachIndexed { index, input ->
      val field = input.editText!!
      val email = field.editableText.toString()
      if (!TextUtils.isEmpty(email)) {
        if (!email.isEmail()) {
          emailInputs[index].error = resources.getString(R.string.invalid_email)
          return@forEachIndexed
        }
        selectedEmails += email
      }
      successCount++
    }
    // If every field is empty the count still matches, and an empty set is passed on.
    if (emailInputs.size == successCount) {
      invitePeoplePresenter.inviteEmails(selectedEmails)
    }
  }

  private fun observeEmailField(index: Int, textInputLayout: TextInputLayout) {
    val editText = textInputLayout.findViewById<TextView>(R.id.editText)
    val changes = editText.textChanges()
    disposables!!.add(changes.subscribe { onEmailTextChanged(index, it) })
  }
}
