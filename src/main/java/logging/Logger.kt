/*
 * Every logging call, whatever its name, goes through one private write. It formats the message,
 * appends a throwable's stack trace and prints the result at the chosen priority. The level
 * methods only pick the priority and whether a throwable is passed. The alias properties return
 * the same object, so every path ends in write.
 */
package logging

import android.util.Log as AndroidLog

/**
 * App-wide logger. Messages are written to the Android log with the "App" tag; when format
 * arguments are given the message is a [String.format] pattern. Every level goes by several names,
 * and [log], [instance], [Log], [logger], [Log2] and [log2] hand back the logger itself for callers
 * that go through them.
 */
object Logger {

    /**
     * All output shares this single tag, and callers cannot choose another.
     */
    private const val TAG = "App"

    @JvmStatic
    val log: Logger get() = this

    @JvmStatic
    val instance: Logger get() = this

    /**
     * Without the renamed getter, Log and log would both compile to getLog on the JVM and clash;
     * Log2 and log2 below clash the same way.
     */
    @JvmStatic
    @get:JvmName("getLogAlias")
    val Log: Logger get() = this

    @JvmStatic
    val logger: Logger get() = this

    @JvmStatic
    @get:JvmName("getLog2Alias")
    val Log2: Logger get() = this

    @JvmStatic
    val log2: Logger get() = this

    @JvmStatic
    fun v(message: String?, vararg args: Any?) = write(AndroidLog.VERBOSE, null, message, args)

    @JvmStatic
    fun verbose(message: String?, vararg args: Any?) = write(AndroidLog.VERBOSE, null, message, args)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = write(AndroidLog.DEBUG, null, message, args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = write(AndroidLog.DEBUG, null, message, args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = write(AndroidLog.DEBUG, null, message, args)

    @JvmStatic
    fun write(message: String?, vararg args: Any?) = write(AndroidLog.DEBUG, null, message, args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = write(AndroidLog.INFO, null, message, args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = write(AndroidLog.INFO, null, message, args)

    @JvmStatic
    fun logInfo(message: String?, vararg args: Any?) = write(AndroidLog.INFO, null, message, args)

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = write(AndroidLog.WARN, null, message, args)

    /**
     * The throwable overloads default the message to null, so w(t) logs only the stack trace.
     */
    @JvmStatic
    fun w(t: Throwable?, message: String? = null, vararg args: Any?) = write(AndroidLog.WARN, t, message, args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = write(AndroidLog.WARN, null, message, args)

    @JvmStatic
    fun warn(t: Throwable?, message: String? = null, vararg args: Any?) = write(AndroidLog.WARN, t, message, args)

    @JvmStatic
    fun warning(message: String?, vararg args: Any?) = write(AndroidLog.WARN, null, message, args)

    @JvmStatic
    fun warning(t: Throwable?, message: String? = null, vararg args: Any?) = write(AndroidLog.WARN, t, message, args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = write(AndroidLog.ERROR, null, message, args)

    @JvmStatic
    fun e(t: Throwable?, message: String? = null, vararg args: Any?) = write(AndroidLog.ERROR, t, message, args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = write(AndroidLog.ERROR, null, message, args)

    @JvmStatic
    fun error(t: Throwable?, message: String? = null, vararg args: Any?) = write(AndroidLog.ERROR, t, message, args)

    @JvmStatic
    fun logError(t: Throwable?, message: String? = null, vararg args: Any?) = write(AndroidLog.ERROR, t, message, args)

    @JvmStatic
    fun errorWithMessage(t: Throwable?, message: String? = null, vararg args: Any?) = write(AndroidLog.ERROR, t, message, args)

    /**
     * Reports a throwable that should not have happened; it is logged at error level.
     */
    @JvmStatic
    fun report(t: Throwable) = write(AndroidLog.ERROR, t, null, emptyArray())

    /**
     * Example: e(ex, "Sent %d of %d", 2, 5) writes "Sent 2 of 5", a newline, then ex's stack
     * trace; report(ex) writes the stack trace alone.
     */
    private fun write(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        // Formatting happens only when arguments are given, so a message with a literal % and no
        // arguments is printed unchanged. A null message becomes empty.
        var text = if (message != null && args.isNotEmpty()) message.format(*args) else message.orEmpty()
        if (t != null) {
            // When the text is empty, only the stack trace is written, so no blank first line
            // comes before it.
            text = if (text.isEmpty()) AndroidLog.getStackTraceString(t) else text + "\n" + AndroidLog.getStackTraceString(t)
        }
        // println takes the priority as a number, so this one call serves every level.
        AndroidLog.println(priority, TAG, text)
    }
}
