/*
 * Stores Serializable objects as files under the app's files directory, in one subfolder per user.
 * getInstance builds a single shared instance on the application context, and the constructor
 * restores the user folder saved in SharedPreferences. saveCache, loadCache and removeCache all
 * map a key to a file in the current user's folder.
 */
package com.common.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velneto.common.LebaosApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 缓存: keeps Serializable objects in files, one folder per user. The user's folder is kept, so
 * the next start reads the last user's cache.
 */
public class CacheUtils {

    private static final String USERPATH = "cache_userpath";

    private static CacheUtils instance;

    private final Context context;
    private String userpath;

    private CacheUtils(Context context) {
        this.context = context;
        // An empty value puts files straight into the cache folder.
        userpath = prefs().getString(USERPATH, "");
    }

    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils(LebaosApplication.getInstance());
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    /** 切换用户: later caches go to this user's folder. */
    public void setUserpath(String userpath) {
        // Null becomes "", the root cache folder; apply writes the preference in the background.
        this.userpath = userpath == null ? "" : userpath;
        prefs().edit().putString(USERPATH, this.userpath).apply();
    }

    private File file(String key) {
        File dir = new File(context.getFilesDir(), "cache/" + userpath);
        dir.mkdirs();
        // Characters other than letters, digits, '_', '.' and '-' become '_', so "news/list" is
        // stored as "news_list" and keys that differ only in such characters share one file.
        return new File(dir, key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    public synchronized void saveCache(String key, Object value) {
        File target = file(key);
        try (FileOutputStream fos = new FileOutputStream(target);
             ObjectOutputStream out = new ObjectOutputStream(fos)) {
            out.writeObject(value);
            out.close();
        } catch (Exception e) {
            // Removes a partly written file so a later load does not read a broken object.
            target.delete();
            e.printStackTrace();
        }
    }

    /** The object saved under the key, or null. */
    public synchronized Object loadCache(String key) {
        File file = file(key);
        // Null here means no file was saved; a file that fails to read below also gives null, so
        // callers cannot tell the two cases apart.
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fis)) {
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void removeCache(String key) {
        file(key).delete();
    }
}
