// Stand-in for Coil's Mapper under the name the URI mappers implement: turns the data of a request into other data to fetch, or null when it does not apply.
package fetch.uri

import request.ImageRequest2

interface UriMapper<T : Any, V : Any> {
    fun load(data: T, request: ImageRequest2): V?
}
