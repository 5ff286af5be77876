/*
 * Startup screen that asks the server for the current version code and either offers an update or
 * routes to the guide or login screen. checkVersion fetches the version reply and an access token
 * on a Timer thread, then a Handler on the UI thread compares the reply with the installed
 * versionCode. On a mismatch, update asks the user, down runs doDownloadTheFile on a worker thread
 * that posts percent messages, and the finish signal 101 makes setup open the installer. The
 * download always writes to the fapk path under external storage.
 */
package com.valvitia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.valvitia.core.Cache;
import com.valvitia.guide.GuideActivity;
import com.valvitia.util.BasicApacheHttpClinet;
import com.valvitia.util.BasicUtilClass;
import com.valvitia.util.JSONTool;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class MainActivity extends Activity {
	ProgressDialog m_Dialog;
	String pname="valvitia";
	/**
	 * Relative to the external storage root; the same path is read by setup and written by
	 * doDownloadTheFile.
	 */
	String fapk="/"+pname+"/ValviTia.apk";
	final Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The folder must exist before RandomAccessFile can create the apk inside it.
		File baseRoot=new File(Environment.getExternalStorageDirectory(), pname);
		if(!baseRoot.exists()){
			baseRoot.mkdir();
		}
		
		// Removing an earlier apk makes the next download start from byte 0 instead of resuming.
		File file = new File(Environment.getExternalStorageDirectory(), fapk);
		if (file.exists()) {
			file.delete();
		}

		checkVersion();
	}

	public void checkVersion() {
		boolean ishttp=BasicApacheHttpClinet.isNetworkAvailable(this);

		if(!ishttp){
			BasicApacheHttpClinet.checkhttp(this);
		}else{
			final Handler hd = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Object obj = msg.obj;
					// A null or empty reply means the fetch gave nothing; the app closes instead
					// of routing.
					if (obj == null || "".equals(obj)) {
						BasicUtilClass.toast(getApplicationContext(),
								"获取数据失败。");
						finish();
					} else {
						String v = obj.toString();
						// The string form of -999999999 is handled like an empty reply.
						if (v == null || "".equals(v)
								|| String.valueOf(-999999999).equals(v)) {
							BasicUtilClass.toast(activity, "获取数据异常，请打开网络或稍后再试！");
							activity.finish();
						} else {
							// v 是 JSON 字符串，包含版本号和描述字段
							String des = "有更新，确认更新吗？";
							// If the reply is not JSON, v keeps the raw text and des keeps its
							// default, so a bare number still works.
							try {
								Log.i("res", obj.toString());
								JSONObject js = new JSONObject(obj.toString());
								v = JSONTool.get(js, "version");
								des = JSONTool.get(js, "des");
							} catch (Exception ex) {
								Log.i("res", ex.toString());
							}

							int hostVersion;
							try {
								hostVersion = Integer.valueOf(v);
							} catch (NumberFormatException ex) {
								BasicUtilClass.toast(activity, "获取数据异常，请打开网络或稍后再试！");
								activity.finish();
								return;
							}
							int localVersion = getVersion();
							// Any difference, older or newer, leads to the update prompt.
							if (hostVersion != localVersion) {
								update(des);
							} else {
								Cache c = Cache.getInstance();
								c.loadFromSharedPreferences(activity);
								// Cache is reloaded here so the first-run flag reflects the saved
								// state.
								if (c.getIsFirst()) {
									Intent intent = new Intent().setClass(
											activity, GuideActivity.class);
									startActivity(intent);
									activity.finish();
								} else { // 直接到登陆页
									Intent intent = new Intent().setClass(
											activity, LoginActivity.class);
									startActivity(intent);
									activity.overridePendingTransition(
											R.anim.loading_enter,
											R.anim.loading_exit);
									activity.finish();
								}
							}

						}
					}
				}
			};

			// The task runs once, 1 ms after scheduling, on the Timer's own thread; the finally
			// block cancels the Timer so that thread ends after this single run.
			final Timer timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					try {
						TelephonyManager telMgr = (TelephonyManager) activity
								.getSystemService(TELEPHONY_SERVICE);
						// The device id goes into the version query string.
						String uid = telMgr.getDeviceId();
						BasicApacheHttpClinet bc = new BasicApacheHttpClinet();
						String url = getString(R.string.base_url)
								+ "teacher/android/version.php?id=" + uid;
						String version = BasicApacheHttpClinet.httpGet(url);

						// 同步Token
						Cache c=Cache.getInstance();
						// Stored in Cache before the version message is sent, so later screens can
						// read it.
						c.setAccessToken(bc.httpGet(getString(R.string.accessToken_url)));
						
						Message msg = new Message();
						msg.arg1 = 0;
						msg.obj = version;
						hd.sendMessage(msg);
					} catch (Exception ex) {
						ex.printStackTrace();
						// Toast 只能在主线程显示
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity, "网络不给力", 2000).show();
							}
						});
					} finally {
						timer.cancel();
					}
				}
			};
			timer.schedule(task, 1);
		}
	}

	public void update(String des) {
		AlertDialog.Builder buider = new AlertDialog.Builder(activity);
		// 创建版本对话框
		buider.setTitle("更新提示");
		buider.setMessage(des);

		buider.setPositiveButton("更新", new DialogInterface.OnClickListener() {// 点击更新按钮

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// The dialog returned by ProgressDialog.show replaces the one just built;
						// down's Handler updates and dismisses it.
						m_Dialog = new ProgressDialog(activity);
						m_Dialog = ProgressDialog.show(activity, "下载中",
								"正在下载更新文件,请稍候...", true);
						down();
					}
				});

		buider.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});

		Dialog dialog = buider.create();
		dialog.show();
	}

	public void down() {
		final Handler hd = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				m_Dialog.setTitle("正在下载..." + msg.arg1 + "%");
				// 101 lies above any real percent (0 to 100) and marks a finished download.
				if (msg.arg1 == 101) {
					m_Dialog.dismiss();
					setup();
				}
			}
		};

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					int res = doDownloadTheFile(getString(R.string.apk_url),
							fapk, hd);
					Log.i("res", String.valueOf(res));
					// doDownloadTheFile returns 1 both after writing and when the file already
					// matched the server's size.
					if (res == 1) {
						Message msg = new Message();
						msg.arg1 = 101;
						hd.sendMessage(msg);
					} else {
						m_Dialog.dismiss();
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity, "下载文件失败", 2000).show();
							}
						});
					}

				} catch (Exception ex) {
					m_Dialog.dismiss();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "网络不给力", 2000).show();
						}
					});
				}
			}
		}).start();
	}

	public void setup() {
		// Must match the file written by doDownloadTheFile, or the installer opens a missing file.
		File file = new File(Environment.getExternalStorageDirectory() + fapk);
		Intent intent = new Intent();
		// Needed to open the installer as its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);

	}

	public int getVersion() {
		// Falls back to 0 if the package cannot be found, which then differs from any positive
		// server version.
		int versionCode = 0;
		try {
			PackageInfo info = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return versionCode;

	}


	/**
	 * Returns 1 on success and -1 on any exception; resumes from the current file length by
	 * sending a Range request.
	 */
	public int doDownloadTheFile(String strPath, String filePath,
			Handler handler) {
		String url = strPath;
		File file = new File(Environment.getExternalStorageDirectory(),
				filePath);
		long local_size = 0;
		if (file.exists()) {
			local_size = file.length();
		}
		int flag = 0;
		Header header = null;
		int result;
		HttpClient client = null;
		HttpClient client_test = null;
		try {
			client = new DefaultHttpClient();
			client_test = new DefaultHttpClient();
			HttpGet request = new HttpGet(url);
			HttpGet request_test = new HttpGet(url);
			if (flag != 0) {
				request.addHeader(header);
			}
			// A separate request only to read the content length; getContentLength gives -1 when
			// the server does not send one.
			HttpResponse response_test = client_test.execute(request_test);
			HttpResponse response;
			long total_size;
			total_size = response_test.getEntity().getContentLength();
			// A file whose length already equals the server's is left untouched.
			if (total_size == 0 || total_size != local_size) {
				// With 300,000 bytes on disk and a length of 2,000,000 this asks for
				// "bytes=300000-2000000"; an unknown or zero length leaves the end open.
				Header header_size = new BasicHeader("Range", "bytes="
						+ local_size + "-" + (total_size > 0 ? String.valueOf(total_size) : ""));
				request.addHeader(header_size);
				response = client.execute(request);
				InputStream is = response.getEntity().getContent();
				if (is == null) {
					throw new RuntimeException("stream is null");
				}
				File SDCardRoot = Environment.getExternalStorageDirectory();
				File myTempFile = new File(SDCardRoot, filePath);
				RandomAccessFile fos = new RandomAccessFile(myTempFile, "rw");
				try {
				// Writes continue after the existing bytes so a partial file is extended, not
				// overwritten.
				fos.seek(local_size);

				byte[] buf = new byte[1024];
				int numread;
				long downloadfilesize = 0;
				while ((numread = is.read(buf)) > 0) {
					fos.write(buf, 0, numread);
					// Progress is posted only when the total length is known, since the percent
					// divides by it.
					if (handler != null && total_size > 0) {
						downloadfilesize += numread;
						// Counts bytes already on disk too: with 300,000 local and 700,000 read
						// out of 2,000,000, percent is 100 * 1,000,000 / 2,000,000 = 50.
						long percent = (100 * (downloadfilesize + local_size))
								/ total_size;
						Log.i("progress", String.valueOf(percent) + "/"
								+ String.valueOf(total_size));
						Message msg = new Message();
						msg.arg1 = Integer.parseInt(String.valueOf(percent));
						msg.obj = "";
						handler.sendMessage(msg);
					}
				}
				} finally {
					fos.close();
					is.close();
				}
				result = 1;
			} else {
				result = 1; // 相同文件 下载成功
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = -1; // 异常 下载失败
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
			if (client_test != null) {
				client_test.getConnectionManager().shutdown();
			}
		}
		return result;
	}

}
