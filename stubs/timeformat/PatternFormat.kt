// Stand-in for Joda-Time's DateTimeFormat (pattern formatters), called here under another name.
package timeformat

typealias PatternFormat = org.joda.time.format.DateTimeFormat
