/*
 * Lists the teachers of one class, taken from a TeacherListModel passed as the "teacherlist"
 * extra. onCreate binds the views, then init sets the title and reads the model, and initData
 * attaches MyAdapter and an item-click handler. Tapping a row opens MoreTeacherInfoActivity with
 * that teacher and the class name. MyAdapter reads every row straight from mTeacherListModel, and
 * it reports no rows when the model is null.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.more.TeacherListModel;

import java.io.Serializable;

public class MoreTeacherListsActivity extends AppCompatActivity {

    private MoreTeacherListsActivity mActivity = this;
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    MaterialDialog waitDialog;
    private Context mContext;
    @InjectView(R.id.teacher_lists_lv)
    ListView mTeacherListsLv;
    private MyAdapter myAdapter;
    private TeacherListModel mTeacherListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_teacher_lists_activity_layout);
        ButterKnife.inject(this);
        init();
        // init must run first so that mTeacherListModel is set before the adapter starts counting
        // rows.
        initData();
    }

    private void initData() {
        myAdapter = new MyAdapter();
        mTeacherListsLv.setAdapter(myAdapter);
        mTeacherListsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MoreTeacherInfoActivity.class);
                // position indexes the same teachers list that getCount sizes, so row 3 sends the
                // fourth teacher; the data's name is sent as the class name for the detail screen.
                intent.putExtra("teacher", (Serializable) mTeacherListModel.getData().getTeachers().get(position));
                intent.putExtra("className", mTeacherListModel.getData().getName());
                startActivity(intent);
            }
        });
    }

    private void init() {
        // The title text 教师列表 is fixed.
        mTitle.setText("教师列表");
        mTeacherListModel = (TeacherListModel) getIntent().getSerializableExtra("teacherlist");
        // A missing extra shows a Snackbar and leaves the list empty, because getCount returns 0
        // for a null model.
        if (mTeacherListModel==null){
            Snackbar.make(mTitle,"暂无教师列表",Snackbar.LENGTH_SHORT).show();
            // The worker thread waits 500 ms so the Snackbar can appear before finish is called
            // from that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_leftBtnImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
            // Both ids fall through to the same finish call.
            case R.id.id_leftBtnImg:
                finish();
                break;
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The null check keeps getView from being reached when there is no model.
            return mTeacherListModel==null?0:mTeacherListModel.getData().getTeachers().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the model is missing, and otherwise the TeachersBean at that
            // position.
            return mTeacherListModel==null?null:mTeacherListModel.getData().getTeachers().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Reused rows keep their ViewHolder in the tag, so inflation and findViewById happen
            // only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mActivity, R.layout.more_teacherlists_item, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.id_teacherpic_img);
                holder.textView = (TextView) convertView.findViewById(R.id.id_teacherName_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The same rule as the detail screen applies: sex 2 gives the woman icon and any other
            // value gives the man icon.
            int place_holder = mTeacherListModel.getData().getTeachers().get(position).getSex()==2?R.drawable.user_default_woman_icon:R.drawable.user_default_man_icon;

            // Glide is called for every bind, so a recycled row's image view is retargeted to the
            // current position's avatar.
            Glide.with(mActivity)
                    .load(Api.getUrl(mTeacherListModel.getData().getTeachers().get(position).getHeaderpic()))
                    .placeholder(place_holder)
                    .transform(new GlideRoundTransform(mActivity,6))
                    .into(holder.imageView);
            holder.textView.setText(mTeacherListModel.getData().getTeachers().get(position).getName());
            return convertView;
        }
        /**
         * Caches the row's avatar and name views for reuse across getView calls.
         */
        class ViewHolder {
            ImageView imageView;
            TextView textView;
        }
    }
}
