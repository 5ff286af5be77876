/*
 * Supplies an Android list widget with one row per day of course data, each showing a weekday
 * header, optional morning and afternoon text, and actions. getView reuses a row through its
 * tagged ViewHolder, maps the week code to a weekday name, formats the date into the header, and
 * shows either the course block or an add prompt. Edit and add clicks start
 * HomePublishCourseNewActiviy with the class id, date and record id as extras, while delete and
 * the week switch go to the caller's OperCallBack. refreshData swaps the list and id and redraws.
 */
package com.velneto.ui.home.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.home.course.HomeCourseNewModel;

import java.util.ArrayList;
import java.util.List;

public class HomePublishNewAdapter extends BaseAdapter {


    /**
     * Used both to inflate rows and to start the publish activity from click listeners.
     */
    private Context context;


    /**
     * The constructor stores the caller's list object, so rows reflect changes the caller makes to
     * it until refreshData replaces it; a null list passed in makes getCount throw.
     */
    private List<HomeCourseNewModel.DataBean> mDatalist = new ArrayList<>();
    /**
     * Listeners read this field when clicked, not when bound, so a later setClass_id changes what
     * already visible rows send as the "class_id" extra.
     */
    public String class_id;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    private OperCallBack operCallBack;
    /**
     * Sent as the "id" extra; like class_id it is read at click time, so refreshData also updates
     * rows already on screen.
     */
    private String id;


    public HomePublishNewAdapter(final Context context, List<HomeCourseNewModel.DataBean> list,
                                 String id,
                                 OperCallBack operCallBack) {
        this.context = context;
        this.mDatalist = list;
        this.id = id;
        this.operCallBack = operCallBack;
    }


    /**
     * A null or empty list becomes a new empty list, so getCount returns 0 instead of failing;
     * notifyDataSetChanged then makes the widget rebind every visible row.
     */
    public void refreshData(List<HomeCourseNewModel.DataBean> newlist, String id) {
        if (newlist != null && newlist.size() > 0) {
            mDatalist = newlist;
        } else {
            mDatalist = new ArrayList<>();
        }
        this.id = id;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatalist.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across a refresh that reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when none is offered for reuse; the holder stored as the tag
        // saves repeating the view lookups on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.home_publish_course_by_day, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HomeCourseNewModel.DataBean model = mDatalist.get(position);
        // A week code outside "1" to "7" leaves the name empty and leaves the week switch's
        // visibility as the reused row had it; a null code makes the string switch throw.
        String week = "";
        switch (model.getWeek()) {
            case "1":
                week = "星期一";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "2":
                week = "星期二";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "3":
                week = "星期三";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "4":
                week = "星期四";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "5":
                week = "星期五";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "6":
                week = "星期六";
                holder.mTransleToWeek.setVisibility(View.GONE);
                break;
            case "7":
                week = "星期日";
                // only the last day of the week offers the switch to the week view
                holder.mTransleToWeek.setVisibility(View.VISIBLE);
                holder.mTransleToWeek.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operCallBack.transleToWeek();
                    }
                });
                break;
        }
        // The date must split on dashes into at least three parts, or the index reads fail; for
        // parts y, m, d and week "3" the header reads 星期三(m月d日), keeping any zero padding as
        // given.
        String[] str = model.getDate().split("-");
        holder.mDayTv.setText(week + "(" + str[1] + "月" + str[2] + "日)");
        // The course block shows when either the morning or the afternoon text is non-null and
        // non-empty; only when both are missing does the add prompt appear.
        if ((model.getShang() != null && !("".equals(model.getShang())))
                || (model.getXia() != null && !("".equals(model.getXia())))) {
            holder.mCourseLin.setVisibility(View.VISIBLE);
            // Every rebind expands the block and resets the arrow, so a reused row never carries
            // over the collapsed state of the day it showed before.
            holder.mUpDownBtn.setBackgroundResource(R.drawable.lebaos_down_btn);
            holder.mAddCourse.setVisibility(View.GONE);
            holder.mUpDownLin.setVisibility(View.VISIBLE);
            holder.mBottomLin.setVisibility(View.VISIBLE);
            if (model.getShang() != null && !("".equals(model.getShang()))) {
                holder.mMorningLin.setVisibility(View.VISIBLE);
                holder.mMorningContentTv.setText(model.getShang());
                holder.mMorningContentTv.setVisibility(View.VISIBLE);
            } else {
                holder.mMorningLin.setVisibility(View.GONE);
                holder.mMorningContentTv.setVisibility(View.GONE);
            }
            if (model.getXia() != null && !("".equals(model.getXia()))) {
                holder.mAfternoonLin.setVisibility(View.VISIBLE);
                holder.mAfternoonContentTv.setText(model.getXia());
                holder.mAfternoonContentTv.setVisibility(View.VISIBLE);
            } else {
                holder.mAfternoonLin.setVisibility(View.GONE);
                holder.mAfternoonContentTv.setVisibility(View.GONE);
            }
            HideOrShow(holder);
            // Editing passes the whole record as the "model" extra, so DataBean must match one of
            // Intent's putExtra object overloads.
            holder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, HomePublishCourseNewActiviy.class)
                            .putExtra("class_id", class_id)
                            .putExtra("date", model.getDate())
                            .putExtra("model", model)
                            .putExtra("publishType", 0)
                            .putExtra("id", id));
                }
            });


            holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is left to the callback owner, which receives only the record's id.
                    operCallBack.delete(model.getId());
                }
            });
        } else {
            holder.mCourseLin.setVisibility(View.GONE);
            holder.mAddCourse.setVisibility(View.VISIBLE);
            holder.mUpDownLin.setVisibility(View.GONE);
            holder.mBottomLin.setVisibility(View.GONE);
        }
        // Bound on every row, but the prompt is visible only for empty days; unlike edit it sends
        // no "model" extra, so the activity gets just the date to fill.
        holder.mAddCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, HomePublishCourseNewActiviy.class)
                        .putExtra("class_id", class_id)
                        .putExtra("date", model.getDate())
                        .putExtra("publishType", 0)
                        .putExtra("id", id));
            }
        });
        return convertView;
    }


    /**
     * The toggle keeps no state of its own and reads the course block's current visibility:
     * visible becomes gone with the upper icon, gone becomes visible with the down icon.
     */
    private void HideOrShow(final ViewHolder holder) {
        holder.mUpDownLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mCourseLin.getVisibility() == View.VISIBLE) {
                    holder.mCourseLin.setVisibility(View.GONE);
                    holder.mUpDownBtn.setBackgroundResource(R.drawable.lebaos_upper_btn);
                } else {
                    holder.mCourseLin.setVisibility(View.VISIBLE);
                    holder.mUpDownBtn.setBackgroundResource(R.drawable.lebaos_down_btn);
                }
            }
        });
    }


    /**
     * ButterKnife.inject in the constructor fills these fields from the row, which is why they are
     * package-visible rather than private.
     */
    class ViewHolder {

        @InjectView(R.id.id_course_item_lin)
        LinearLayout mCourseItemLin;
        @InjectView(R.id.id_day_tv)
        TextView mDayTv;

        @InjectView(R.id.id_add_course)
        TextView mAddCourse;
        @InjectView(R.id.id_morning_lin)
        LinearLayout mMorningLin;
        @InjectView(R.id.id_afternoon_lin)
        LinearLayout mAfternoonLin;
        @InjectView(R.id.id_morning_tv)
        TextView mMorningContentTv;
        @InjectView(R.id.id_afternoon_tv)
        TextView mAfternoonContentTv;
        @InjectView(R.id.id_course_tv)
        LinearLayout mCourseLin;

        @InjectView(R.id.id_up_down_lin)
        LinearLayout mUpDownLin;
        @InjectView(R.id.id_up_down_btn)
        ImageView mUpDownBtn;
        @InjectView(R.id.id_edit)
        LinearLayout mEdit;
        @InjectView(R.id.id_delete_btn)
        LinearLayout mDeleteBtn;
        @InjectView(R.id.id_transle_to_week)
        TextView mTransleToWeek;
        @InjectView(R.id.id_bottom_lin)
        LinearLayout mBottomLin;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * The owner of the adapter implements this; delete receives a record id and transleToWeek is
     * fired from the day whose week code is "7".
     */
    public interface OperCallBack {
        void onOper(String studentId, int type, int pos);

        void delete(String id);

        void transleToWeek();
    }
}
