package jobs

import androidx.work.Data

/**
 * Starts the input data of a job.
 */
object DataBuilderHolder {
    fun builder(): Data.Builder = Data.Builder()
}
