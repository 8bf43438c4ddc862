/*
 * Reads and writes single typed values in the app's private SharedPreferences, either in the
 * default "Setting" file or in a file named by the caller. Each call looks the preferences up
 * again through the stored Context, so no preferences object is kept in the class. When a key is
 * absent, the getters return a fixed fallback: empty string, false, 0 or 0L, except the boolean
 * getter that takes its own default. Each setter writes one key per call. From Gingerbread on the
 * write is applied, which means it is asynchronous on disk; before that it is committed
 * synchronously.
 */
package ir.allanex.mygerash.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class StoreUtils {
    private Context context;
    /**
     * Name of the store used by every overload that has no fileName argument. Named files are
     * separate stores, so a key written with a fileName is not seen by the default getters.
     */
    public static final String SettingFileName = "Setting";
    public StoreUtils(Context context) {
        this.context = context;
    }

    public String getString(String key)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(SettingFileName, Context.MODE_PRIVATE);
        // An absent key yields "" rather than null, so callers cannot tell a missing key from one
        // stored as empty.
        return prefs.getString(key,"");
    }

    public boolean getBoolean(String key)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(SettingFileName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key,false);
    }
    /**
     * Works like getBoolean(key) but uses the caller's fallback: getBoolean("x", true) returns
     * true until x is written.
     */
    public boolean getBoolean(String key, boolean defaultValue)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(SettingFileName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key,defaultValue);
    }
    /**
     * A missing key and a stored 0 both return 0. Reading a key that was stored under another type
     * throws ClassCastException from SharedPreferences.
     */
    public int getInt(String key)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(SettingFileName, Context.MODE_PRIVATE);
        return prefs.getInt(key,0);
    }
    public long getLong(String key)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(SettingFileName, Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }
    /**
     * The file-named getters mirror the default ones. A fileName never written before gives an
     * empty store, so every key returns its fallback.
     */
    public String getString(String key,String fileName)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return prefs.getString(key,"");
    }
    public boolean getBoolean(String key,String fileName)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key,false);
    }
    public int getInt(String key,String fileName)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return prefs.getInt(key,0);
    }
    public long getLong(String key, String fileName)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    public void set(String key,String val1)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(SettingFileName, Context.MODE_PRIVATE);
        // apply() updates the in-memory values at once and writes to disk in the background, while
        // commit() blocks until the write ends. Either way, a getter called right after sees the
        // new value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            prefs.edit().putString(key,val1).apply();
        else
            prefs.edit().putString(key,val1).commit();
    }
    public void set(String key,boolean val1)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(SettingFileName, Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            prefs.edit().putBoolean(key,val1).apply();
        else
            prefs.edit().putBoolean(key,val1).commit();
    }
    public void set(String key,int val1)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(SettingFileName, Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            prefs.edit().putInt(key,val1).apply();
        else
            prefs.edit().putInt(key,val1).commit();
    }
    public void set(String key,long val1)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(SettingFileName, Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            prefs.edit().putLong(key,val1).apply();
        else
            prefs.edit().putLong(key,val1).commit();
    }
    /**
     * Writes only to the named file and leaves the default "Setting" store untouched.
     */
    public void set(String key,String val1,String fileName)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            prefs.edit().putString(key,val1).apply();
        else
            prefs.edit().putString(key,val1).commit();
    }
    public void set(String key,boolean val1,String fileName)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            prefs.edit().putBoolean(key,val1).apply();
        else
            prefs.edit().putBoolean(key,val1).commit();
    }
    public void set(String key,int val1,String fileName)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            prefs.edit().putInt(key,val1).apply();
        else
            prefs.edit().putInt(key,val1).commit();
    }
    public void set(String key,long val1,String fileName)
    {
        SharedPreferences prefs = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            prefs.edit().putLong(key,val1).apply();
        else
            prefs.edit().putLong(key,val1).commit();
    }
}
