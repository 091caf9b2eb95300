// Stand-in for OkHttp's MediaType and RequestBody under the obfuscated package Kotlin code imports them from: the real OkHttp classes.
package hh

typealias MediaType = okhttp3.MediaType

typealias RequestBody = okhttp3.RequestBody
