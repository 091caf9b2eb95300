// Stand-in for Joda-Time's ISODateTimeFormat, called here under another name.
package timeformat

typealias IsoFormat = org.joda.time.format.ISODateTimeFormat
