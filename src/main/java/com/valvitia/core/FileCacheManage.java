package com.valvitia.core;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class FileCacheManage {
	private static FileCacheManage instance;
	private static String proot = "valvitia";
	private static String image = "image";
	private static String image_dyna_uppic = "image/dyna/uppic";
	private static String image_dyna_cache = "image/dyna/cache";
	private static String temp = "temp";
	private static String fapk = "fapk";
	private static String userPicName = "userpic.png";
	private File cacheDir;
	private FileCacheManage() {

	}
	
	/**
	 * Uses the "valvitia" folder on external storage when it is mounted, otherwise the app's
	 * private cache dir. Every getter below resolves its path against this choice.
	 */
	private void init(Context context) {
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), proot);
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}
	
	/**
	 * Never calls init, so cacheDir is set only if the very first call goes through
	 * getInstance(Context).
	 */
	public static FileCacheManage getInstance(){
		if (instance == null)
			instance = new FileCacheManage();
		return instance;
	}
	
	public static FileCacheManage getInstance(Context context){
		if (instance == null) {
			instance = new FileCacheManage();
			instance.init(context);
		}
		return instance;
	}
	
	/**
	 * Creates the folder on demand. The File is returned even if mkdirs fails.
	 */
	public File getTempFile() {
		File file = new File(cacheDir, temp);
		if (!file.exists())
			file.mkdirs();
		return file;
	}
	
	public File getImageFile() {
		File file = new File(cacheDir, image);
		if (!file.exists())
			file.mkdirs();
		return file;
	}
	
	public File getImageDynaUppicFile() {
		File file = new File(cacheDir, image_dyna_uppic);
		if (!file.exists())
			file.mkdirs();
		return file;
	}
	
	public File getImageDynaCacheFile() {
		File file = new File(cacheDir, image_dyna_cache);
		if (!file.exists())
			file.mkdirs();
		return file;
	}
	
	public File getCacheImageDynaCacheFile(Context context) {
		File file = new File(cacheDir, image_dyna_cache);
		if (!file.exists())
			file.mkdirs();
		// The returned directory comes from StorageUtils for the relative path
		// "valvitia/image/dyna/cache", not from cacheDir. The mkdirs above covers only the cacheDir
		// copy.
		return StorageUtils.getOwnCacheDirectory(context, proot + "/" + image_dyna_cache);
	}
	
	public File getFapkFile() {
		File file = new File(cacheDir, fapk);
		if (!file.exists())
			file.mkdirs();
		return file;
	}
	
}
