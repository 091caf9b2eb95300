/*
 * Base for list delegates that need the host fragment, its branding service and per-list values
 * set from outside, as AdapterItemUpdater does.
 */
package app.ui.list

import fragment.BaseFragment
import android.content.Context
import androidx.fragment.app.Fragment
import app.branding.BrandingColorizer
import app.util.getNonNullAppContext
import app.util.getNonNullFragmentContext
import com.welleno.android.ui.conversation.delegates.binders.BrandingServiceProvider
import com.welleno.android.ui.conversation.delegates.binders.ContextProvider
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

abstract class BasicItemAdapterDelegate<T : List<*>> : AdapterDelegate<T>(), BrandingServiceProvider, ContextProvider {

  /**
   * Must run before getContext, activityContext or getBrandingService, since the lateinit fields
   * they read throw until set.
   */
  open fun attachFragment(fragment: BaseFragment) {
    this.fragment = fragment
    this.brandingService = fragment.brandingService
  }

  override fun getContext(): Context = fragment.getNonNullFragmentContext()

  /**
   * Reads the fragment's context through getContext, then maps it with getNonNullAppContext.
   */
  val activityContext: Context
    get() = context.getNonNullAppContext()

  lateinit var fragment: Fragment
    private set

  private lateinit var brandingService: BrandingColorizer

  override fun getBrandingService(): BrandingColorizer = brandingService

  /**
   * Lateinit too, so reading it before updateCurrentUser throws.
   */
  lateinit var currentUser: String

  var id: String = ""

  var label: String? = ""
}
