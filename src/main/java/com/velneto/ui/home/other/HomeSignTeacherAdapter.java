/*
 * Shows a selectable list of teachers, each row with a name and a marker that is selected for the
 * row at selectPosition and unselected for all others. Tapping a row sends the teacher's id,
 * display name and position to the OperCallBack. The adapter never changes selectPosition itself,
 * so the listener has to set it and redraw the list for the marker to move.
 */
package com.velneto.ui.home.other;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.home.HomeSignTeacherListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到老师列表adapter
 */
public class HomeSignTeacherAdapter extends BaseAdapter {

    private List<HomeSignTeacherListModel.BeanData> dataList = new ArrayList<HomeSignTeacherListModel.BeanData>();
    private Context mContext;
    private Activity mActivity;

    private OperCallBack callBack;
    //当前被选中的item位置
    private int selectPosition;

    public HomeSignTeacherAdapter(Context mContext, List<HomeSignTeacherListModel.BeanData> dataList,OperCallBack callBack){
        this.dataList = dataList;
        this.mContext = mContext;
        this.callBack = callBack;
        mActivity = (Activity) mContext;
    }

    public List<HomeSignTeacherListModel.BeanData> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list without notifying the view, so notifyDataSetChanged has to follow for the
     * change to appear.
     */
    public void setDataList(List<HomeSignTeacherListModel.BeanData> dataList) {
        this.dataList = dataList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * This does not redraw either; selectPosition starts at 0, so the first row is marked until
     * this is called.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeSignTeacherListModel.BeanData getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder  holder = null;
        // Rows are recycled: a new view is inflated and its holder stored as the tag only when
        // convertView is null; otherwise the stored holder is reused.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.home_teacher_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HomeSignTeacherListModel.BeanData model = dataList.get(position);

        // The display name is the name when it is non-null and the nickname otherwise; the click
        // listener repeats the same choice, so the callback gets the text that is shown.
        if(model.getName() != null){
            holder.mNameTv.setText(model.getName());
        }else{
            holder.mNameTv.setText(model.getNickname());
        }

        // The listener is set on every bind because a recycled row would otherwise still report
        // the teacher and position it showed before; the type argument is always 1 here.
        holder.mTeacherLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(model.getName() != null){
                    callBack.onOper(model.getId(),model.getName(),position,1);
                }else{
                    callBack.onOper(model.getId(),model.getNickname(),position,1);
                }
            }
        });

        if(selectPosition == position){
            holder.mSelectBtn.setBackgroundResource(R.drawable.selected_btn);
        }else{
            holder.mSelectBtn.setBackgroundResource(R.drawable.unselected_btn);
        }


        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_teacher_lin)
        RelativeLayout mTeacherLin;
        @InjectView(R.id.id_select_btn)
        ImageView mSelectBtn;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    //选择老师接口回调
    public interface OperCallBack{
        /**
         * 选择老师
         * @param rid 老师id
         * @param leavename  老师姓名（无姓名时为昵称）
         * @param position  item位置
         */
        void onOper(String rid,String leavename, int position, int type);
    }
}
