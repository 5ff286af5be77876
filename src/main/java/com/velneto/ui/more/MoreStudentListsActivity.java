/*
 * Shows the students of one class from a StudentListModel passed in the intent, and opens a
 * student's detail screen on tap. onCreate binds views, then init sets the title and reads the
 * model, closing the screen shortly after when none was passed. initData then attaches MyAdapter
 * and the item click listener. MyAdapter reads the kids list straight from the stored model. The
 * click handler passes the kid at the tapped position, together with the class name, to
 * MoreStudentInfoActivity.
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
import com.velneto.model.more.StudentListModel;

import java.io.Serializable;

public class MoreStudentListsActivity extends AppCompatActivity {
    private MoreStudentListsActivity mActivity = this;
    private Context mContext = this;

    /**
     * Read once in init; null when the intent has no "studentlist" extra, which makes the adapter
     * report zero rows.
     */
    private StudentListModel mStudentListModel;

    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.student_lists_lv)
    ListView mStudentListsLv;

    private MyAdapter myAdapter;

    private MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_student_lists_activity_layout);
        ButterKnife.inject(this);
        init();
        // init runs before initData so the model is in place before the adapter is attached and
        // asked for its count.
        initData();
    }

    private void initData() {
        myAdapter = new MyAdapter();
        mStudentListsLv.setAdapter(myAdapter);

        mStudentListsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity,MoreStudentInfoActivity.class);
                // The position indexes the same kids list the adapter draws from, so row n opens
                // kid n. The keys "name" and "className" are the ones MoreStudentInfoActivity
                // reads.
                intent.putExtra("name",(Serializable)mStudentListModel.getData().getKids().get(position));
                intent.putExtra("className",mStudentListModel.getData().getName());//班级名称
                startActivity(intent);
            }
        });
    }

    private void init() {
        mTitle.setText("学生列表");
        mStudentListModel = (StudentListModel) getIntent().getSerializableExtra("studentlist");
        if (mStudentListModel == null) {
            // With no model, a message is shown and a background thread waits 500 ms before
            // calling finish, so the message is visible for about half a second before the screen
            // closes.
            Snackbar.make(mTitle, "暂无学生列表", Snackbar.LENGTH_SHORT).show();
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

    @OnClick({R.id.id_leftBtnImg, R.id.id_leftLay})
    public void onClick(View view) {
        // Both id_leftLay and id_leftBtnImg close the screen.
        switch (view.getId()) {
            case R.id.id_leftBtnImg:
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A missing model counts as zero rows, so the list stays empty.
            return mStudentListModel == null ? 0 : mStudentListModel.getData().getKids().size();
        }

        @Override
        public Object getItem(int position) {
            return mStudentListModel == null ? null : mStudentListModel.getData().getKids().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled. A new row inflates the item layout and keeps its image and text
            // views in a ViewHolder tag; a reused row takes them back from the tag instead of
            // calling findViewById again.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mActivity, R.layout.more_teacherlists_item, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.id_teacherpic_img);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.id_teacherName_tv);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Sex code 2 picks the woman icon as placeholder and every other value the man icon,
            // the same rule as the detail screen.
            int pic = mStudentListModel.getData().getKids().get(position).getSex() == 2 ? R.drawable.user_default_woman_icon : R.drawable.user_default_man_icon;
            Glide.with(mActivity).load(Api.getUrl(mStudentListModel.getData().getKids().get(position).getHeaderpic())).transform(new GlideRoundTransform(mActivity, 6)).placeholder(pic).into(viewHolder.imageView);

            viewHolder.textView.setText(mStudentListModel.getData().getKids().get(position).getName());
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
            TextView textView;
        }
    }
}
