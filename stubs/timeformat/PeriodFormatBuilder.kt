// Stand-in for Joda-Time's PeriodFormatterBuilder, called here under another name.
package timeformat

typealias PeriodFormatBuilder = org.joda.time.format.PeriodFormatterBuilder
