/*
 * Gathers helpers for icons, screen sizes, digit conversion, the device id, picked image paths and
 * opening links in other apps. Every method is static and takes the Context it needs, and none
 * keeps state between calls.
 */
package ir.allanex.mygerash.utility;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

public class Functions {

    public static Drawable getDrawableIcon(Context context, MaterialDrawableBuilder.IconValue icon, String color) {
        // Uses 24 dp as the default size.
        return getDrawableIcon(context, icon, color, 24);
    }

    public static Drawable getDrawableIcon(Context context, MaterialDrawableBuilder.IconValue icon, String color, int size) {
        // parseColor throws for a color string it cannot parse.
        return MaterialDrawableBuilder.with(context).setIcon(icon).setColor(Color.parseColor(color)).setSizeDp(size).build();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * How many cells of the given width in dp fit across the screen, at least one.
     */
    public static int getGridColumnsCount(Context context, int cellWidthDp) {
        // Integer division rounds down. For example, a screen 1080 px wide at density 3 with 120
        // dp cells gives 1080 / 360 = 3 columns. A screen narrower than one cell still gets 1.
        return Math.max(1, getScreenWidth(context) / convertDpToPixel(context, cellWidthDp));
    }

    public static int convertDpToPixel(Context context, double dp) {
        // The cast truncates toward zero; for example, 10.5 dp at density 1.5 is 15.75, which
        // gives 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static String convertEnglishNumberToPersian(String text) {
        // Null gives an empty string, so the result can go straight into a view.
        if (text == null) return "";
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Shifts each ASCII digit by its offset from '0' into the Persian digit range, so '7'
            // lands seven places above the Persian zero. Other characters are left as they are.
            if (chars[i] >= '0' && chars[i] <= '9') chars[i] = (char) ('۰' + chars[i] - '0');
        }
        return new String(chars);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The file path behind a picked image's uri, or null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        // A file uri already holds the path. Any other uri is queried through the content resolver
        // for the media data column.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            // Only the first row is read. The finally block closes the cursor even if reading
            // throws.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static void openUrl(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
        // startActivity throws if no app can handle the uri.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openTelegram(Context context, String id) {
        // The id is appended without encoding, so it must already be a valid path segment.
        openUrl(context, "https://t.me/" + id);
    }

    public static void openInstagram(Context context, String id) {
        openUrl(context, "https://instagram.com/" + id);
    }
}
