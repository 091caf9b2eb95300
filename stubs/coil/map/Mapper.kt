// Stand-in for Coil's Mapper: turns the data of a request into other data to fetch, or null when it does not apply.
package coil.map

import coil.request.Options

interface Mapper<T : Any, V : Any> {
    fun map(data: T, options: Options): V?
}
