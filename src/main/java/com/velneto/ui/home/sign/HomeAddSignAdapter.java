/*
 * Fills a fixed three-row list for one child: row 0 is the morning sign-in, row 1 the afternoon
 * sign-out, and row 2 the teacher's remark. Data arrives through the constructor and refreshData,
 * and refreshData also sets the child id passed on to the edit screens. getView builds each row
 * from the first two attendance entries and the remarks object. For a slot with no record whose
 * date is today, tapping the state label opens HomeSginRatifyActivity. Tapping the remark's edit
 * icon opens HomeRemarkRatifyActivity.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.sign.HomeSignStudentInfoModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 签到、签退和老师备注三行
 */

public class HomeAddSignAdapter extends BaseAdapter {
    private Context mContext;
    private Activity mActivity;
    /**
     * Child id forwarded to both edit screens. Only refreshData sets it, so it stays null until
     * that method is called.
     */
    private String kid_id;
    private HomeSignStudentInfoModel.DataBean mData = new HomeSignStudentInfoModel.DataBean();
    /**
     * Formats today's date in the device's default time zone. The result is compared as text with
     * each attendance record's date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public HomeAddSignAdapter(Context context, HomeSignStudentInfoModel.DataBean dataList) {
        mData = dataList;
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    /**
     * A null list keeps the previous data, but the child id is replaced on every call. The list is
     * redrawn either way.
     */
    public void refreshData(HomeSignStudentInfoModel.DataBean dataList, String kidId) {
        if(dataList!=null)
            mData = dataList;
        kid_id = kidId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count is fixed at three (sign-in, sign-out and remark), whatever the number of
        // attendance entries.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call instead of reusing convertView. As a result, no
        // label, background or listener set for another position carries over.
        View contentView = View.inflate(this.mContext, R.layout.home_add_sign_item, null);
        ViewHolder holder = new ViewHolder(contentView);
        contentView.setTag(holder);
        // Without attendances, every row is returned as inflated, the remark row included. With
        // attendances, positions 0 and 1 read entries 0 and 1, so the list needs at least two
        // entries.
        if(mData.getAttendances()!=null) {
            switch (position) {
                case 0:
                    final HomeSignStudentInfoModel.DataBean.AttendancesBean model = mData.getAttendances().get(position);
                    mData.getAttendances().get(position).getDate();
                    holder.mAddSignLin.setVisibility(View.VISIBLE);
                    holder.mRemarkLin.setVisibility(View.GONE);
                    // A non-empty id marks a recorded sign-in. The row then shows the time and the
                    // stored photo loaded through Api.getUrl, with the default image shown while
                    // loading or on error.
                    if (!model.getId().equals("")) {
                        holder.mTime.setText("上午" +model.getSign_time());
                        holder.mSignState.setText("签到");
                        Glide.with(mContext).load(Api.getUrl(model.getSign_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(holder.mImg);
                    } else {
                        holder.mTime.setText("上午");
                        holder.mSignState.setText("");
                        String nowDate = sdf.format(new Date());
                        // Only a missing record dated today gets the clickable drawable and a
                        // listener. Any other date, including one written in a format other than
                        // yyyy-MM-dd, shows the other drawable and gets no listener.
                        if (nowDate.equals(mData.getAttendances().get(position).getDate())) {
                            holder.mSignState.setBackgroundResource(R.drawable.lebaos_add_sign_in);
                            holder.mSignState.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The date, category and policy id are fixed when the row is
                                    // drawn, while kid_id is read when the click happens.
                                    mContext.startActivity(new Intent(mContext, HomeSginRatifyActivity.class).putExtra("kid_id",kid_id).putExtra("date",model.getDate()).putExtra("categ",model.getCateg()).putExtra("policy_id",model.getPolicy_id()));
                                }
                            });
                        } else {
                            holder.mSignState.setBackgroundResource(R.drawable.lebaos_unclick_sign_in);
                        }
                    }
                    break;
                case 1:
                    final HomeSignStudentInfoModel.DataBean.AttendancesBean model2 = mData.getAttendances().get(position);
                    holder.mAddSignLin.setVisibility(View.VISIBLE);
                    holder.mRemarkLin.setVisibility(View.GONE);
                    // Same rule as the morning row, applied to entry 1 with the sign-out label and
                    // drawables.
                    if (!model2.getId().equals("")) {
                        holder.mTime.setText("下午" + model2.getSign_time());
                        holder.mSignState.setText("签退");
                        Glide.with(mContext).load(Api.getUrl(model2.getSign_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(holder.mImg);
                    } else {
                        holder.mTime.setText("下午");
                        holder.mSignState.setText("");
                        String nowDate = sdf.format(new Date());
                        if (nowDate.equals(mData.getAttendances().get(position).getDate())) {
                            holder.mSignState.setBackgroundResource(R.drawable.lebaos_add_sign_out);
                            holder.mSignState.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(new Intent(mContext, HomeSginRatifyActivity.class).putExtra("kid_id",kid_id).putExtra("date",model2.getDate()).putExtra("categ",model2.getCateg()).putExtra("policy_id",model2.getPolicy_id()));
                                }
                            });
                        } else {
                            holder.mSignState.setBackgroundResource(R.drawable.lebaos_unclick_sign_out);
                        }
                    }
                    break;
                case 2:
                    holder.mAddSignLin.setVisibility(View.GONE);
                    // The remark row shows only when remarks and its text are non-null and the
                    // text is not the literal string null. Otherwise this row stays empty.
                    if(mData.getRemarks()!=null && mData.getRemarks().getTeacher_remark()!=null && !mData.getRemarks().getTeacher_remark().equals("null")) {
                        holder.mRemarkLin.setVisibility(View.VISIBLE);
                        holder.mRemarkTv.setText(mData.getRemarks().getTeacher_remark());
                        holder.mRemarkEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Remarks are read again when the click happens, so a refresh
                                // between drawing and tapping sends the newer date and text. The
                                // date is sent under the key data.
                                mContext.startActivity(new Intent(mContext, HomeRemarkRatifyActivity.class).putExtra("kid_id",kid_id).putExtra("data",mData.getRemarks().getDate()).putExtra("content",mData.getRemarks().getTeacher_remark()));
                            }
                        });
                    }else holder.mRemarkLin.setVisibility(View.GONE);
                    break;
            }
        }
        return contentView;
    }

    /**
     * Holds the row's views, filled by ButterKnife.inject from the id annotations.
     */
    class ViewHolder {
        @InjectView(R.id.id_add_sign_lin)
        RelativeLayout mAddSignLin;
        @InjectView(R.id.id_sign_state)
        TextView mSignState;
        @InjectView(R.id.id_time_tv)
        TextView mTime;
        @InjectView(R.id.id_img)
        ImageView mImg;
        @InjectView(R.id.id_teacher_remark_lin)
        LinearLayout mRemarkLin;
        @InjectView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @InjectView(R.id.id_remark_edit)
        ImageView mRemarkEdit;
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
