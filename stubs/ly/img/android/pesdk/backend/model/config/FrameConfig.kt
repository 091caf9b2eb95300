// Stand-in for the editor SDK's FrameConfig: the frame asset, under the name the frame renderer calls it by.
package ly.img.android.pesdk.backend.model.config

typealias FrameConfig = f_2
