// Stand-in for kotlinx serialization's StringFormat under the obfuscated name the app's converter factory extends (a format that encodes to and decodes from text, with its serializers module).
package pf

typealias l_2 = kotlinx.serialization.StringFormat
