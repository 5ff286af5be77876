/*
 * Shows the details of one parent. onCreate sets the layout and binds the views, then init reads a
 * ParentListModel.DataBean from the "parent" intent extra. It fills in the name, relationship,
 * phone and number of cards, and keeps the layout's default text for any value that is empty.
 * onClick is reached through the bound listeners. It closes the screen for the left header area.
 * For the card row it opens MoreSignListsActivity with the same bean under "signlist". dataBean is
 * the state that init writes and onClick later reads.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velneto.R;
import com.velneto.model.more.ParentListModel;

public class MoreParentInfoActivity extends AppCompatActivity {

    @InjectView(R.id.id_leftBtnImg)
    ImageView idLeftBtnImg;
    @InjectView(R.id.id_leftLay)
    LinearLayout idLeftLay;
    @InjectView(R.id.id_title)
    TextView idTitle;
    @InjectView(R.id.id_rightImage)
    ImageView idRightImage;
    @InjectView(R.id.id_rightText)
    TextView idRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout idRightLay;
    @InjectView(R.id.id_parentName_tv)
    TextView idParentNameTv;
    @InjectView(R.id.id_relationship_tv)
    TextView idRelationshipTv;
    @InjectView(R.id.id_phone_tv)
    TextView idPhoneTv;
    @InjectView(R.id.id_sign_card_tv)
    TextView idSignCardTv;
    @InjectView(R.id.id_sign_card_lin)
    LinearLayout idSignCardLin;

    /**
     * mActivity and mContext both hold this activity, one by its concrete type and one as a
     * Context.
     */
    private MoreParentInfoActivity mActivity = this;
    private Context mContext = this;
    MaterialDialog waitDialog;
    /**
     * init replaces this starting value. Because a missing extra falls back to a fresh bean,
     * dataBean is never null after init, and onClick can call its getters without a null check.
     */
    private ParentListModel.DataBean dataBean = new ParentListModel.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_parent_detail_activity_layout);
        // inject has to follow setContentView, since the views are looked up in that content. It
        // has to come before init, which writes to the bound views.
        ButterKnife.inject(this);

        init();
    }

    private void init() {
        idTitle.setText("家长资料");
        // The cast expects the "parent" extra to be a DataBean, which is what
        // MoreParentListsActivity stores under that key.
        dataBean = (ParentListModel.DataBean) getIntent().getSerializableExtra("parent");
        if (dataBean == null) {
            dataBean = new ParentListModel.DataBean();
        }

        // A null or empty name leaves the layout's text unchanged instead of blanking it. The two
        // checks below work the same way.
        if (!TextUtils.isEmpty(dataBean.getName())) {
            idParentNameTv.setText(dataBean.getName());
        }

        if (!TextUtils.isEmpty(dataBean.getRelationship())) {
            idRelationshipTv.setText(dataBean.getRelationship());
        }

        if (!TextUtils.isEmpty(dataBean.getTel())) {
            idPhoneTv.setText(dataBean.getTel());
        }

        if (dataBean.getCards() != null && dataBean.getCards().size() > 0) {
            // The count is shown with a counter suffix, so three cards read "3张". A null or empty
            // list leaves the default text.
            idSignCardTv.setText(dataBean.getCards().size() + "张");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay, R.id.id_sign_card_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_sign_card_tv:
                // This is the same non-empty check used for the count label, so the card list
                // opens only when there is at least one card to show.
                if (dataBean.getCards() != null && dataBean.getCards().size() > 0) {
                    startActivity(new Intent(mContext, MoreSignListsActivity.class).putExtra("signlist", dataBean));
                }
                break;
        }
    }
}
