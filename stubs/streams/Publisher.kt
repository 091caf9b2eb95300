// Stand-in for Reactive Streams' Publisher, under the short package the code names it by.
package streams

typealias Publisher<T> = org.reactivestreams.Publisher<T>
