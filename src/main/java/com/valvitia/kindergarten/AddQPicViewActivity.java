/*
 * Shows one picture from the upload-image directory given by FileCacheManage and lets the user
 * delete it. The picture's file name comes from the "picName" intent extra. Back just closes the
 * screen, while delete removes the file and closes with result code 3.
 */
package com.valvitia.kindergarten;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitia.R;
import com.valvitia.core.FileCacheManage;
import com.valvitia.util.BasicUtilClass;

import java.io.File;

public class AddQPicViewActivity extends Activity {
	final Activity mActivity = this;
	File dynaUppicFile = null;
	private String picName = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.add_q_pic_view_activity);
        
        
        Bundle b = new Bundle();
        b = getIntent().getExtras();
        
        // A missing, absent or empty "picName" shows a toast and leaves early, so initData never
        // builds a path from an empty name.
        if(b == null|| !b.containsKey("picName") || "".equals(b.getString("picName"))){
        	BasicUtilClass.toast(mActivity, "获取数据失败");
        	onBackPressed();
        	return;
        }
        picName = b.getString("picName");
        
        initData();
        initEvent();
        
    }
	
    private void initData() {
		if(dynaUppicFile == null){
			dynaUppicFile = FileCacheManage.getInstance(getApplicationContext()).getImageDynaUppicFile();			
		}
		
		ImageView img =(ImageView) findViewById(R.id.img_view);
		// decodeFile returns null when the file is missing or cannot be decoded, and
		// setImageBitmap(null) then leaves the view empty.
		Bitmap bt = BitmapFactory.decodeFile(dynaUppicFile.getPath() + "/" + picName);
		img.setImageBitmap(bt);
	}
    
	private void initEvent() {
    	TextView txt_reBack = (TextView) findViewById(R.id.txt_reback);
    	txt_reBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				mActivity.finish();
			}
		});
    	
    	ImageView del = (ImageView) findViewById(R.id.btn_del);
    	del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				File file = new File(dynaUppicFile.getPath() + "/" + picName);   
			    file.delete();
                // Result code 3 is set only on the delete path, so the caller can tell a deletion
                // apart from the back button, which leaves the default canceled result.
                mActivity.setResult(3);
                mActivity.finish();
			}
		});
	}
}
