package app.invite2

import android.content.Context
import android.os.Bundle
import android.view.View
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseFragment

/**
 * Base of the invite people screen: injected once on attach, it keeps its binding as the root
 * view's tag and hides the bottom navigation while it is up.
 */
abstract class BaseBindingFragment : BaseFragment() {

  private var injected = false

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (!injected) {
      injected = true
      (FragmentComponentManager(this).generatedComponent() as InvitePeopleInjector).inject(this as InvitePeopleFragment)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    navigationVisible = false
  }

  override fun onDestroyView() {
    navigationVisible = true
    super.onDestroyView()
  }

  /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
  fun <T : androidx.viewbinding.ViewBinding> bindViewBinding(binding: T): T {
    binding.root.tag = binding
    return binding
  }

  /** While loading, the screen takes no input. */
  fun setLoading(loading: Boolean) {
    view?.isEnabled = !loading
  }
}
