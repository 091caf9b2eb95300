/*
 * Describes one analytics event for the login screen, with a fixed screen id and a list of
 * property sections that an AnalyticsEvent consumer reads. Each section is an EventProperty
 * pairing a type label with an id: a Stage object, an optional UiEvent object, and button and
 * input sections built from enum lists. The caller picks one Stage, may add one UiEvent, and lists
 * the visible buttons and inputs. All section values are fixed when the constructor runs.
 */
package analytics.events

import analytics.core.AnalyticsEvent
import analytics2.EventProperty

/**
 * Only stage must be given. Buttons and inputs default to empty sections, and event defaults to
 * null.
 */
class LoginScreen(
  private val event: UiEvent? = null,
  val stage: Stage,
  val buttons: ButtonSection = ButtonSection(emptyList()),
  val inputs: InputSection = InputSection(emptyList()),
) : AnalyticsEvent {
  override val screenId: String = "LOGIN_SCREEN"
  /**
   * The order is stage, buttons, inputs, event, and listOfNotNull drops only a null event. For
   * example, LoginScreen(stage = Stage.Email) yields three sections, because the empty button and
   * input sections still count, while adding event = UiEvent.Loaded yields four.
   */
  override val sections: List<EventProperty> = listOfNotNull(stage, buttons, inputs, event)

  /**
   * Each value string is what InputSection reports as that input's id.
   */
  enum class InputType(val value: String) {
    Domain(value = "domain"),
    Email(value = "email"),
    Phone(value = "phone"),
    Password(value = "password"),
    FirstName(value = "first_name"),
    LastName(value = "last_name"),
    Camera(value = "camera"),
    Otp(value = "otp"),
    ImportCode(value = "import_code"),
    JobTitle(value = "job_title"),
    CompanyName(value = "company_name"),
  }

  /**
   * The path is private, so it cannot be read outside this enum, and ButtonSection reports the
   * constants rather than these strings.
   */
  enum class ButtonType(private val path: String) {
    Continue(path = "continue"),
    EditEmail(path = "edit_email"),
    Close(path = "close"),
    Skip(path = "skip"),
    Retry(path = "retry"),
    Help(path = "help"),
    Google(path = "google"),
    Office(path = "office"),
    Saml(path = "saml"),
    ResetPassword(path = "reset_password"),
    CountryCode(path = "country_code"),
    Resend(path = "resend"),
    TypeCode(path = "type_code"),
    EnableCamera(path = "enable_camera"),
    OpenSettings(path = "open_settings"),
    AddPhoto(path = "add_photo"),
    ChangePhoto(path = "change_photo"),
    PageIndicator(path = "page_indicator"),
    StartAgain(path = "start_again"),
  }

  /**
   * Every object reports type "stage" and its own fixed id. One Stage is required per event, so
   * each event carries exactly one stage section.
   */
  sealed class Stage(
    override val id: String,
  ) : EventProperty {
    override val type: String = "stage"

    data object LoginOptions : Stage(id = "login_options")
    data object Saml : Stage(id = "saml")
    data object Google : Stage(id = "google")
    data object Office : Stage(id = "office")
    data object Email : Stage(id = "email_input")
    data object Phone : Stage(id = "phone_input")
    data object Otp : Stage(id = "otp_input")
    data object ResetPassword : Stage(id = "reset_password")
    data object SetPassword : Stage(id = "set_password_input")
    data object SetAvatar : Stage(id = "set_avatar")
    data object ConfirmAvatar : Stage(id = "confirm_avatar")
    data object Name : Stage(id = "name")
    data object Domain : Stage(id = "domain_input")
    data object WaitingList : Stage(id = "waiting_list")
    data object Welcome : Stage(id = "welcome")
    data object WelcomeCarousel : Stage(id = "welcome_carousel")
    data object Qr : Stage(id = "qr_input")
    data object Policies : Stage(id = "policies")
    data object JobDetails : Stage(id = "job_details")
    data object SecureAccount : Stage(id = "secure_account")
    data object Pager : Stage(id = "pager")
    data object MagicLink : Stage(id = "magic_link")
  }

  /**
   * Every object reports type "state", and its id is read back from the name given to the
   * constructor, so UiEvent.Loaded has id "loaded".
   */
  sealed class UiEvent(
    private val eventName: String,
  ) : EventProperty {
    override val type: String = "state"
    override val id: String
      get() = eventName

    data object Loaded : UiEvent("loaded")

    data object ErrorShown : UiEvent("error_shown")

    data object ScannedQrCode : UiEvent("scanned_qr_code")

    data object PressedHelpButton : UiEvent("pressed_help_button")

    data object PressedCloseButton : UiEvent("pressed_close_button")

    data object PressedSkipButton : UiEvent("pressed_skip_button")

    data object PressedPolicyLink : UiEvent("pressed_policy_link")

    data object PressedSamlButton : UiEvent("pressed_saml_button")

    data object PressedResetPassword : UiEvent("pressed_reset_password")

    data object PressedResendButton : UiEvent("pressed_resend_button")

    data object PressedContinueButton : UiEvent("pressed_continue_button")

    data object PressedEditEmailButton : UiEvent("pressed_edit_email_button")

    data object PressedGoogleButton : UiEvent("pressed_google_button")

    data object PressedOfficeButton : UiEvent("pressed_office_button")

    data object PressedRetryButton : UiEvent("pressed_retry_button")

    data object PressedCountryCodeButton : UiEvent("pressed_country_code_button")

    data object PressedEnableCameraButton : UiEvent("pressed_enable_camera_button")

    data object PressedOpenSettingsButton : UiEvent("pressed_open_settings_button")

    data object PressedAddPhotoButton : UiEvent("pressed_add_photo_button")

    data object PressedChangePhotoButton : UiEvent("pressed_change_photo_button")

    data object PressedImportCodeButton : UiEvent("pressed_import_code_button")

    data object FocusedFirstNameInput : UiEvent("focused_first_name_input")

    data object FocusedLastNameInput : UiEvent("focused_last_name_input")

    data object FocusedEmailInput : UiEvent("focused_email_input")

    data object PressedEmailInput : UiEvent("pressed_email_input")

    data object FocusedPasswordInput : UiEvent("focused_password_input")

    data object PressedChangePasswordButton : UiEvent("pressed_change_password_button")

    data object FocusedImportCodeInput : UiEvent("focused_import_code_input")

    data object FocusedPhoneInput : UiEvent("focused_phone_input")

    data object PressedStartAgainButton : UiEvent("pressed_start_again_button")

    data object ChangePageIndicator : UiEvent("change_page_indicator")

    data object PageChanged : UiEvent("page_changed")
  }

  /**
   * The list is mapped once, at construction, to its value strings, keeping order and any
   * duplicates. For example, listOf(Email, Password) gives the id ["email", "password"], and an
   * empty list gives an empty id.
   */
  class InputSection(inputs: List<InputType>) : EventProperty {
    private val sectionType: String = "inputs"
    private val fieldKeys = inputs.map(InputType::value)
    override val type: String = sectionType
    override val id: List<String>
      get() = fieldKeys
  }

  class ButtonSection(buttons: List<ButtonType>) : EventProperty {
    private val sectionType: String = "buttons"
    /**
     * map builds a new list, so later changes to a mutable list passed in do not show up in this
     * section.
     */
    private val items = buttons.map { it }
    /**
     * Unlike InputSection, the id here is the list of ButtonType constants in the order given, not
     * their path strings.
     */
    override val id: List<ButtonType>
      get() = items
    override val type: String = sectionType
  }
}
