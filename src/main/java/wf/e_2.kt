/*
 * Declares a collector that takes registrations keyed by KClass: serializer providers, polymorphic
 * decoders, base-to-subclass serializer pairs and default polymorphic serializers. Only d has a
 * body, and it hands a constant lambda to a.
 */
package wf

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

interface e_2 {
    
    fun <T : Any> a(
            kClass: KClass<T>,
            provider: (List<KSerializer<*>>) -> KSerializer<*>
    ):Unit
    
    fun <Base : Any> b(
            baseClass: KClass<Base>,
            decoder: (String?) -> DeserializationStrategy<out Base>?
    ):Unit
    
    /**
     * The Sub : Base bound means a subclass serializer can only be paired with a base class it
     * extends.
     */
    fun <Base : Any, Sub : Base> c(
            baseClass: KClass<Base>,
            subClass: KClass<Sub>,
            serializer: KSerializer<Sub>
    ):Unit
    
    // Registers a provider that returns the same serializer for any type arguments.
    fun <T : Any> d(
            kClass: KClass<T>,
            serializer: KSerializer<T>
    ) {
        a(kClass) { serializer }
    }
    
    fun <Base : Any> e(
            baseClass: KClass<Base>,
            defaultSerializer: (value: Base?) -> SerializationStrategy<Base>?
    ):Unit
}
