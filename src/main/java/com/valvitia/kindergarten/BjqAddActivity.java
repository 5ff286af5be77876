/*
 * Lets a user compose a class-circle post made of text, a date and pictures, and upload it.
 * Pictures chosen from the gallery or taken with the camera are scaled, saved as JPEG files in the
 * upload directory `dynaUppicFile`, and shown as thumbnails by `LoadPicData`. That directory is
 * the shared state: the thumbnail list, the submitted `img_count` and the files sent by `submit`
 * all come from its `listFiles()`. `initView` and `initData` must run before `LoadPicData`,
 * because it needs both `ll_box_img` and `dynaUppicFile`. On a server state of "1" the directory
 * is emptied and the activity finishes with result 1.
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
 * 班级圈 添加（发表）
 */
public class BjqAddActivity extends Activity implements View.OnClickListener {
	private ProgressDialog dialog;
	private EditText iv_des;
	private TextView iv_date;

	private String TAG = BjqAddActivity.class.getSimpleName();
	private LinearLayout ll_box_img;
	private final Activity context = this;


		/**
		 * Output target for the camera; it is created once, so every photo taken overwrites the
		 * same file before being rescaled into the upload directory.
		 */
		File tempFile=null;

		/**
		 * Directory holding the scaled pictures that wait for upload; thumbnails, the upload and
		 * the cleanup after success all read it.
		 */
		File dynaUppicFile=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kindergarten_bjq_add_activity);
		// `LoadPicData` depends on `initView` having found `ll_box_img` and on `initData` having
		// set `dynaUppicFile`, so this order must be kept.
		initView();
		initData();
		initEvent();
		LoadPicData();


	}

	// 返回
	public void returnBack(View view) {
		this.onBackPressed();
		this.finish();
	}

	private void initView() {
		dialog = new ProgressDialog(this.context);
		iv_date = (TextView) context.findViewById(R.id.iv_date);
		iv_des = (EditText) context.findViewById(R.id.iv_des);
		ll_box_img=(LinearLayout) context.findViewById(R.id.ll_box_img);
	}

	private void initData() {
		// 设置默认当前日期
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int date = c.get(Calendar.DATE);
		// `Calendar.MONTH` is zero-based, so month 2 is shown as 3; fields are not zero-padded.
		// This text is later sent unchanged as `dodate`.
		iv_date.setText(year + "-" + (month + 1) + "-" + date);

		if(tempFile==null)
			 tempFile = new File(
					FileCacheManage.getInstance(this.getApplicationContext()).getTempFile(),
					getPhotoFileName());

		if(dynaUppicFile==null)
			dynaUppicFile= FileCacheManage.getInstance(this.getApplicationContext()).getImageDynaUppicFile();


	}


	private void initEvent() {
		RelativeLayout rl_date = (RelativeLayout) findViewById(R.id.rl_date);
		rl_date.setOnClickListener(this);
		Button btn_save = (Button) context.findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		Button btn_cancel = (Button) context.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_save:
			submit();
			break;
		case R.id.rl_date:
			Calendar c = Calendar.getInstance();
			// The picker always opens on today's date, not on the date currently shown.
			DatePickerDialog dpd = new DatePickerDialog(context,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int month, int day) {
							iv_date.setText(year + "-" + (month + 1) + "-"
									+ day);
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DATE));
			dpd.show();
			break;
		case R.id.btn_cancel:
			context.finish();
			break;

		default:
			break;
		}

	}


	// 提交班级圈内容及图片
	public void submit() {
		Cache c = Cache.getInstance();
		String user_id = c.getUserId();

		String content = iv_des.getText().toString();
		String dodate = iv_date.getText().toString();
		String categ="class";

		//判断用户账号是是否获取
		if (RegexUtil.isNull(user_id)) {
			BasicUtilClass.toast(context, "获取您的账户信息失败！请重新登陆");
		}
        //判断是否有文字或者图片（只剩添加按钮时表示没有图片）
		else if(RegexUtil.isNull(iv_des.getText().toString()) && ll_box_img.getChildCount()==1){
			Toast.makeText(context, "什么都没有吗?请多少为孩子留下点什么!",3000).show();
		}
		else {
			String url = getString(R.string.base_url)
					+ "teacher/android/v1/group_add.php";
			Log.i(TAG, "url : " + url);
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("user_id", user_id);
			postParams.put("content", content);
			postParams.put("dodate", dodate);
			postParams.put("categ",categ);

			 //获取等增图片项数
		     File fs[]=dynaUppicFile.listFiles();
			  postParams.put("img_count", String.valueOf(fs.length));
			Log.i(TAG, "img_count : " + postParams.get("img_count"));
			FormFile ff[] = new FormFile[fs.length];

              // Fields are named pic0 to picN-1 in `listFiles()` order, with the same string as
              // key and file name, matching `img_count`.
              int i=fs.length-1;
			  for (;i>=0;i-- ) {
				  //key,file,filename,type
				  ff[i] = new FormFile("pic" + i, fs[i], "pic" + i, "image/png");
			  }
			MyAsyncTaskSubmitWithFiles task = new MyAsyncTaskSubmitWithFiles(
					context, url, postParams,ff,
					new MyAsyncTaskSubmitWithFiles.MyAsyncTaskSubmitWithFilesCallback() {

						@Override
						public void onResult(String result) {
							try {
								JSONObject obj = new JSONObject(result);
								String state = JSONTool.get(obj, "state");
								Log.i(TAG, "state : " + state);
								if ("1".equals(state)) {
									 //班级圈图片删除
									File fs[]=dynaUppicFile.listFiles();
									int i=fs.length-1;
									for(;i>=0;i--){fs[i].delete();}



									// Result code 1 tells the starting activity that a post was
									// added.
									context.setResult(1);
									context.finish();
								} else {
									// On failure the server's `msg` is shown and the pictures stay
									// in the directory for another attempt.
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
		}
	}

  //选择图片来源：相册或拍照
	public void showBox(View v){
        // The count includes the add button, so with 50 pictures there are 51 children and adding
        // is refused; at most 50 pictures can be added.
        if(ll_box_img.getChildCount()>50)
        {BasicUtilClass.toast(context,"最多添加50张图片");}
        else{
			final CharSequence[] items = {"相册", "拍照"};
			AlertDialog.Builder ad = new AlertDialog.Builder(context);
			ad.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(which==0){
					   Intent intent = new Intent();
						intent.setAction(Intent.ACTION_PICK);
						intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						// Request code 1 marks a gallery pick and 2 a camera shot;
						// `onActivityResult` switches on these codes.
						startActivityForResult(intent, 1);
					}
					if(which==1){
						Intent i=new Intent("android.media.action.IMAGE_CAPTURE");
						// The camera writes its full image to `tempFile` instead of returning it
						// in the result intent.
						i.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(tempFile));
						startActivityForResult(i, 2);
					}



				}
			});
			ad.show();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("result",String.valueOf(resultCode));

		// Result code 3 comes back from the picture view started in `LoadPicData`; the list is
		// rebuilt from whatever files remain in the directory.
		if(resultCode==3) {
			Log.i("ss:","lail");
			//图片查看页返回后刷新图片列表
			LoadPicData();
		}
		else if(resultCode == context.RESULT_OK)
		{
			// The name is a 14-character timestamp plus 6 random digits, 20 characters before
			// ".jpg".
			String picTmpName=getRandom();
			Bitmap temppic=null;
			String BigPicName=picTmpName+".jpg";
			switch (requestCode) {
				//相册
				case 1:
					Uri uri = data.getData();

					ContentResolver cr = this.getContentResolver();

					try {
						 InputStream in = cr.openInputStream(uri);
						 try {
							 temppic = BitmapFactory.decodeStream(in);
						 } finally {
							 in.close();
						 }

						 // Gallery images are scaled so their shorter side becomes 800 px; camera
						 // shots below get 500 px.
						 saveBitmap(resizeImage(temppic,800,800),BigPicName);
					} catch (IOException e) {
						Log.e(TAG, e.getMessage(), e);
						Toast.makeText(context, e.getMessage(), 2000).show();
					}
					break;
				//拍照
				case 2:
					temppic = BitmapFactory.decodeFile(tempFile.getPath());
					saveBitmap(resizeImage(temppic,500,500),BigPicName);
					 break;
			}

				// Both sources end by rebuilding the thumbnails, so a newly saved file shows at
				// once.
				LoadPicData();
			}
		}

		public void LoadPicData(){
		//移除除最后的添加按钮外的所有图片项
		ll_box_img.removeViews(0,ll_box_img.getChildCount()-1);

		File fs[]=dynaUppicFile.listFiles();
		// Iterating backwards while inserting at index 0 leaves the thumbnails in `listFiles()`
		// order, with `fs[0]` first.
		int i=fs.length-1;
		for(;i>=0;i--){
			// 定义一个View
			View item = View.inflate(context, R.layout.dyna_add_upimg_item,
					null);
			ImageView img = (ImageView)item.findViewById(R.id.img_s);

			Bitmap  bt = BitmapFactory.decodeFile(dynaUppicFile.getPath()+"/"+ fs[i].getName());

			// The full image is decoded, then center-cropped and scaled to a 100x100 thumbnail.
			img.setImageBitmap(ThumbnailUtils.extractThumbnail(bt, 100, 100));
			// The file name is captured so a click opens the viewer for that file with request
			// code 3.
			final String fn=fs[i].getName();
			ll_box_img.addView(item,0);
			Log.i("img", fs[i].getName());
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				Intent it=new Intent();
					it.putExtra("picName",fn);
					it.setClass(context, AddQPicViewActivity.class);
					context.startActivityForResult(it,3);
				}
			});
		}
	}


	public void saveBitmap(Bitmap bm, String fileName) {


		// A file with the same name is replaced.
		File f = new File(dynaUppicFile, fileName);
		if (f.exists()) {
			f.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			try {
				// JPEG at quality 80, whatever the source format.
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

	/*
	 * 图片大小重新调整 按最小 边调整
	 * */
	private Bitmap resizeImage(Bitmap bm,int newWidth,int newHeight){
          // 获得图片的宽高
		 int width = bm.getWidth();
		 int	height = bm.getHeight();
		 // 计算缩放比例
		 float scaleWidth = ((float)newWidth) / width;
		float scaleHeight = ((float)newHeight) / height;
		Bitmap newbm=null;

	          // Scales by the shorter side while keeping the aspect ratio. For example, 1600x1200
	          // with a target of 800 gives a scale of 800/1200 ≈ 0.667 and a 1067x800 result;
	          // 400x300 is scaled up by about 2.667 to the same size. Square and portrait images
	          // use the width ratio.
	          if(width>height){
		 // 取得想要缩放的matrix参数
		 Matrix matrix = new Matrix();

		      matrix.postScale(scaleHeight, scaleHeight);
		      // 得到新的图片
                   newbm = Bitmap.createBitmap(bm, 0, 0, width,height, matrix,true);
	         }
		else {
		      // 取得想要缩放的矩阵参数
		      Matrix matrix = new Matrix();
		      matrix.postScale(scaleWidth, scaleWidth);
		       // 得到新的图片
		      newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	            }
		return newbm;
	}




			/**
			 * 使用当前系统时间加6位随机数作为上传图片的名称
			 */
			public String getRandom() {
				// The pattern yields 14 characters; two names made in the same second differ only
				// in the 6 random digits.
				SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmssss");
				String temp = sdf.format(new Date());
				for (int i = 0; i < 6; i++) {
					int r = (int) (Math.random() * 10);
					temp += r;
				}
				return temp;
			}


	/**
	 * Named after the time `initData` ran; the ".png" name does not change how the camera output
	 * is later decoded.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".png";
	}


}
