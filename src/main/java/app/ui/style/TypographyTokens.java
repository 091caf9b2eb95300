package app.ui.style;

import H1.Q_2;

import M1.E_2;
import M1.j_2;
import M1.l_2;
import M1.o_2;
import M1.q_2;

import T1.y_2;

/**
 * Text styles are built once at class load. Each Emphasized style is a copy of its base style.
 */
public final class TypographyTokens {
    public static final TypographyTokens INSTANCE = new TypographyTokens();

    private static final o_2 sansFamily;
    private static final o_2 sansFamilyEmphasized;
    private static final Q_2 displayLarge;
    private static final Q_2 displayLargeEmphasized;
    private static final Q_2 displayMedium;
    private static final Q_2 displayMediumEmphasized;
    private static final Q_2 displaySmall;
    private static final Q_2 displaySmallEmphasized;
    private static final Q_2 headlineLarge;
    private static final Q_2 headlineLargeEmphasized;
    private static final Q_2 titleLarge;
    private static final Q_2 titleLargeEmphasized;
    private static final Q_2 bodyLarge;
    private static final Q_2 bodyLargeEmphasized;
    private static final Q_2 labelLarge;
    private static final Q_2 labelLargeEmphasized;
    private static final Q_2 headlineSmall;

    private TypographyTokens() {}

    public final Q_2 getBodyLargeEmphasized() {
        return bodyLargeEmphasized;
    }

    public final Q_2 getHeadlineLarge() {
        return headlineLarge;
    }

    public final Q_2 getTitleLarge() {
        return titleLarge;
    }

    public final Q_2 getTitleLargeEmphasized() {
        return titleLargeEmphasized;
    }

    public final Q_2 getLabelLarge() {
        return labelLarge;
    }

    public final Q_2 getLabelLargeEmphasized() {
        return labelLargeEmphasized;
    }

    public final Q_2 getDisplayLarge() {
        return displayLarge;
    }

    public final Q_2 getDisplayMedium() {
        return displayMedium;
    }

    public final Q_2 getDisplayMediumEmphasized() {
        return displayMediumEmphasized;
    }

    public final Q_2 getHeadlineSmall() {
        return headlineSmall;
    }

    static {
        // All base styles reuse this one family instance. The emphasized family differs only by
        // passing E_2.b.a() and 12 where this passes null and 14.
        o_2 family = q_2.a(l_2.b(j_2.a("sans-serif"), null, 0, null, 14, null));
        sansFamily = family;
        sansFamilyEmphasized = q_2.a(l_2.b(j_2.a("sans-serif"), E_2.b.a(), 0, null, 12, null));

        displayLarge = new Q_2(0L, y_2.f(17), null, null, null, family, null,
                y_2.d(-0.41), null, null, null, 0L, null, null, null,
                0, 0, y_2.f(22), null, null, null, 0, 0, null, 16645981, null);
        // Copies displayLarge and changes only the family argument. Every Emphasized copy below
        // uses the same arguments apart from its base.
        displayLargeEmphasized = Q_2.c(displayLarge, 0L, 0L, null, null, null, sansFamilyEmphasized,
                null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null,
                null, null, 0, 0, null, 16777183, null);

        displayMedium = new Q_2(0L, y_2.f(15), null, null, null, family, null,
                y_2.d(-0.01), null, null, null, 0L, null, null, null,
                0, 0, y_2.f(20), null, null, null, 0, 0, null, 16645981, null);
        // Each copy reads its base field, so it must stay after that base's assignment.
        displayMediumEmphasized = Q_2.c(displayMedium, 0L, 0L, null, null, null, sansFamilyEmphasized,
                null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null,
                null, null, 0, 0, null, 16777183, null);

        // displaySmall alone passes new E_2(700) and no y_2.d value. Its 17 and 22 match
        // displayLarge, so the two differ only in those arguments.
        displaySmall = new Q_2(0L, y_2.f(17), new E_2(700), null, null, family, null,
                0L, null, null, null, 0L, null, null, null,
                0, 0, y_2.f(22), null, null, null, 0, 0, null, 16646105, null);
        displaySmallEmphasized = Q_2.c(displaySmall, 0L, 0L, null, null, null, sansFamilyEmphasized,
                null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null,
                null, null, 0, 0, null, 16777183, null);

        // headlineLarge passes neither a weight nor a y_2.d value.
        headlineLarge = new Q_2(0L, y_2.f(12), null, null, null, family, null,
                0L, null, null, null, 0L, null, null, null,
                0, 0, y_2.f(16), null, null, null, 0, 0, null, 16646109, null);
        headlineLargeEmphasized = Q_2.c(headlineLarge, 0L, 0L, null, null, null, sansFamilyEmphasized,
                null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null,
                null, null, 0, 0, null, 16777183, null);

        titleLarge = new Q_2(0L, y_2.f(11), null, null, null, family, null,
                y_2.d(0.07), null, null, null, 0L, null, null, null,
                0, 0, y_2.f(13), null, null, null, 0, 0, null, 16645981, null);
        titleLargeEmphasized = Q_2.c(titleLarge, 0L, 0L, null, null, null, sansFamilyEmphasized,
                null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null,
                null, null, 0, 0, null, 16777183, null);

        // bodyLarge and labelLarge both pass E_2.b.g(), while headlineSmall passes E_2.b.h()
        // instead.
        bodyLarge = new Q_2(0L, y_2.f(16), E_2.b.g(), null, null, family, null,
                y_2.d(-0.32), null, null, null, 0L, null, null, null,
                0, 0, y_2.f(21), null, null, null, 0, 0, null, 16645977, null);
        bodyLargeEmphasized = Q_2.c(bodyLarge, 0L, 0L, null, null, null, sansFamilyEmphasized,
                null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null,
                null, null, 0, 0, null, 16777183, null);

        labelLarge = new Q_2(0L, y_2.f(13), E_2.b.g(), null, null, family, null,
                y_2.d(-0.078), null, null, null, 0L, null, null, null,
                0, 0, y_2.f(18), null, null, null, 0, 0, null, 16645977, null);
        labelLargeEmphasized = Q_2.c(labelLarge, 0L, 0L, null, null, null, sansFamilyEmphasized,
                null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null,
                null, null, 0, 0, null, 16777183, null);

        // headlineSmall has no Emphasized copy and no getter-backed variant.
        headlineSmall = new Q_2(0L, y_2.f(22), E_2.b.h(), null, null, family, null,
                y_2.d(0.35), null, null, null, 0L, null, null, null,
                0, 0, y_2.f(28), null, null, null, 0, 0, null, 16645977, null);
    }
}
