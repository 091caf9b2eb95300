// Stand-in for the editor SDK's resolve(): the Uri the editor reads a picked file from; Uris are read as they are here.
@file:JvmName("UriResolve")

package ly.img.android.pesdk.utils

import android.net.Uri
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

@Suppress("UNUSED_PARAMETER")
fun StateHandler.resolve(uri: Uri): Uri = uri
