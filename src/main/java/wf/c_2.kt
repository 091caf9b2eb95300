package wf

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

/**
 * Every lookup returns a nullable result. getContextual defaults to no type arguments, and a takes
 * an e_2 collector.
 */
sealed class c_2 {

    /**
     * Returns the serializer using its [KClass] with the optional arguments of the class.
     */
    abstract fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>> = emptyList()): KSerializer<T>?

    /**
     * Returns the polymorphic serializer using it's [KClass] and it's string representation.
     */
    abstract fun <T : Any> d(baseClass: KClass<in T>, serializedClassName: String): DeserializationStrategy<T>?

    /**
     * Returns the polymorphic serializer using it's [KClass] and the value of the serialized class.
     */
    abstract fun <T : Any> e(baseClass: KClass<in T>, value: T): SerializationStrategy<T>?

    abstract fun a(collector: e_2)
}
