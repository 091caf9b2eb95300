// Stand-in for OkHttp's MediaType, RequestBody and OkHttpClient (z_2) under the obfuscated package Kotlin code imports them from: the real OkHttp classes.
package hh

typealias MediaType = okhttp3.MediaType

typealias RequestBody = okhttp3.RequestBody

typealias z_2 = okhttp3.OkHttpClient
