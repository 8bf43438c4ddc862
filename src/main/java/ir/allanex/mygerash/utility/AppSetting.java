/*
 * Holds app-wide static state and helpers: a lazily created Setting, the shop category tree
 * supplied by the caller, a phone category list built in code, and a cached font. Category lookups
 * read these static lists, so setShopCategories must run before the shop lookups return anything,
 * while the phone list builds itself on first use. The font is loaded once from assets and reused
 * by the span, view and toast helpers. Other helpers start dial and share intents, send device
 * error reports over the REST client, set up the global image loader once, and build storage
 * paths.
 */
package ir.allanex.mygerash.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.model.Phone;
import ir.allanex.mygerash.model.PhoneCategory;
import ir.allanex.mygerash.rest.model.Result;
import ir.allanex.mygerash.rest.model.ShopCategory;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

import retrofit2.Call;
import retrofit2.Response;

public class AppSetting {

    public final static int UPDATE_NOTIFICATION_ID = 8768;

    /**
     * Lazily created by getSetting and then shared for the life of the process; the context passed
     * on the first call is the one used to build it.
     */
    static Setting setting;
    /**
     * Built once by getPhoneCategories and afterwards only read; it holds null entries, so every
     * scan must check for null before reading a title or id.
     */
    private static List<PhoneCategory> phoneCategories;
    /**
     * Stays null until setShopCategories is called, and all shop lookups return null or an empty
     * title in that state.
     */
    private static List<ShopCategory> shopCategories;
    /**
     * Cached after the first asset load so that every view and toast shares one Typeface instance.
     */
    private static Typeface font;
    static TypefaceSpan fontSpan;

    public static void AppQuit(Context context){
    }



    public static Setting getSetting(Context context) {
        if(setting == null) setting = new Setting(context);
        return setting;
    }

    /**
     * Returns 0 when the package manager cannot find this package, so callers comparing versions
     * see 0 rather than an exception.
     */
    public static int getAppVersionCode(Context context){
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    /**
     * True only when the stored version is strictly lower, e.g. stored 3 and dbVersion 4 gives
     * true, while stored 4 and dbVersion 4 gives false.
     */
    public static boolean isNewDb(Context context, int dbVersion){
        return getSetting(context).getLastDbVersion() < dbVersion;
    }

    /**
     * Builds a text block of Build fields, each followed by ", \n" except the last, and sends it
     * with the Android id and the caller's report through the REST API asynchronously.
     */
    public static void reportError(Context context, String errorreport){
        String deviceDetail = "";
        // Each += assigns at once, so if reading a field throws, the partial text built so far is
        // still sent.
        try {
            deviceDetail = "SERIAL: " + android.os.Build.SERIAL + ", \n";
            deviceDetail += "MODEL: " + android.os.Build.MODEL + ", \n";
            deviceDetail += "ID: " + android.os.Build.ID + ", \n";
            deviceDetail += "Manufacture: " + android.os.Build.MANUFACTURER + ", \n";
            deviceDetail += "brand: " + android.os.Build.BRAND + ", \n";
            deviceDetail += "type: " + android.os.Build.TYPE + ", \n";
            deviceDetail += "user: " + android.os.Build.USER + ", \n";
            deviceDetail += "BASE: " + android.os.Build.VERSION_CODES.BASE + ", \n";
            deviceDetail += "INCREMENTAL " + android.os.Build.VERSION.INCREMENTAL + ", \n";
            deviceDetail += "SDK  " + android.os.Build.VERSION.SDK_INT + ", \n";
            deviceDetail += "BOARD: " + android.os.Build.BOARD + ", \n";
            deviceDetail += "BRAND " + android.os.Build.BRAND + ", \n";
            deviceDetail += "HOST " + android.os.Build.HOST + ", \n";
            deviceDetail += "FINGERPRINT: " + android.os.Build.FINGERPRINT + ", \n";
            deviceDetail += "Version Code: " + android.os.Build.VERSION.RELEASE;
        } catch(Exception ex){}
        // The call is enqueued, so this method returns before the server answers; neither callback
        // does anything beyond the cancellation check.
        App.getRestClient().getApi().reportError(Functions.getAndroidId(context), deviceDetail, errorreport)
                .enqueue(new retrofit2.Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (call.isCanceled()) return;
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        if (call.isCanceled()) return;
                    }
                });
    }

    @Nullable
    public static List<ShopCategory> getShopCategories() {
        return shopCategories;
    }
    /**
     * Searches only two levels, the top-level categories and their direct children, so a deeper
     * descendant is never found; returns the first match in list order.
     */
    @Nullable
    public static ShopCategory getShopByCategoryId(int categoryId){
        if(shopCategories == null) return null;
        for(ShopCategory shopCategory : shopCategories){
            if(shopCategory.getId() == categoryId){
                return shopCategory;
            }
            for(ShopCategory subShopCategory:shopCategory.getChilds()){
                if(subShopCategory.getId() == categoryId)
                    return subShopCategory;
            }
        }
        return null;
    }
    /**
     * Id 0 stands for the root, so it returns the whole top-level list, which is null if none was
     * set.
     */
    @Nullable
    public static List<ShopCategory> getShopSubCategories(int categoryId){
        if(categoryId == 0) return shopCategories;
        ShopCategory shopCategory = getShopByCategoryId(categoryId);
        return shopCategory == null ? null : shopCategory.getChilds();
    }

    /**
     * Builds "Parent / Child" when the category's parent id resolves through getShopByCategoryId,
     * e.g. child "B" whose parent is "A" gives "A / B". It falls back to the category's own title
     * when no parent is found, and returns "" for id 0 or an unknown id.
     */
    public static String getCategoryFullname(int shopCategoryId){
        if(shopCategoryId == 0) return "";
        ShopCategory shopCategory = getShopByCategoryId(shopCategoryId);
        if(shopCategory != null) {
            ShopCategory parentCategory = getShopByCategoryId(shopCategory.getParentId());
            if(parentCategory == null) return shopCategory.getTitle();
            else return parentCategory.getTitle() + " / " + shopCategory.getTitle();
        }
        return "";
    }

    public static void setShopCategories(List<ShopCategory> shopCategories) {
        AppSetting.shopCategories = shopCategories;
    }

    /**
     * Lazily builds the list used by all phone category lookups, and later calls return the same
     * instance. The loaded categories are sorted by title, ignoring case, before the fixed entries
     * are inserted, so the three fixed ones with ids 0, 1 and 2 always occupy positions 0 to 2.
     */
    public static List<PhoneCategory> getPhoneCategories() {
        if(phoneCategories == null) {
            phoneCategories = new LinkedList<PhoneCategory>();
            phoneCategories.add(new PhoneCategory(20, "مراکز درمانی و آزمایشگاه", MaterialDrawableBuilder.IconValue.STETHOSCOPE));
            phoneCategories.add(new PhoneCategory(22, "صنایع فلزی و جوشکاری", MaterialDrawableBuilder.IconValue.VECTOR_RECTANGLE));
            phoneCategories.add(new PhoneCategory(23, "الکتریکی و الکترونیک", MaterialDrawableBuilder.IconValue.CHIP));
            phoneCategories.add(new PhoneCategory(24, "پوشاک", MaterialDrawableBuilder.IconValue.TSHIRT_CREW));
            phoneCategories.add(new PhoneCategory(25, "حمل و نقل", MaterialDrawableBuilder.IconValue.TAXI));
            phoneCategories.add(new PhoneCategory(26, "خدمات رایانه ای", MaterialDrawableBuilder.IconValue.LAPTOP));
            phoneCategories.add(new PhoneCategory(27, "پارچه سرا و خیاطی", MaterialDrawableBuilder.IconValue.CONTENT_CUT));
            phoneCategories.add(new PhoneCategory(28, "\u062a\u0632\u064a\u06cc\u0646\u0627\u062a \u0648 \u067e\u0631\u062f\u0647 \u0633\u0631\u0627", MaterialDrawableBuilder.IconValue.VIEW_ARRAY));
            phoneCategories.add(new PhoneCategory(29, "داروخانه ولوازم آرایشی و بهداشتی", MaterialDrawableBuilder.IconValue.PILL));
            phoneCategories.add(new PhoneCategory(30, "چاپخانه", MaterialDrawableBuilder.IconValue.PRINTER));
            phoneCategories.add(new PhoneCategory(31, "شرکت ها", MaterialDrawableBuilder.IconValue.DOMAIN));
            phoneCategories.add(new PhoneCategory(32, "دفتر مهندسی و ساختمانی", MaterialDrawableBuilder.IconValue.WORKER));
            phoneCategories.add(new PhoneCategory(33, "سوپرمارکت و شیرینی سرا", MaterialDrawableBuilder.IconValue.BASKET));
            phoneCategories.add(new PhoneCategory(34, "طلافروشی و جواهرات", MaterialDrawableBuilder.IconValue.DIAMOND));
            phoneCategories.add(new PhoneCategory(35, "عکاسی", MaterialDrawableBuilder.IconValue.CAMERA));
            phoneCategories.add(new PhoneCategory(36, "عینک سازی", MaterialDrawableBuilder.IconValue.GLASSES));
            phoneCategories.add(new PhoneCategory(37, "فروشگاه", MaterialDrawableBuilder.IconValue.STORE));
            phoneCategories.add(new PhoneCategory(38, "لوازم خانگی", MaterialDrawableBuilder.IconValue.FRIDGE));
            phoneCategories.add(new PhoneCategory(39, "لوازم یدکی و مکانیکی", MaterialDrawableBuilder.IconValue.CAR_BATTERY));
            phoneCategories.add(new PhoneCategory(40, "لوله و اتصالات", MaterialDrawableBuilder.IconValue.STOCKING));
            phoneCategories.add(new PhoneCategory(41, "گوشت و لبنیات", MaterialDrawableBuilder.IconValue.FOOD_VARIANT));
            phoneCategories.add(new PhoneCategory(42, "ویدیو کلوپ", MaterialDrawableBuilder.IconValue.VIDEO));
            phoneCategories.add(new PhoneCategory(43, "نمایشگاه فرش", MaterialDrawableBuilder.IconValue.CARDS));
            phoneCategories.add(new PhoneCategory(44, "نمایشگاه خودرو", MaterialDrawableBuilder.IconValue.CAR));
            phoneCategories.add(new PhoneCategory(45, "نمایندگی ها", MaterialDrawableBuilder.IconValue.CERTIFICATE));
            phoneCategories.add(new PhoneCategory(46, "مصالح و لوازم ساختمانی و بهداشتی", MaterialDrawableBuilder.IconValue.WATER_PUMP));
            phoneCategories.add(new PhoneCategory(47, "کارگاه", MaterialDrawableBuilder.IconValue.GARAGE));
            phoneCategories.add(new PhoneCategory(48, "مبلمان و تجهیزات اداری", MaterialDrawableBuilder.IconValue.SOFA));
            phoneCategories.add(new PhoneCategory(49, "موزاییک سازی و بلوک زنی", MaterialDrawableBuilder.IconValue.DRAWING_BOX));
            phoneCategories.add(new PhoneCategory(50, "خدماتی", MaterialDrawableBuilder.IconValue.REPEAT));
            phoneCategories.add(new PhoneCategory(51, "کافی شاپ، رستوران و فست فود", MaterialDrawableBuilder.IconValue.FOOD));
            phoneCategories.add(new PhoneCategory(52, "مراکز تجاری", MaterialDrawableBuilder.IconValue.HOME_MODERN));
            phoneCategories.add(new PhoneCategory(53, "صرافی", MaterialDrawableBuilder.IconValue.COIN));
            phoneCategories.add(new PhoneCategory(54, "بنگاه املاک", MaterialDrawableBuilder.IconValue.CITY));
            phoneCategories.add(new PhoneCategory(21, "آژانس مسافرتی", MaterialDrawableBuilder.IconValue.AIRPLANE));
            phoneCategories.add(new PhoneCategory(55, "میوه فروشی و تره بار", MaterialDrawableBuilder.IconValue.FOOD_APPLE));
            phoneCategories.add(new PhoneCategory(56, "ابزار آلات", MaterialDrawableBuilder.IconValue.SCREWDRIVER));
            phoneCategories.add(new PhoneCategory(57, "آلات موسیقی", MaterialDrawableBuilder.IconValue.GUITAR_ELECTRIC));
            phoneCategories.add(new PhoneCategory(58, "تئاتر و سینما", MaterialDrawableBuilder.IconValue.THEATER));
            phoneCategories.add(new PhoneCategory(59, "مراکز تفریحی و ورزشی", MaterialDrawableBuilder.IconValue.STADIUM));
            phoneCategories.add(new PhoneCategory(60, "عطاری و عرقیات", MaterialDrawableBuilder.IconValue.BOWL));
            phoneCategories.add(new PhoneCategory(61, "آرایشگاه", MaterialDrawableBuilder.IconValue.SEAT_RECLINE_NORMAL));
            phoneCategories.add(new PhoneCategory(62, "پمپ بنزین و جایگاه CNG", MaterialDrawableBuilder.IconValue.GAS_STATION));
            phoneCategories.add(new PhoneCategory(63, "آموزشگاه", MaterialDrawableBuilder.IconValue.SCHOOL));
            phoneCategories.add(new PhoneCategory(64, "هتل و مسافرخانه", MaterialDrawableBuilder.IconValue.HOTEL));
            phoneCategories.add(new PhoneCategory(65, "کتابخانه", MaterialDrawableBuilder.IconValue.LIBRARY));

            // Collections.sort is stable, so titles that compare equal keep their insertion order.
            Collections.sort(phoneCategories, new Comparator<PhoneCategory>() {
                @Override
                public int compare(PhoneCategory phone1, PhoneCategory phone2) {
                    return phone1.getTitle().compareToIgnoreCase(phone2.getTitle());
                }
            });

            // These inserts run after the sort so they stay first regardless of their titles.
            phoneCategories.add(0, new PhoneCategory(0, "مسکونی", MaterialDrawableBuilder.IconValue.HOME));
            phoneCategories.add(1, new PhoneCategory(1, "اداری", MaterialDrawableBuilder.IconValue.BRIEFCASE));
            phoneCategories.add(2, new PhoneCategory(2, "ضروری", MaterialDrawableBuilder.IconValue.PHONE_CLASSIC));
            // A null entry at index 3 and another before the final entry mark places in the list
            // with no category, which is why every lookup below skips nulls. The final size is 46
            // sorted entries plus 6, giving 52.
            phoneCategories.add(3, null);
            phoneCategories.add(null);
            // Id -1 is placed last, after the trailing null, and is not part of the sort.
            phoneCategories.add(new PhoneCategory(-1, "دیگر دسته ها", MaterialDrawableBuilder.IconValue.APPS));
        }
        return phoneCategories;
    }

    /**
     * Linear scan that skips nulls; an id with no match, such as 999, gets the PUZZLE icon instead
     * of null.
     */
    public static MaterialDrawableBuilder.IconValue getPhoneCategoryIcon(int categoryId){
        if(phoneCategories == null) getPhoneCategories();
        for(int i=0; i<phoneCategories.size(); i++){
            if(phoneCategories.get(i) != null && phoneCategories.get(i).getId() == categoryId)
                return phoneCategories.get(i).getIcon();
        }
        return MaterialDrawableBuilder.IconValue.PUZZLE;
    }

    /**
     * Null becomes "" and underscores become spaces before an exact, case-sensitive title
     * comparison, so "a_b" matches a title "a b". Returns null when nothing matches.
     */
    public static PhoneCategory getPhoneCategoryByString(String categoryTitle){
        if(phoneCategories == null) getPhoneCategories();
        categoryTitle = categoryTitle == null ? "" : categoryTitle;
        categoryTitle = categoryTitle.replace("_", " ");
        for(int i=0; i<phoneCategories.size(); i++){
            if(phoneCategories.get(i) != null && phoneCategories.get(i).getTitle().equals(categoryTitle))
                return phoneCategories.get(i);
        }
        return null;
    }

    /**
     * Returns the list index, counting the null entries, e.g. id 2 gives 2. An unknown id returns
     * 0, which is the position of the id 0 entry, so callers cannot tell a miss from that
     * category.
     */
    public static int getPhoneCategoryPosition(int categoryId){
        if(phoneCategories == null) getPhoneCategories();
        for(int i=0; i<phoneCategories.size(); i++){
            if(phoneCategories.get(i) != null && phoneCategories.get(i).getId() == categoryId)
                return i;
        }
        return 0;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call; a
     * null context or number does nothing.
     */
    public static void call(Context context, String phone){
        if(context == null || phone == null) return;
        Intent call = new Intent(Intent.ACTION_DIAL);
        call.setData(Uri.parse("tel:" + phone));
        context.startActivity(call);
    }

    /**
     * Shares the contact's name and number as plain text through a chooser; nothing happens when
     * context or phone is null.
     */
    public static void phoneShare(Context context, Phone phone) {
        if(context == null || phone == null) return;
        String body = "برنامه گراش من - تلفن گراش\n\n" +
                phone.getFullName() + "\n" + phone.getFullPhone() +
                "\n\nشرکت نمونه\nhttp://company.example/app/mygerash";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(sharingIntent,"اشتراک با..."));
    }

    /**
     * The first call loads the font from assets with the given context, and every later call
     * returns the cached instance and ignores its context argument.
     */
    public static Typeface getFont(Context context){
        if(font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/font.ttf");
        }
        return font;
    }

    /**
     * Cached after the first successful build with a size of 16 dp converted to pixels. If
     * building it throws, the exception is swallowed and null is returned, and the next call tries
     * again.
     */
    public static TypefaceSpan getFontSpan(Context context){
        try {
            if(fontSpan == null) {
                fontSpan = new CustomTypefaceSpan("", getFont(context), Functions.convertDpToPixel(context, 16.0));
            }
        }catch (Exception ex){}
        return fontSpan;
    }

    /**
     * Applies the shared font span across the whole text; if setting the span fails, the plain
     * SpannableString is returned.
     */
    public static SpannableString getTitleWithFont(Context context, String text){
        SpannableString spannableString = new SpannableString(text);
        try {
            spannableString.setSpan(getFontSpan(context), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception ex){}
        return spannableString;
    }

    /**
     * Both choices end in the same relative folder with a trailing slash, so callers can append
     * file names directly; the internal path is based on the application context's files
     * directory.
     */
    public static String getAppStorageDir(boolean external){
        return external ? Environment.getExternalStorageDirectory() + "/rrgc/mygerash/" : App.getContext().getFilesDir() + "/rrgc/mygerash/";
    }

    /**
     * ImageLoader is a process-wide singleton, so this configures it only on the first call, and
     * later calls keep the first configuration. The defaults wait 1000 ms before loading, decode
     * to RGB_565 at 2 bytes per pixel, scale exactly to the view, clear the view first, and fade
     * in over 500 ms. Results are cached in memory and on disk, with only one size per image kept
     * in memory.
     */
    public static void initImageLoader(Context context) {
        if(!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .delayBeforeLoading(1000)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .resetViewBeforeLoading(true)
                    .displayer(new FadeInBitmapDisplayer(500, true, true, false))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(defaultOptions)
                    .denyCacheImageMultipleSizesInMemory();
            ImageLoaderConfiguration config = builder.build();

            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * Walks the view tree depth first and sets the cached font on every TextView, which also
     * covers its subclasses such as Button and EditText. Each call has its own try, so a failure
     * in one child is swallowed there and its siblings are still processed.
     */
    public static void overrideFonts(Context context, View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView ) {
                ((TextView) v).setTypeface(getFont(context));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows a long, centred toast in the app font at size 16. It relies on the toast's default
     * view being a LinearLayout whose first child is the TextView, and a null message shows
     * nothing.
     */
    public static void showToast(Context context, String message) {
        if(message == null) return;
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity .CENTER_VERTICAL, 0, 0);
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        TextView toastTV = (TextView) toastLayout.getChildAt(0);
        toastTV.setTypeface(getFont(context));
        toastTV.setTextSize(16F);
        toast.show();
    }

    /**
     * Same as the long toast but with a caller-chosen length. It returns the shown Toast so the
     * caller can cancel it, or null when the message is null.
     */
    public static Toast showToast(Context context, String message, int length) {
        if(message == null) return null;
        Toast toast = Toast.makeText(context, message, length);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity .CENTER_VERTICAL, 0, 0);
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        TextView toastTV = (TextView) toastLayout.getChildAt(0);
        toastTV.setTypeface(getFont(context));
        toastTV.setTextSize(16F);
        toast.show();
        return toast;
    }
}
