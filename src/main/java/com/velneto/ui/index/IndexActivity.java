/*
 * Shows one full-screen, center-cropped image in a ScrollAdvView as an entry screen; tapping the
 * image opens LoginActivity and closes this screen. The back key is intercepted so that leaving
 * goes through a confirmation dialog: its positive button shuts the app down through
 * LebaosApplication.exit(), and its negative button only dismisses the dialog.
 */
package com.velneto.ui.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.widget.advview.ScrollAdvView;
import com.velneto.R;
import com.velneto.common.LebaosApplication;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends AppCompatActivity {
    @InjectView(R.id.id_index_view)
    ScrollAdvView mIndexView;
    List<Drawable> mImgList = new ArrayList<>();
    private MaterialDialog waitDialog;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();

    }

    private void init() {
        List<View> list = new ArrayList<>();
        // The loop runs exactly once, so the view list always holds one image, and i == 0 selects
        // both its drawable and its click handler.
        for (int i = 0; i < 1; i++) {
            ImageView iv = new ImageView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(layoutParams);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            switch (i) {
                case 0:
                    // Glide loads the local drawable asynchronously into a view that already fills
                    // its parent and crops to keep the aspect ratio.
                    Glide.with(mContext).load(R.drawable.index_show3_icon).into(iv);
                    break;
            }
            if (i == 0) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        // Finishing here removes the entry screen from the back stack, so backing
                        // out of LoginActivity does not return to it.
                        finish();
                    }
                });
            }
            list.add(iv);
        }
        // The views are handed to the widget only after each has its image request and listener
        // attached.
        mIndexView.build(list, null, false);

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 按下的如果是BACK，同时没有重复
            new MaterialDialog.Builder(this)
                    .title(getResources().getString(R.string.prompt_title))
                    .content("你确定退出乐宝视吗？")
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            LebaosApplication.getInstance().exit();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    }).build().show();
            // Returning true consumes the press, so the default back handling that would finish
            // the activity never runs; any other key, or a repeated back event, falls through to
            // super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
