/*
 * Holds four q0_2 specs for scaling in, scaling out, fading in and fading out, built once in the
 * static initialiser and shared through the singleton's getters. Each spec comes from the same
 * q0_2.a_2.l call, given an array of pairs that tie an ascending position from 0.0 to 1.0 to a
 * B0_2.j value.
 */
package app.ui.style;

import kotlin.Pair;
import kotlin.TuplesKt;

import j1.B0_2;
import j1.q0_2;

public final class MotionSpecs {
	public static final MotionSpecs INSTANCE = new MotionSpecs();

	private static final q0_2 scaleInSpec;
	private static final q0_2 scaleOutSpec;
	private static final q0_2 fadeInSpec;
	private static final q0_2 fadeOutSpec;

	private MotionSpecs() {}

	public final q0_2 getFadeOutSpec() {
		return fadeOutSpec;
	}

	public final q0_2 getFadeInSpec() {
		return fadeInSpec;
	}

	public final q0_2 getScaleInSpec() {
		return scaleInSpec;
	}

	public final q0_2 getScaleOutSpec() {
		return scaleOutSpec;
	}

	static {
		// Scale-in starts and ends on the same 0.32f-derived value, with B0_2.b.f() at both 0.26
		// and 0.905.
		q0_2 scaleIn = q0_2.a_2.l(q0_2.b, new Pair[]{
				TuplesKt.to(Float.valueOf(0.0f), B0_2.j(B0_2.n(B0_2.b.a(), 0.32f, 0.0f, 0.0f, 0.0f, 14, null))),
				TuplesKt.to(Float.valueOf(0.26f), B0_2.j(B0_2.b.f())),
				TuplesKt.to(Float.valueOf(0.905f), B0_2.j(B0_2.b.f())),
				TuplesKt.to(Float.valueOf(1.0f), B0_2.j(B0_2.n(B0_2.b.a(), 0.32f, 0.0f, 0.0f, 0.0f, 14, null)))
		}, 0.0f, 0.0f, 0, 14, null);
		scaleInSpec = scaleIn;
		// Scale-out starts from B0_2.b.f() and goes through 0.08f at 0.4583 to 0.24f at 1.0; the
		// two fade specs below also use three pairs each.
		scaleOutSpec = q0_2.a_2.l(q0_2.b, new Pair[]{
				TuplesKt.to(Float.valueOf(0.0f), B0_2.j(B0_2.b.f())),
				TuplesKt.to(Float.valueOf(0.4583f), B0_2.j(B0_2.n(B0_2.b.a(), 0.08f, 0.0f, 0.0f, 0.0f, 14, null))),
				TuplesKt.to(Float.valueOf(1.0f), B0_2.j(B0_2.n(B0_2.b.a(), 0.24f, 0.0f, 0.0f, 0.0f, 14, null)))
		}, 0.0f, 0.0f, 0, 14, null);
		fadeInSpec = q0_2.a_2.l(q0_2.b, new Pair[]{
				TuplesKt.to(Float.valueOf(0.0f), B0_2.j(B0_2.n(B0_2.b.a(), 0.48f, 0.0f, 0.0f, 0.0f, 14, null))),
				TuplesKt.to(Float.valueOf(0.5f), B0_2.j(B0_2.n(B0_2.b.a(), 0.2f, 0.0f, 0.0f, 0.0f, 14, null))),
				TuplesKt.to(Float.valueOf(1.0f), B0_2.j(B0_2.b.f()))
		}, 0.0f, 0.0f, 0, 14, null);
		fadeOutSpec = q0_2.a_2.l(q0_2.b, new Pair[]{
				TuplesKt.to(Float.valueOf(0.0f), B0_2.j(B0_2.b.f())),
				TuplesKt.to(Float.valueOf(0.5f), B0_2.j(B0_2.n(B0_2.b.a(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null))),
				TuplesKt.to(Float.valueOf(1.0f), B0_2.j(B0_2.n(B0_2.b.a(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null)))
		}, 0.0f, 0.0f, 0, 14, null);
	}
}
