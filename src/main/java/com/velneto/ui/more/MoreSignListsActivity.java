/*
 * Lists the attendance card numbers handed to this screen in its starting Intent. onCreate
 * inflates the layout and injects views, then init reads the "signlist" extra as a
 * ParentListModel.DataBean and keeps its card list. initData attaches MyAdapter, which reads that
 * list directly for each row, one card number per row. Both back controls finish the activity.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

public class MoreSignListsActivity extends AppCompatActivity{
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.student_lists_lv)
    ListView mStudentListsLv;
    private MaterialDialog waitDialog;
    /**
     * Both fields capture the activity itself at construction; the adapter uses mActivity as the
     * inflation context.
     */
    private MoreSignListsActivity mActivity=this;
    private Context mContext=this;
    private List<ParentListModel.DataBean.CardsBean> mParentListModel;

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
    }

    private void init() {
        mTitle.setText("考勤卡管理");
        // The starting Intent must carry a "signlist" extra; without it the cast yields null and
        // getCards throws NullPointerException.
        ParentListModel.DataBean getSerializable= (ParentListModel.DataBean) getIntent().getSerializableExtra("signlist");
        mParentListModel=getSerializable.getCards();
    }

    @OnClick({R.id.id_leftLay, R.id.id_leftBtnImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
            case R.id.id_leftBtnImg:
                finish();
                break;
        }
    }
    private MyAdapter myAdapter;
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null card list shows zero rows, so getView is never asked for a position.
            return mParentListModel==null?0:mParentListModel.size();
        }

        @Override
        public Object getItem(int position) {
            return mParentListModel==null?null:mParentListModel.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Row views are recycled. The holder is filled once when a row is inflated and then read
         * back from the tag, so the findViewById lookups happen only for new rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            if (convertView==null){
                viewHolder=new ViewHolder();
                convertView= View.inflate(mActivity, R.layout.more_parentlists_item,null);
                viewHolder.textView= (TextView) convertView.findViewById(R.id.id_teacherName_tv);
                viewHolder.id_view=convertView.findViewById(R.id.id_view);
                convertView.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) convertView.getTag();
            }
            // Set on every call, not only on inflate, so a recycled row always has id_view hidden.
            viewHolder.id_view.setVisibility(View.GONE);
            ParentListModel.DataBean.CardsBean bean=mParentListModel.get(position);
            viewHolder.textView.setText(bean.getNo());
            return convertView;
        }
        class ViewHolder{
            TextView textView;
            View id_view;
        }
    }
}
