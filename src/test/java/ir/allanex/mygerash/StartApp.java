/*
 * start walks from MainActivity to the shop screen. It stores the seeded user between the first
 * and the second MainActivity, so the second is built with a user already stored. The intro is
 * captured only when the first MainActivity started one. show waits for an optional readiness
 * check, then sleeps and idles the main looper, draws the decor view into a bitmap and collects
 * the visible texts depth-first. The screens.dir system property moves the output folder.
 */
package ir.allanex.mygerash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import ir.allanex.mygerash.activity.IntroActivity;
import ir.allanex.mygerash.activity.MainActivity;
import ir.allanex.mygerash.activity.ShopActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in Robolectric against an in-process stub server as a
 * user would, and writes each screen it reaches to target/screens as a PNG and the texts it shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTestCase {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intro = shadowOf(main).getNextStartedActivity();
        // A null intent means MainActivity started nothing, so 1-intro is not written.
        if (intro != null) show("1-intro", Robolectric.buildActivity(IntroActivity.class, intro).setup().get(), null);

        loginSeedUser();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("2-main", main, null);

        main.findViewById(R.id.btnShop).performClick();
        // The shop screen is built from the intent the shop button started, so it gets that
        // intent's extras.
        Intent shopIntent = shadowOf(main).getNextStartedActivity();
        final Activity shop = Robolectric.buildActivity(ShopActivity.class, shopIntent).setup().get();
        show("3-shop", shop, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The shop screen counts as ready once its loadingLayout, looked up across the
                // whole window, is no longer visible.
                return shop.findViewById(R.id.loadingLayout).getVisibility() != View.VISIBLE;
            }
        });
    }

    private void show(String name, Activity activity, Callable<Boolean> ready) throws Exception {
        if (ready != null) waitFor(ready);
        // This gives answers still arriving in the background time to come in, and their callbacks
        // time to run on the main looper, even after ready holds.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // The qualifiers give 360 by 640 dp at xhdpi, density 2, so the screen is 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        FileWriter writer = new FileWriter(new File(dir, name + ".txt"));
        writer.write(texts.toString());
        writer.close();
        System.out.println("== " + name + " ==\n" + texts);
    }

    private void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE cuts off its whole subtree. Empty texts are skipped, and
        // children are visited in child order, depth-first.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
