package debug

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.config.BlueEnvironment
import app.config.DevelopmentEnvironment
import app.config.LocalhostEnvironment
import app.config.OrangeEnvironment
import app.config.ProdEnvironment
import app.config.StagingEnvironment
import app.config.TestEnvironment
import app.config.TestWithTrackingEnvironment
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.ui.login.DebugPresenterImpl

/**
 * Debug menu of the login screens: lists the server environments, switches to the one picked and
 * then calls back, so the screen that opened it picks the new environment up.
 */
class DebugMenuDialog : DialogFragment() {

    private var onEnvironmentChanged: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val presenter = DebugPresenterImpl((requireActivity() as BaseActivity).dataManager)
        return AlertDialog.Builder(requireContext())
            .setItems(ENVIRONMENTS.map { it.name }.toTypedArray()) { _, which ->
                presenter.setEnvironment(ENVIRONMENTS[which])
                onEnvironmentChanged?.invoke()
            }
            .create()
    }

    companion object factory {
        const val TAG = "DebugMenuDialog"

        private val ENVIRONMENTS = listOf(
            ProdEnvironment,
            StagingEnvironment,
            DevelopmentEnvironment,
            TestEnvironment,
            TestWithTrackingEnvironment,
            BlueEnvironment,
            OrangeEnvironment,
            LocalhostEnvironment,
        )

        /** [onEnvironmentChanged] runs after an environment is picked. */
        fun newInstance(onEnvironmentChanged: () -> Unit): DebugMenuDialog =
            DebugMenuDialog().apply { this.onEnvironmentChanged = onEnvironmentChanged }
    }
}
