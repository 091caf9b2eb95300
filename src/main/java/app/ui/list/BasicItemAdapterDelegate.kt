package app.ui.list

import fragment.BaseFragment
import android.content.Context
import androidx.fragment.app.Fragment
import app.branding.BrandingColorizer
import app.util.getNonNullAppContext
import app.util.getNonNullFragmentContext
import v5.c_2

abstract class BasicItemAdapterDelegate<T : List<*>> : c_2<T>() {

  /**
   * Must run before context, activityContext or brandingService is read. Otherwise lateinit throws
   * UninitializedPropertyAccessException.
   */
  open fun attachFragment(fragment: BaseFragment) {
    this.fragment = fragment
    this.brandingService = fragment.brandingService
  }

  val context: Context
    get() = fragment.getNonNullFragmentContext()

  val activityContext: Context
    get() = context.getNonNullAppContext()

  lateinit var fragment: Fragment
    private set

  lateinit var brandingService: BrandingColorizer

  /**
   * Reading this before it is set throws, like the other lateinit fields.
   */
  lateinit var currentUser: String

  var id: String = ""

  /**
   * Starts as "" rather than null. AdapterItemUpdater later sets it to null.
   */
  var label: String? = ""
}
