package util

import retrofit2.HttpException

/** The HTTP status of a failed call. */
val HttpException.statusCode: Int
    get() = code()

/** The body a failed call answered with, or null. */
val HttpException.errorBody: String?
    get() = response()?.errorBody()?.string()
