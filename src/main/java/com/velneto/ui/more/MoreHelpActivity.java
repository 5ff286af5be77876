/*
 * Shows a help menu: the title is set and the right bar hidden, and each of three rows opens
 * CommonWebViewActivity with title and url extras, while the left bar closes the screen.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.util.LebaoDataBase;

public class MoreHelpActivity extends AppCompatActivity {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    private MaterialDialog waitDialog;
    private UserInfoModel user;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_help_activity_layout);
        // Must follow setContentView, since binding looks up views in the layout just set.
        ButterKnife.inject(this);
        // Held as the context for the intents built in onClick.
        mContext = this;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("使用帮助");
    }

    @OnClick({R.id.id_leftLay, R.id.id_entry_class_lin, R.id.id_band_card_lin, R.id.id_register_help_lin})
    public void onClick(View view) {
        // Each help row starts a web page screen and leaves this activity open underneath; only
        // the left bar calls finish.
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_entry_class_lin:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "如何加入班级").putExtra("url", "http://www.company.example/"));
                break;
            case R.id.id_band_card_lin:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "怎么绑定接送卡").putExtra("url", "http://www.company.example/"));
                break;
            case R.id.id_register_help_lin:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "注册帮助").putExtra("url", "http://www.company.example/"));
                break;
        }
    }
}
