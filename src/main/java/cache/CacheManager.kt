package cache

import N4.a_2
import N4.i_2
import Q4.N_2
import Q4.t_2
import X4.c_2
import Z4.b_2
import android.content.Context
import app.util.AndroidVersion
import okhttp3.OkHttpClient

class CacheManager(context: Context) {

    var cache: i_2
        private set

    init {
        val initialCache = i_2.a_2(context)

        val registry = a_2.a_3()

        // The registry gets one of two entries, chosen by whether the device runs Pie or later.
        when {
            AndroidVersion.atLeastPie() -> registry.a(N_2.a_2())
            else -> registry.a(t_2.b_2())
        }

        cache = initialCache
            .j(registry.e())
            .l(b_2.ENABLED)
            .k(b_2.ENABLED)
            .m(b_2.ENABLED)
            .e()
    }

    /**
     * Removes the key from both c() and f(), skipping either one when it is null.
     */
    fun evict(key: String) {
        cache.c()?.remove(key)
        cache.f()?.c(c_2.b_2(key))
    }

    fun useHttpClient(okHttpClient: OkHttpClient) {
        cache = cache.d().n(okHttpClient).e()
    }
}
