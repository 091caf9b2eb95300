/*
 * Registers five row delegates for the boost list: three send BoostAction taps and two send
 * HelpAction taps, so both callbacks must be passed in before items are submitted.
 */
package app.boost

import app.boost2.BoostDetailsDelegate
import app.boost2.BoostHelpButtonDelegate
import app.boost2.BoostHelpEmptyStateDelegate
import app.boost2.BoostInsightsDelegate
import app.boost2.BoostPostDelegate
import app.feed8.BoostAction
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.model.ui.base.HelpAction

class BoostPostAdapter : DiffItemAdapter() {

    /**
     * Each call adds the delegates again, so call it only once per adapter instance.
     */
    fun bindActions(
        onBoostHelpAction: (HelpAction) -> Unit,
        onBoostAction: (BoostAction) -> Unit
    ) {
        delegatesManager.addDelegate(BoostDetailsDelegate(onBoostAction))
            .addDelegate(BoostPostDelegate(onBoostAction))
            .addDelegate(BoostInsightsDelegate(onBoostAction))
            .addDelegate(BoostHelpEmptyStateDelegate(onBoostHelpAction))
            .addDelegate(BoostHelpButtonDelegate(onBoostHelpAction))
    }
}
