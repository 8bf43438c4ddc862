// Stand-in for material-icon-lib: the icon names the app uses and a builder of a plain placeholder
// (a filled circle in the given colour and size); it draws no glyphs.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class MaterialDrawableBuilder {

    public enum IconValue {
        AIRPLANE, APPS, BASKET, BOWL, BRIEFCASE, CAMERA, CAR, CARDS, CAR_BATTERY, CERTIFICATE, CHIP, CITY,
        COIN, CONTENT_CUT, DELETE, DIAMOND, DOMAIN, DRAWING_BOX, EMAIL, EYE, FOOD, FOOD_APPLE, FOOD_VARIANT,
        FORMAT_VERTICAL_ALIGN_TOP, FRIDGE, GARAGE, GAS_STATION, GLASSES, GUITAR_ELECTRIC, HOME, HOME_MODERN,
        HOTEL, INSTAGRAM, LAPTOP, LIBRARY, MAP_MARKER, MESSAGE, NEWSPAPER, PENCIL, PHONE, PHONE_CLASSIC, PILL,
        PRESENTATION_PLAY, PRINTER, PUZZLE, REPEAT, SCHOOL, SCREWDRIVER, SEAT_RECLINE_NORMAL, SHARE, SOFA,
        STADIUM, STETHOSCOPE, STOCKING, STORE, TAXI, TELEGRAM, THEATER, TSHIRT_CREW, VECTOR_RECTANGLE, VIDEO,
        VIEW_ARRAY, WATER_PUMP, WEB, WORKER
    }

    private final Context context;
    private int color = Color.BLACK;
    private int sizeDp = 24;

    private MaterialDrawableBuilder(Context context) {
        this.context = context;
    }

    public static MaterialDrawableBuilder with(Context context) {
        return new MaterialDrawableBuilder(context);
    }

    // The placeholder looks the same for every icon.
    public MaterialDrawableBuilder setIcon(IconValue icon) {
        return this;
    }

    public MaterialDrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public MaterialDrawableBuilder setSizeDp(int sizeDp) {
        this.sizeDp = sizeDp;
        return this;
    }

    public Drawable build() {
        // The result is a plain oval whose side is sizeDp times the display density (24 dp at
        // density 2.0 gives 48 px), where material-icon-lib draws the chosen icon's glyph.
        int px = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(px);
        drawable.setIntrinsicHeight(px);
        return drawable;
    }
}
