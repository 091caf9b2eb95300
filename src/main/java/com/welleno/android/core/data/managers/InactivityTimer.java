/*
 * Reports whether ten or more seconds lie between start() and the latest mark(), with both times
 * taken in UTC. mark() is ignored until start() has run, and reset() clears both times, so
 * hasTimedOut() stays false until start() and mark() run again.
 */
package com.welleno.android.core.data.managers;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Seconds;

public final class InactivityTimer {

    private final static int TIMEOUT = 10;  // in seconds

    private DateTime startedAt;

    private DateTime markedAt;

    public final void reset() {
        startedAt = null;
        markedAt = null;
    }

    public final void mark() {
        if (startedAt != null) {
            markedAt = DateTime.now().withZone(DateTimeZone.UTC);
        }
    }

    public final boolean hasTimedOut() {
        DateTime s = startedAt;
        DateTime p = markedAt;

        if (s != null && p != null) {
            // Only whole seconds count, so a gap of 9.9 seconds gives 9 and is not yet timed out.
            int difference = Seconds.secondsBetween(s, p).getSeconds();
            return difference >= TIMEOUT;
        }

        return false;
    }

    public final void start() {
        startedAt = DateTime.now().withZone(DateTimeZone.UTC);
    }

}
