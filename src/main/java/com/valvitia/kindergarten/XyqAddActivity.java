/*
 * Lets the user post a school-news item made of text, a date and images held in a cache directory.
 * onCreate builds the views, fills in today's date, resolves the camera capture file and the
 * staging directory, then lists the staged images as thumbnails. Choosing a gallery image or
 * taking a photo decodes it, scales it and saves it as a JPEG in the staging directory, then
 * reloads the thumbnails; a result code of 3 from another screen also reloads them. submit posts
 * the fields and every staged file in one upload task. On state "1" it deletes the staged files
 * and finishes with result 1, so the directory, not the view, is the shared record of which images
 * belong to the post.
 */
package com.valvitia.kindergarten;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitia.R;
import com.valvitia.core.Cache;
import com.valvitia.core.FileCacheManage;
import com.valvitia.util.BasicUtilClass;
import com.valvitia.util.FormFile;
import com.valvitia.util.JSONTool;
import com.valvitia.util.MyAsyncTaskSubmitWithFiles;
import com.valvitia.util.RegexUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布校园动态（文字与图片）的Activity
 */
public class XyqAddActivity extends Activity implements View.OnClickListener {
	private String TAG = "XyqAddActivity";
	private ProgressDialog dialog;

	/**
	 * Holds the date as year-month-day with no zero padding; submit posts this text unchanged as
	 * dodate.
	 */
	private TextView iv_date;
	private EditText iv_des;
	private LinearLayout ll_box_img;

	private final Activity context = XyqAddActivity.this;
	/**
	 * Target for camera captures; its name is fixed once in initData, so each photo taken on this
	 * screen overwrites the same file.
	 */
	File tempFile = null;
	/**
	 * Staging directory; its files outlive this screen and are only removed after a successful
	 * submit, so images left from an earlier visit still appear and are uploaded.
	 */
	File dynaUppicFile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kindergarten_xyq_add_activity);
		// Order matters: initData writes into iv_date, so it needs initView first, and LoadPicData
		// lists dynaUppicFile, which initData sets.
		initView();
		initData();
		initEvent();
		LoadPicData();

	}

	public void returnBack(View view) {
		this.finish();
	}

	private void initView() {
		dialog = new ProgressDialog(context);

		iv_date = (TextView) context.findViewById(R.id.iv_date);

		iv_des = (EditText) context.findViewById(R.id.iv_des);
		ll_box_img = (LinearLayout) context.findViewById(R.id.ll_box_img);
	}

	private void initData() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int date = c.get(Calendar.DATE);
		// Calendar.MONTH counts from zero, so month index 2 is shown as 3.
		iv_date.setText(year + "-" + (month + 1) + "-" + date);

		if (tempFile == null) {
			tempFile = new File(FileCacheManage.getInstance(
					getApplicationContext()).getTempFile(), getPhotoFileName());
		}
		if (dynaUppicFile == null) {
			dynaUppicFile = FileCacheManage.getInstance(
					getApplicationContext()).getImageDynaUppicFile();
		}

	}

	private void initEvent() {
		RelativeLayout rl_date = (RelativeLayout) this
				.findViewById(R.id.rl_date);
		rl_date.setOnClickListener(this);

		Button btn_save = (Button) context.findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		Button btn_cancel = (Button) context.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			context.finish();
			break;
		case R.id.btn_save:
			submit();
			break;
		case R.id.rl_date:
			Calendar c = Calendar.getInstance();
			DatePickerDialog dpd = new DatePickerDialog(context,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker dp, int year,
								int month, int dayOfMonth) {
							// The picker also passes a zero-based month, hence the +1 here too.
							iv_date.setText(year + "-" + (month + 1) + "-"
									+ dayOfMonth);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DATE));
			dpd.show();
			break;
		default:
			break;
		}
	}

	public void submit() {

		Cache c = Cache.getInstance();
		String user_id = c.getUserId();
		String content = iv_des.getText().toString();
		String dodate = iv_date.getText().toString();
		String categ = "school";

		// The post is sent if the text is non-empty or the image box has more than one child,
		// meaning at least one thumbnail besides the trailing child that LoadPicData always keeps.
		if (RegexUtil.isNull(user_id)) {
			BasicUtilClass.toast(context, "获取您的账户信息失败！请重新登陆");
		} else if (!RegexUtil.isNull(iv_des.getText().toString())
				|| ll_box_img.getChildCount() != 1) {

			String url = context.getString(R.string.base_url)
					+ "teacher/android/v1/group_add.php";
			Log.i(TAG, "url : " + url);

			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", user_id);
			postParams.put("content", content);
			postParams.put("dodate", dodate);
			postParams.put("categ", categ);

			// img_count and the attached parts come from the directory listing, not from the
			// thumbnails on screen.
			File[] fs = this.dynaUppicFile.listFiles();

			// 帖子的图片数量.
			postParams.put("img_count", String.valueOf(fs.length));
			Log.i(TAG, "img_count : " + postParams.get("img_count"));

			FormFile[] formFiles = new FormFile[fs.length];
			// Each file becomes a part named by its index; three staged files give pic0, pic1 and
			// pic2.
			for (int i = fs.length - 1; i >= 0; i--) {
				formFiles[i] = new FormFile("pic" + i, fs[i], "pic" + i,
						"image/png");
			}

			MyAsyncTaskSubmitWithFiles task = new MyAsyncTaskSubmitWithFiles(
					context, url, postParams, formFiles,
					new MyAsyncTaskSubmitWithFiles.MyAsyncTaskSubmitWithFilesCallback() {

						@Override
						public void onResult(String result) {
							try {
								JSONObject obj = new JSONObject(result);
								String state = JSONTool.get(obj, "state");
								Log.i(TAG, "state : " + state);
								// Staged images are deleted only on success, so a failed post
								// keeps them for another attempt; result 1 reports success to the
								// calling screen.
								if ("1".equals(state)) {
									File[] fs = dynaUppicFile.listFiles();
									for (int i = fs.length - 1; i >= 0; i--) {
										fs[i].delete();
									}
									XyqAddActivity.this.context.setResult(1);
									context.finish();
								} else {
									String msg = JSONTool.get(obj, "msg");
									BasicUtilClass.toast(context, msg);
								}
							} catch (JSONException e) {
								BasicUtilClass.toast(context, "解析返回数据失败");
								e.printStackTrace();
							}

						}
					});
			task.setM_Dialog_Message("正在努力提交中！");
			task.execute();

		} else {
			Toast.makeText(context, "什么都没有吗?请多少为孩子留下点什么!", 3000)
					.show();
		}

	}

	// ======================图片相关=============

	public void showBox(View input) {
		// The count includes the trailing child, so 51 children means 50 images and blocks further
		// adding.
		if (ll_box_img.getChildCount() > 50) {
			BasicUtilClass.toast(context, "最多添加50张图片");
		} else {
			final CharSequence[] items = { "相册", "拍照" };
			AlertDialog.Builder ad = new AlertDialog.Builder(context);
			ad.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Request code 1 picks from the gallery; code 2 has the camera write straight
					// into tempFile.
					if (which == 0) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_GET_CONTENT);
						intent.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");
						startActivityForResult(intent, 1);
					}
					if (which == 1) {
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(tempFile));
						startActivityForResult(intent, 2);
					}

				}
			});
			ad.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.i("result", String.valueOf(resultCode));
		// Result code 3 is checked before RESULT_OK and only reloads the thumbnails, whatever the
		// request code.
		if (resultCode == 3) {
			Log.i("ss:", "lail");
			LoadPicData();
		} else if (resultCode == RESULT_OK) {
			// 生成随机名称
			String fileName = getRandom();
			// 完整的名字以.jpg结尾
			String bigPic = fileName + ".jpg";
			Uri uri = null;
			Bitmap temppic = null;

			switch (requestCode) {
			case 1: // 选取图片
				uri = data.getData();

				ContentResolver cr = this.getContentResolver();
				try {
					InputStream is = cr.openInputStream(uri);
					try {
						temppic = BitmapFactory.decodeStream(is);
					} finally {
						try {
							is.close();
						} catch (IOException e) {
							Log.e(TAG, e.getMessage(), e);
						}
					}
					// Gallery images are scaled toward 800 and camera photos toward 500, then
					// saved under a new random .jpg name.
					saveBitmap(resizeImage(temppic, 800, 800), bigPic);
				} catch (FileNotFoundException e) {
					Log.e(TAG, e.getMessage(), e);
					Toast.makeText(context, e.getMessage(), 2000).show();
				}
				break;
			case 2: // 拍照
				// The photo is read from tempFile because EXTRA_OUTPUT directed the camera to
				// write there.
				temppic = BitmapFactory.decodeFile(tempFile.getPath());
				saveBitmap(resizeImage(temppic, 500, 500), bigPic);
				break;
			}

			LoadPicData();
		}

	}

	public void LoadPicData() {
		// Removes every child except the last; when only that child exists, zero views are
		// removed.
		ll_box_img.removeViews(0, ll_box_img.getChildCount() - 1);

		File[] files = dynaUppicFile.listFiles();

		// Walking backwards while inserting at index 0 leaves the thumbnails in listing order, all
		// ahead of the kept last child.
		for (int i = files.length - 1; i >= 0; i--) {

			View item = View.inflate(context, R.layout.dyna_add_upimg_item,
					null);
			ImageView img = (ImageView) item.findViewById(R.id.img_s);
			Bitmap bt = BitmapFactory.decodeFile(dynaUppicFile.getPath() + "/"
					+ files[i].getName());
			// Each full-size file is decoded and cropped to a 100 by 100 thumbnail.
			img.setImageBitmap(ThumbnailUtils.extractThumbnail(bt, 100, 100));
			final String fn = files[i].getName();
			ll_box_img.addView(item, 0);
			Log.i("img", files[i].getName());

			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent it = new Intent();
					it.putExtra("picName", fn);
					it.setClass(context, AddQPicViewActivity.class);
					// Only the bare file name is passed on; request code 3 ties the reply to this
					// list.
					context.startActivityForResult(it, 3);
				}
			});
		}

	}

	public void saveBitmap(Bitmap bm, String fileName) {
		File f = new File(dynaUppicFile, fileName);
		// A file of the same name is replaced. On an I/O error the user is told, and the list is
		// still reloaded afterwards.
		if (f.exists()) {
			f.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			try {
				// Written as JPEG at quality 80.
				bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Scales both axes by one factor so the shorter side meets its target. For 1600x1200 toward
	 * 800, the height ratio 800/1200 gives about 1067x800. A 400x300 image is enlarged to the same
	 * size.
	 */
	private Bitmap resizeImage(Bitmap bm, int newWidth, int newHeight) {
		// 获得图片的宽高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数   
		Bitmap newbm = null;
		if (width > height) {
			Matrix matrix = new Matrix();
			matrix.postScale(scaleHeight, scaleHeight);
			newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		} else {
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleWidth);
			newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		}
		return newbm;
	}

	public String getRandom() {
		// The pattern gives 14 digits, with seconds padded to four; six random digits follow, for
		// 20 in all.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmssss");
		String temp = sdf.format(new Date());
		for (int i = 0; i < 6; i++) {
			int r = (int) (Math.random() * 10);
			temp += (r);
		}

		return temp;
	}

	/**
	 * Called once per screen instance from initData, so the capture file keeps this name for the
	 * screen's lifetime.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".png";
	}

}
