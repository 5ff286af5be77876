/*
 * Inflates a single picture-page item layout for the given Activity and keeps direct references to
 * its root, zoomable photo, placeholder image and progress bar, so a pager can show and update
 * them. The url, no, des and id fields are plain public data that callers fill in.
 */
package com.velneto.model.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bm.library.PhotoView;
import com.velneto.R;

public class DynaImgObject {
    public FrameLayout mRootLin;
    public PhotoView mPicImg;
    public ImageView mDefaultImg;
    public ProgressBar mProgressView;
    public String url;

    public String no;
    public String des;
    public String id;


    public DynaImgObject(Activity box) {
        // Inflates with a null parent, so the layout is not attached to anything here. The caller
        // attaches mRootLin where it is needed.
        View view = LayoutInflater.from(box).inflate(R.layout.common_picpage_item_layout, null);
        mRootLin = (FrameLayout)view.findViewById(R.id.id_root_lin);
        mPicImg = (PhotoView) view.findViewById(R.id.id_pic_img);
        mDefaultImg = (ImageView)view.findViewById(R.id.id_default_pic);

        // enable() is called on the PhotoView once, here at construction.
        mPicImg.enable();

        mProgressView = (ProgressBar) view.findViewById(R.id.id_progress_view);
    }


}
