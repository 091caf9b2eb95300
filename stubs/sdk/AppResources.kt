// Stand-in for the editor SDK's getAppResource(): the running application's resources.
@file:JvmName("AppResources")

package sdk

import android.content.res.Resources

fun getAppResource(): Resources = core.AppContext.getResources()
