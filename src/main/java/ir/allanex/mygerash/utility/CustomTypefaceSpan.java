/*
 * Makes a span of text use a chosen typeface and pixel size, both when the text is measured and
 * when it is drawn.
 */
package ir.allanex.mygerash.utility;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws with the given typeface and text size in pixels.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;
    private final int size;

    public CustomTypefaceSpan(String family, Typeface typeface, int size) {
        super(family);
        this.typeface = typeface;
        this.size = size;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Draw and measure get the same settings, so line layout matches what is drawn.
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
        // setTextSize takes pixels, so a dp size must first be converted, for example with
        // convertDpToPixel.
        paint.setTextSize(size);
    }
}
