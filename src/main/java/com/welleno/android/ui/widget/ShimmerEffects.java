/*
 * Builds confetti managers that emit pieces from the bottom centre of a container. One variant
 * uses solid colour stripes and the other a single placeholder image. Stripe bitmaps are drawn
 * once per manager with a shared static paint, and a generator lambda picks one at random for each
 * piece. The image variant reuses one decoded bitmap for every piece. Both managers get the same
 * velocity, acceleration and rotation settings and are returned to the caller.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;

import app.di.DrawableRes;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

public final class ShimmerEffects {

    /**
     * A single paint is shared by every stripe drawing; createStripeBitmap sets its colour each
     * call, so drawing from several threads at once would mix colours.
     */
    private final static Paint paint = new Paint();

    static {
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each colour becomes one stripe bitmap, so the provider chooses among exactly five.
     */
    private final static int[] gradientColors = new int[]{
            0xFF004BD6,
            0xFFFA5655,
            0xFFFCAB53,
            0xFF4DCD8D,
            0xFF57AAFF
    };

    private static Bitmap createStripeBitmap(final int color, final int length) {
        // The width is three times the length, so a length of 20 gives a 60 by 20 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(length * 3, length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        Path diamond = new Path();
        // The path visits all four corners of the bitmap, so the fill covers the whole 60 by 20
        // area in one colour.
        diamond.moveTo(0, 0);
        diamond.lineTo(bitmap.getWidth(), 0);
        diamond.lineTo(bitmap.getWidth(), length);
        diamond.lineTo(0, length);
        diamond.close();

        canvas.drawPath(diamond, paint);

        return bitmap;
    }

    private static Bitmap loadPlaceholderBitmap(final Context context) {
        return BitmapFactory.decodeResource(context.getResources(), DrawableRes.placeholder);
    }

    private static ConfettoGenerator createRandomStripeProvider() {
        List<Bitmap> stripes = new ArrayList<Bitmap>();
        for (int color : gradientColors) {
            // This yields five 60 by 20 stripes, rebuilt for each manager that is created.
            stripes.add(createStripeBitmap(color, 20));
        }
        int size = stripes.size();
        // The lambda captures the list and its size, so every piece shares these bitmaps rather
        // than drawing new ones.
        return random -> pickRandomStripe(stripes, size, random);
    }

    public static ConfettiManager createStripeShimmer(final ViewGroup container) {
        final Context context = container.getContext();

        // The source is a single point at half the width on the bottom edge; if the container has
        // not been laid out, both dimensions are zero and pieces start at the origin.
        return new ConfettiManager(
                context,
                createRandomStripeProvider(),
                new ConfettiSource(
                        container.getWidth()/2,
                        container.getHeight()
                ),
                container
        )

        .setVelocityX(2500f,0f).setVelocityY(0f,500f)
        .setAccelerationX(0f,1500f).setAccelerationY(0f, 200f)
        .setRotationalAcceleration(-3000f, 1000f)
        .setTargetVelocityX(10000f)
        .setNumInitialCount(500)
        .setEmissionDuration(200L)
        .setInitialRotation(0,180)
        .setRotationalVelocity(360f, 180f)
        .setTargetRotationalVelocity(360f, 180f);
    }

    /**
     * Same chain as createStripeShimmer, but with one placeholder bitmap, different
     * setTargetVelocityX and setEmissionDuration values, and no setNumInitialCount call.
     */
    public static ConfettiManager createImageShimmer(final ViewGroup container) {
        final Context context = container.getContext();
        // The placeholder is decoded again for each manager, and that one bitmap is shared by all
        // of its pieces.
        return new ConfettiManager(
                context,
                createBitmapProvider(
                        loadPlaceholderBitmap(
                                context
                        )
                ),
                new ConfettiSource(
                        container.getWidth()/2,
                        container.getHeight()
                ),
                container
        )

        .setVelocityX(2500f,0f).setVelocityY(0f,500f)
        .setAccelerationX(0f,1500f).setAccelerationY(0f, 200f)
        .setRotationalAcceleration(-3000f, 1000f)
        .setTargetVelocityX(500f)
        .setEmissionDuration(2500L)
        .setInitialRotation(0,180)
        .setRotationalVelocity(360f, 180f)
        .setTargetRotationalVelocity(360f, 180f);
    }

    private static ConfettoGenerator createBitmapProvider(
            final Bitmap bitmap
    ) {
        return random -> createBitmapFrame(bitmap, random);
    }

    // Utility methods
    private static Confetto pickRandomStripe(List<Bitmap> stripes, int length, Random rng) {
        // nextInt(length) returns an index from 0 to 4 with equal chance, so each colour is picked
        // about one time in five.
        return new BitmapConfetto(stripes.get(rng.nextInt(length)));
    }

    private static Confetto createBitmapFrame(Bitmap bitmap, Random rng) {
        // The random source is ignored here; it is accepted only to match the generator's
        // signature.
        return new BitmapConfetto(bitmap);
    }
}
