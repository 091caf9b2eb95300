/*
 * Holds one way of getting a serializer from type-argument serializers. a_3 returns one fixed
 * serializer, and b_2 calls a stored function with them.
 */
package wf

import kotlinx.serialization.KSerializer

internal sealed class a_2 {
    abstract fun a(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>
    
    class a_3(val a: KSerializer<*>) : a_2() {
        override fun a(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> = a
        
        // a_3 instances are equal when their wrapped serializers are equal.
        override fun equals(other: Any?) = (other is a_3 && other.a == a)
        
        override fun hashCode() = a.hashCode()
    }
    
    class b_2(val a: (List<KSerializer<*>>) -> KSerializer<*>) : a_2() {
        override fun a(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
            return a.invoke(typeArgumentsSerializers)
        }
    }
}
