/*
 * Runs the first-start welcome carousel. onCreate inflates the pager layout, styles the start
 * button in first-page colors, and attaches a pager of seven pages with a tab strip as its page
 * indicator. While the user drags away from page 0, a page-change callback blends the background,
 * button, button text, tab strip and divider from first-page colors to the shared page colors. The
 * same callback restyles the system bars on every scroll. The button leads on to the login host,
 * and analytics events are recorded on load, on page and tab selection, and on the button press.
 */
package com.welleno.android.ui.login.welcome

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.viewpager2.widget.ViewPager2
import analytics.events.LoginScreen
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.core.ui.Button
import com.welleno.android.ui.login.LoginHostActivity
import com.welleno.android.ui.login.LoginStateView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding4.PagerCardBinding
import extensions.applySystemBarsInsets
import extensions.applySystemBarsInsetsTop
import androidx.core.graphics.ColorUtils
import javax.inject.Inject
import app.di.ColorRes
import res.Strings
import res.WelcomeImages
import app.util.getBuildConfigApplication
import app.util.getColor
import app.util.isDarkMode
import app.util.toSpannableString as toSpannable

/**
 * Activity that displays a carousel of welcome screens
 * for a first start experience.
 */
@AndroidEntryPoint
class WelcomeCarouselActivity : WelcomeCarouselActivityBase(), LoginStateView {

    /**
     * Cleared by the start button just before it opens the login host.
     */
    @Inject lateinit var registrationManager: RegistrationState

    /**
     * Built lazily because getString and color lookups need the activity's resources, which are
     * not available while the activity is being constructed; the first read happens in setupPager
     * during onCreate.
     */
    private val pagerItems by lazy {
        buildPagerItems()
    }

    private lateinit var binding: PagerCardBinding

    /**
     * Kept so onDestroy can detach it; null before setupPager runs and after onDestroy.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Describes this screen as the welcome-carousel stage, offering a Continue button and a page
     * indicator.
     */
    override fun getCodeState(): LoginScreen {
        return LoginScreen(
            stage = LoginScreen.Stage.WelcomeCarousel,
            buttons = LoginScreen.ButtonSection(
                listOf(
                    LoginScreen.ButtonType.Continue,
                    LoginScreen.ButtonType.PageIndicator
                )
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolves to the private overload below with its default of true, so the bars start in
        // the style used for page 0 before any scroll callback runs.
        enableEdgeToEdge()

        binding = PagerCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge draws content behind the system bars, so the pager and content container
        // are padded for them, while the button is padded for the top inset only.
        setupViews()

        // The snackbar appears only when the launching intent carries this extra; without it
        // nothing is shown.
        intent.getStringExtra("one_time_password_error")?.let {
            Snackbar.make(
                binding.contentContainer,
                it,
                Snackbar.LENGTH_LONG
            ).show()
        }

        // The button must start in first-page colors so that its look before any swipe matches the
        // blend at offset 0 in setupPager.
        styleStartButton()
        setupPager()

        trackEvent(LoginScreen.UiEvent.Loaded)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the mediator and clearing the adapter drop the references they hold once the
        // activity is gone.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.pager.adapter = null
    }

    private fun setupViews() {
        binding.pager.applySystemBarsInsets()
        binding.getStartedButton.applySystemBarsInsetsTop()
        binding.contentContainer.applySystemBarsInsets()
    }

    private fun setupPager() {

        // Filled with the seven items from buildPagerItems before it is set on the pager.
        val adapter = WelcomeInitializer()
        adapter.setItems(pagerItems)

        binding.apply {
            // The adapter must be set before attach, because TabLayoutMediator.attach throws if
            // the pager has no adapter yet.
            pager.adapter = adapter

           // The empty configure lambda gives each tab no text or icon, so the strip shows one
           // bare tab per page as a position indicator.
           val mediator = TabLayoutMediator(tabs, pager) { _, _ ->
            }
            mediator.attach()
            tabLayoutMediator = mediator


            // The mediator selects the matching tab on every page change, so this listener fires
            // for swipes as well as for tab taps.
            tabs.addOnTabSelectedListener(tabSelectedListener)

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // position is the leftmost visible page, so 0 covers the whole transition
                    // between page 0 and page 1, with positionOffset running from 0 at page 0 to 1
                    // at page 1.
                    if (position == 0) {
                        // Here we "animate" the color to the second position
                        val initColor = getColor(this@WelcomeCarouselActivity, ColorRes.firstPageBackground)
                        val endColor = getColor(this@WelcomeCarouselActivity, ColorRes.pageBackground)
                        // Ensure we use the end color if we are at the max
                        val offset = if (positionOffset > 0.99) {
                            1F
                        } else {
                            positionOffset
                        }
                        // blendARGB interpolates each ARGB channel linearly. For example, a
                        // channel going from 0 to 200 at offset 0.25 gives 50.
                        val blendedColor = ColorUtils.blendARGB(initColor, endColor, offset)
                        contentContainer.setBackgroundColor(blendedColor)

                        // Perform the same for the button
                        val buttonInitColor = getColor(this@WelcomeCarouselActivity, ColorRes.firstPageAccent)
                        val buttonEndColor = getColor(this@WelcomeCarouselActivity, ColorRes.buttonBackground)
                        val buttonBlendedColor = ColorUtils.blendARGB(buttonInitColor, buttonEndColor, offset)
                        getStartedButton.setCardBackgroundColor(buttonBlendedColor)


                        // And now for text
                        val textInitColor = getColor(this@WelcomeCarouselActivity, ColorRes.firstPageBackground)
                        val textEndColor = getColor(this@WelcomeCarouselActivity, ColorRes.buttonText)
                        val textBlendedColor = ColorUtils.blendARGB(textInitColor, textEndColor, offset)
                        getStartedButton.setTextColor(textBlendedColor)

                        // and now for tabs
                        val tabInitColor = getColor(this@WelcomeCarouselActivity, ColorRes.firstPageBackground)
                        val tabEndColor = getColor(this@WelcomeCarouselActivity, ColorRes.pageBackground)
                        val tabBlendedColor = ColorUtils.blendARGB(tabInitColor, tabEndColor, offset)
                        tabsBackground.setBackgroundTintList(ColorStateList.valueOf(tabBlendedColor))
                        divider.setBackgroundColor(tabBlendedColor)
                    } else {
                        // For any position past page 0, every scroll frame sets the final colors
                        // outright, so later pages show the plain colors however they were
                        // reached.
                        contentContainer.setBackgroundColor(getColor(this@WelcomeCarouselActivity, ColorRes.pageBackground))

                        getStartedButton.setCardBackgroundColor(getColor(this@WelcomeCarouselActivity, ColorRes.buttonBackground))
                        getStartedButton.setTextColor(getColor(this@WelcomeCarouselActivity, ColorRes.buttonText))

                        val tabColour = getColor(this@WelcomeCarouselActivity, ColorRes.pageBackground)
                        tabsBackground.setBackgroundTintList(ColorStateList.valueOf(tabColour))
                        divider.setBackgroundColor(tabColour)
                    }

                    // This is true on page 0 or in dark mode. The value is returned by
                    // detectDarkMode below, where true selects the dark-mode variant of each bar
                    // style.
                    val isLightScheme = if (position == 0 || isDarkMode()) {
                        // Check to see if we are on the first page, if we are use light.
                        // Only means something based on what color we have chosen
                        true
                    } else {
                        false
                    }
                    // Runs on every scroll frame, so both system bars are restyled continuously
                    // during a drag.
                    this@WelcomeCarouselActivity.enableEdgeToEdge(isLightScheme)

                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    trackEvent(LoginScreen.UiEvent.PageChanged)
                    super.onPageSelected(position)
                }
            })
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            trackEvent(LoginScreen.UiEvent.ChangePageIndicator)
        }

        // Only selection is tracked; unselect and reselect do nothing.
        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    private fun bindStartButton() {
        binding.getStartedButton.setOnClickListener {
            // Runs before tracking and navigation, so the registration state is reset before
            // LoginHostActivity starts. This activity is not finished here.
            registrationManager.setInProgress(false)
            trackEvent(LoginScreen.UiEvent.PressedContinueButton)
            startActivity(
                LoginHostActivity.createTabIntent(
                    this,
                    clearTask = false
                )
            )
        }
    }

    private fun buildPagerItems(): List<WelcomePagerItem> {
        // Page 1's title is made of two colored runs: the app name plus ". " in the first-page
        // accent, then the page1TitleEnd string in its own color. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge from picking up a color.
        val subTitle1 = SpannableStringBuilder()
            .append(
                "${getBuildConfigApplication(this).appName}. ",
                ForegroundColorSpan(getColor(this, ColorRes.firstPageAccent)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            .append(
                getString(Strings.page1TitleEnd),
                ForegroundColorSpan(getColor(this, ColorRes.firstPageTitleEnd)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        // The seven pages, in display order. The first page has no subtitle, so the adapter hides
        // that view, and it carries its own subtitle color. The other pages use the default
        // subtitleColor and titles converted with toSpannable. Page 2's subtitle has the app name
        // formatted into it.
        return listOf(
            WelcomePagerItem(
                title = subTitle1,
                image = WelcomeImages.pageImage1,
                subtitleColor = ColorRes.firstPageSubtitle
            ),
            WelcomePagerItem(
                title = getString(Strings.page2Title).toSpannable(),
                subtitle = getString(Strings.page2Subtitle, getBuildConfigApplication(this).appName),
                image = WelcomeImages.pageImage2,
            ),
            WelcomePagerItem(
                title = getString(Strings.page3Title).toSpannable(),
                subtitle = getString(Strings.page3Subtitle),
                image = WelcomeImages.pageImage3,
            ),
            WelcomePagerItem(
                title = getString(Strings.page4Title).toSpannable(),
                subtitle = getString(Strings.page4Subtitle),
                image = WelcomeImages.pageImage4,
            ),
            WelcomePagerItem(
                title = getString(Strings.page5Title).toSpannable(),
                subtitle = getString(Strings.page5Subtitle),
                image = WelcomeImages.pageImage5,
            ),
            WelcomePagerItem(
                title = getString(Strings.page6Title).toSpannable(),
                subtitle = getString(Strings.page6Subtitle),
                image = WelcomeImages.pageImage6,
            ),
            WelcomePagerItem(
                title = getString(Strings.page7Title).toSpannable(),
                subtitle = getString(Strings.page7Subtitle),
                image = WelcomeImages.pageImage7,
            ),
        )
    }

    /**
     * Enables edge to edge with a transparent status bar, using [isLightScheme]
     * as the dark mode detection result for both system bars.
     */
    private fun enableEdgeToEdge(isLightScheme: Boolean = true) {
        // Both bars receive the same detectDarkMode result, so they switch together. The status
        // bar is transparent in either mode, while the navigation bar uses pageBackground as its
        // light scrim and buttonBackground as its dark one.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                detectDarkMode = { _ -> isLightScheme }
            ),
            navigationBarStyle = SystemBarStyle.auto(
                getColor(this@WelcomeCarouselActivity, ColorRes.pageBackground),
                getColor(this@WelcomeCarouselActivity, ColorRes.buttonBackground),
                detectDarkMode = { _ -> isLightScheme }
            )
        )
    }

    private fun styleStartButton() {
        // Click handling is bound here, so the button responds only once onCreate has reached this
        // call.
        bindStartButton()
        binding.getStartedButton.applyStyle(
            buttonStyle = Button.ButtonStyle.Primary
        )
        // These colors are set after applyStyle, so anything it sets is replaced by the first-page
        // colors.
        binding.getStartedButton.setCardBackgroundColor(getColor(this@WelcomeCarouselActivity, ColorRes.firstPageAccent))
        binding.getStartedButton.setTextColor(getColor(this@WelcomeCarouselActivity, ColorRes.firstPageBackground))
    }

    companion object launcher {

        /**
         * @return Intent to launch this activity
         */
        fun newIntent(context: Context, clearStack: Boolean): Intent {
            // When clearStack is true, NEW_TASK and CLEAR_TASK are added, which clear the existing
            // task so the carousel becomes its only activity. When it is false, the caller's back
            // stack is left as is.
            return Intent(context, WelcomeCarouselActivity::class.java).apply {
                if (clearStack) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
        }
    }
}
