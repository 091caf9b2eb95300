/*
 * Scales page sizes for display under a FitPolicy. The constructor calls calculate once. It fits
 * viewSize or pageSize to the matching maxSize bound, takes widthScale, heightScale or both from
 * that fit, and keeps the fitted pageSize and viewSize as cachedSize and displaySize. computeSize
 * then applies the stored scales to any other page, or fits each page straight to maxSize when
 * fitEach is set.
 */
package pdf.fit;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

public class PageSizeCalculator {

    private FitPolicy fitPolicy;

    private final Size viewSize;

    private final Size pageSize;

    private final Size maxSize;

    private boolean fitEach;

    private float heightScale;
    private float widthScale;

    private SizeF cachedSize;
    private SizeF displaySize;

    public PageSizeCalculator(FitPolicy fitPolicy, Size viewSize, Size pageSize, Size maxSize, boolean fitEach) {
        this.fitPolicy = fitPolicy;
        this.viewSize = viewSize;
        this.pageSize = pageSize;
        this.maxSize = maxSize;
        this.fitEach = fitEach;

        calculate();
    }

    private void calculate() {
        switch (fitPolicy) {
            default:
                // For WIDTH and any policy other than HEIGHT or BOTH, only widthScale is set. For
                // example, view 600x800 with max width 1200 gives display 1200x1600 and widthScale
                // 2, so page 300x400 is cached as 600x800.
                displaySize = fitWidth(viewSize, maxSize.getWidth());
                widthScale = displaySize.getWidth() / viewSize.getWidth();
                cachedSize = fitWidth(pageSize, pageSize.getWidth() * widthScale);
                break;
            case HEIGHT:
                // Only heightScale is set here. The page is fitted first, and the view is scaled
                // by the resulting factor.
                cachedSize = fitHeight(pageSize, maxSize.getHeight());
                heightScale = cachedSize.getHeight() / pageSize.getHeight();
                displaySize = fitHeight(viewSize, viewSize.getHeight() * heightScale);
                break;
            case BOTH:

                // Scale of the view width when fitted into the maximum size.
                float widthScale = fitBoth(viewSize, maxSize.getWidth(), maxSize.getHeight()).getWidth() / viewSize.getWidth();
                cachedSize = fitBoth(pageSize, pageSize.getWidth() * widthScale, maxSize.getHeight());
                heightScale = cachedSize.getHeight() / pageSize.getHeight();

                displaySize = fitBoth(viewSize, maxSize.getWidth(), viewSize.getHeight() * heightScale);
                // Needs the this prefix because the local widthScale above shadows the field.
                this.widthScale = displaySize.getWidth() / viewSize.getWidth();
                break;
        }
    }

    private SizeF fitBoth(Size view, float width, float maxHeight) {
        // The cast makes the division floating point. With an int/int division, a 1000x500 view
        // would lose the fraction of any non-whole ratio.
        float ratio = (float) view.getWidth() / view.getHeight();
        float w = width;
        float h = (float) Math.floor(w / ratio);
        // Example: ratio 2, width 800 and maxHeight 300 give h = 400, which is over the limit. So
        // h becomes 300 and w becomes floor(600) = 600.
        if (h > maxHeight) {
            h = maxHeight;
            w = (float) Math.floor(h * ratio);
        }
        return new SizeF(w, h);
    }

    private SizeF fitHeight(Size src, float fitHeight) {
        float originalWidth = src.getWidth();
        float originalHeight = src.getHeight();
        // This ratio is height over width, the inverse of the one used in fitWidth and fitBoth, so
        // the width comes from a division.
        float ratio = originalHeight / originalWidth;
        float w = (float) Math.floor(fitHeight / ratio);
        float h = fitHeight;
        return new SizeF(w, h);
    }

    private SizeF fitWidth(Size src, float fitWidth) {
        float ratio = (float) src.getWidth() / src.getHeight();
        float w = fitWidth;
        float h = (float) Math.floor(w / ratio);
        return new SizeF(w, h);
    }


    public SizeF computeSize(Size size) {

        // Zero or negative sides return 0x0 before any ratio is taken, which avoids dividing by
        // zero below.
        if (size.getWidth() <= 0 || size.getHeight() <= 0) {

            return new SizeF(0, 0);
        }

        // With fitEach, every page is bounded by maxSize whatever its own size. Otherwise its own
        // side is multiplied by the stored scale; for example, width 300 with widthScale 2 gives
        // 600.
        float width = fitEach ? maxSize.getWidth() : size.getWidth() * widthScale;
        float height = fitEach ? maxSize.getHeight() : size.getHeight() * heightScale;
        SizeF newSize;

        switch (fitPolicy) {
            case HEIGHT:
                newSize = fitHeight(size, height);
                break;
            case BOTH:
                newSize = fitBoth(size, width, height);
                break;
            default:
                newSize = fitWidth(size, width);
                break;
        }
        return newSize;
    }

    public SizeF getCachedSize() {
        return cachedSize;
    }

    public SizeF getDisplaySize() {
        return displaySize;
    }

}
