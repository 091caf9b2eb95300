/*
 * Resource ids as non-final static ints: featureDays copies the duration_days plurals entry, and
 * each ID_ name spells its value in hexadecimal, e.g. 0x7F110003 is 2131820547.
 */
package app.di;

/**
 * Generated resource ids.
 */
public final class Colors2 {
    public static int featureDays = app.R.plurals.duration_days;
    public static int ID_7F110003 = 2131820547; public static int ID_7F110006 = 2131820550; public static int ID_7F110009 = 2131820553; public static int ID_7F11000A = 2131820554; public static int ID_7F11000B = 2131820555; public static int ID_7F11001F = 2131820575; public static int ID_7F110024 = 2131820580; public static int ID_7F110030 = 2131820592;
}
