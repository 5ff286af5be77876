/*
 * Lists the parents from a ParentListModel received in the "parentlist" intent extra, showing each
 * parent's name in one row of a ListView. onCreate binds the views. init then sets the title and
 * stores the model, and initData attaches the adapter and the row click listener. The adapter
 * reads mParentListModel on every call, so the model has to be stored before the list first lays
 * out. Tapping a row passes that row's DataBean as "parent" to MoreParentInfoActivity.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velneto.R;
import com.velneto.model.more.ParentListModel;

import java.io.Serializable;

public class MoreParentListsActivity extends AppCompatActivity {

    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.student_lists_lv)
    ListView mStudentListsLv;

    private MoreParentListsActivity mActivity = this;
    private Context mContext = this;

    /**
     * This is null when the "parentlist" extra is absent. In that case getCount returns 0 and
     * getItem returns null.
     */
    private ParentListModel mParentListModel;
    private MaterialDialog waitDialog;
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_student_lists_activity_layout);
        ButterKnife.inject(this);
        init();
        initData();
    }

    private void initData() {
        myAdapter = new MyAdapter();
        mStudentListsLv.setAdapter(myAdapter);
        mStudentListsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes getData() directly, because the adapter builds exactly one row
                // per entry in list order.
                Intent intent = new Intent(mActivity,MoreParentInfoActivity.class);
                // The cast selects the Serializable overload of putExtra. MoreParentInfoActivity
                // casts the value back to DataBean.
                intent.putExtra("parent", (Serializable) mParentListModel.getData().get(position));
                startActivity(intent);
            }
        });
    }

    private void init() {
        mTitle.setText("家长列表");
        mParentListModel = (ParentListModel) getIntent().getSerializableExtra("parentlist");

    }

    /**
     * Both ids are bound here, and both close the screen.
     */
    @OnClick({R.id.id_leftBtnImg, R.id.id_leftLay})
    public void onClick(View view) {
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
            // A missing model yields zero rows, so the list is simply empty.
            return mParentListModel == null ? 0 : mParentListModel.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return mParentListModel == null ? null : mParentListModel.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself. For example, the third row has id 2.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A row is inflated and its children are looked up only when the ListView has no view
            // to recycle. The ViewHolder stored as the tag lets a recycled row skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mActivity, R.layout.more_parentlists_item, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.id_teacherName_tv);
                viewHolder.id_view = convertView.findViewById(R.id.id_view);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ParentListModel.DataBean dataBean = mParentListModel.getData().get(position);
            // The name is set on every bind, because a recycled row still shows the name of the
            // entry it displayed before.
            viewHolder.textView.setText(dataBean.getName());

            return convertView;
        }

        /**
         * Holds the child views looked up once per inflated row and kept on that row through
         * setTag.
         */
        class ViewHolder {
            TextView textView;
            View id_view;
        }
    }
}
