// Stand-in for WorkManager's Kotlin OneTimeWorkRequestBuilder: the builder for a worker named by its type.
package androidx.work

inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)
