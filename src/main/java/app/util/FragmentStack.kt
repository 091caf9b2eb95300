package app.util

import timber.log.Timber
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Checks if a fragment is the current top of the stack.
 *
 * @param fragmentName Name to check for
 * @return Whether or not the fragment is on top
 */
fun FragmentManager.isFragmentOnTop(fragmentName: String): Boolean {
  // An empty back stack has no top, so the answer is false.
  return if (backStackEntryCount > 0) {
    fragmentName == getBackStackEntryAt(backStackEntryCount - 1).name
  } else false
}

/**
 * Adds a fragment to the manager.
 *
 * @param containerId layout id to contain fragment
 * @param fragment fragment to add
 * @param fragmentName name tag for fragment
 * @param force add the fragment even if it is the current top
 * @param animate animate the fragment
 * @param reorder allow for order override of fragments in a stack
 * @param addToBackStack give the fragment a back stack entry under its name
 */
fun FragmentManager.addFragment(containerId: Int, fragment: Fragment,
                    fragmentName: String, force: Boolean = true, animate: Boolean = true, reorder: Boolean = false,
                    addToBackStack: Boolean = true) {

  Timber.Forest.d("adding fragment %s", fragmentName)
  val transaction = beginTransaction()
  // When force is false and the name already tops the back stack, no animation or fragment step is
  // queued; the reorder step still runs.
  if (force || !isFragmentOnTop(fragmentName)) {
    if (animate) {
      transaction.setCustomAnimations(R.attr.nxSecond, R.attr.nxThird, R.attr.nxFirst, R.attr.nxFourth)
    }
    transaction.replace(containerId, fragment, fragmentName)
    if (addToBackStack) transaction.addToBackStack(fragmentName)
  }

  if (reorder) {
    transaction.setReorderingAllowed(true)
  }

  transaction.commit()
}
