// Stand-in for RxRelay's PublishRelay under the other obfuscated name Kotlin code imports it by (c): the c_2 stand-in.
package D5

typealias c<T> = c_2<T>
