/*
 * Reads the HTTP status code carried by a Retrofit HttpException.
 */
package app.util

import retrofit2.HttpException

fun HttpException.getStatusCode(): Int = code()
