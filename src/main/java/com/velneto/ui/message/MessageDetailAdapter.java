/*
 * Shows stored push messages as ListView rows, newest first, with a single placeholder row when
 * there are none. Display position p maps to list index size − (p + 1), and getItem, getView, the
 * delete button and setNoticeRead all use that same mapping. Each message's code picks a label and
 * icon. Tapping a row marks the message read, saves the whole list through CacheUtils and opens
 * the screen for that code. Deletion is left to the IOnItemRightClickListener given to the
 * constructor, which receives the list index.
 */
package com.velneto.ui.message;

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

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.home.community.HomeCommunityNewActivity;
import com.velneto.ui.home.course.HomeCourseNewActivity;
import com.velneto.ui.home.course.HomeTaskListActivity;
import com.velneto.ui.home.food.HomeFoodActivity;
import com.velneto.ui.home.mail.HomeMailActivity;
import com.velneto.ui.home.notice.HomeNoticeActivity;
import com.velneto.ui.home.online.HomeOnlineActivity;
import com.velneto.ui.home.other.HomeRemindActivity;
import com.velneto.ui.home.other.HomeSignActivity;
import com.velneto.ui.home.sign.HomeReplaceActivity;
import com.velneto.ui.home.sign.HomeSignLeaveActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MessageDetailAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and to start the activities that row taps open.
     */
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so changes made by setNoticeRead land in that
     * list and in the cache.
     */
    private List<JPushModel> jPushModel = new ArrayList<>();

    private MessageDetailAdapter.IOnItemRightClickListener mListener = null;

    /**
     * The list must be non-null: unlike refreshData, the constructor stores it as given, and
     * getCount calls size() on it.
     */
    public MessageDetailAdapter(Context context, List<JPushModel> jPushModel, IOnItemRightClickListener mListener) {
        this.context = context;
        this.jPushModel = jPushModel;
        this.mListener = mListener;
    }

    /**
     * Null or empty input is replaced by a new empty list, so getCount then yields the single
     * placeholder row. The ListView is then told to redraw.
     */
    public void refreshData(List<JPushModel> jPushModel) {
        if (jPushModel != null && jPushModel.size() > 0) {
            this.jPushModel = jPushModel;
        } else {
            this.jPushModel = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Called when a row's delete button is tapped. position is the index into the backing list,
     * not the display position.
     */
    public interface IOnItemRightClickListener {
        void onRightClick(View v, int position);
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, so the placeholder page built in getView is shown.
        return jPushModel.size() == 0 ? 1 : jPushModel.size();
    }

    @Override
    public Object getItem(int position) {
        // Reverses the order: with 5 messages, position 0 returns index 4, the last added, and
        // position 4 returns index 0. Returns null when only the placeholder row exists.
        return jPushModel.size() == 0 ? null : jPushModel.get(jPushModel.size() - (position + 1));
    }

    @Override
    public long getItemId(int position) {
        // The ID is the display position, not the list index.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The placeholder is inflated fresh every time and gets no tag_first holder, so it is
        // never reused as a message row.
        if (jPushModel.size() == 0) {
            convertView = View.inflate(context, R.layout.common_list_black_page, null);
            TextView mNodataStr = (TextView) convertView.findViewById(R.id.id_nodata_tv);
            mNodataStr.setText("暂无数据");
        } else {
            ViewHolder holder;

            // A recycled view with no holder under tag_first, such as the placeholder page, is not
            // reused, and a new row is inflated instead.
            if (convertView == null || convertView.getTag(R.id.tag_first) == null) {
                convertView = View.inflate(context, R.layout.message_detail_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(R.id.tag_first, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.tag_first);
            }

            // newest message first
            final JPushModel model = jPushModel.get(jPushModel.size() - (position + 1));

            // Both branches set visibility because recycled rows keep the state of the message
            // they showed before.
            if (model.getRead()) {
                holder.mNoticeNoRead.setVisibility(View.GONE);
            } else {
                holder.mNoticeNoRead.setVisibility(View.VISIBLE);
            }

            // Today's date, not the message's date, is built here and passed as the date extra for
            // codes 209, 210 and 211. Calendar.MONTH counts from 0, hence the +1.
            Calendar currentTime = Calendar.getInstance();
            String month = (currentTime.get(Calendar.MONTH) + 1) + "";
            String day = (currentTime.get(Calendar.DATE)) + "";
            final String date = currentTime.get(Calendar.YEAR) + "-" + CommonUtil.zeroFillNew(month) + "-"
                    + CommonUtil.zeroFillNew(day);

            // The listener is set again on every bind because the holder is reused across
            // positions. With 3 messages, tapping delete on display position 0 reports list index
            // 2.
            holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onRightClick(v, (jPushModel.size() - (position + 1)));
                    }
                }
            });

            // Maps the message code to a label and icon. Codes 212 and 213 share one pair, as do
            // 205 and 206. Codes 210 and 211 share a label but use different icons. Any other
            // code, 102 included, gets a generic notice label and icon. A null code would throw
            // here, since a switch on a String calls hashCode.
            switch (model.getCode()) {
                case "201": // 安全接送
                    holder.mNoticeTypeText.setText("安全接送");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_sign);
                    break;
                case "208": // 园长信箱
                    holder.mNoticeTypeText.setText("园长信箱");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_mail);
                    break;
                case "203": // 亲子任务
                    holder.mNoticeTypeText.setText("亲子任务");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_homework);
                    break;
                case "202": // 课程安排
                    holder.mNoticeTypeText.setText("课程安排");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_course);
                    break;
                case "204": // 营养餐谱
                    holder.mNoticeTypeText.setText("营养餐谱");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_food);
                    break;
                case "209": // 老师留言
                    holder.mNoticeTypeText.setText("老师留言");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_remind);
                    break;
                case "207": // 在线视频
                    holder.mNoticeTypeText.setText("在线视频");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_online);
                    break;
                case "212": // 园区通知
                case "213":
                    holder.mNoticeTypeText.setText("园区通知");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_notice);
                    break;
                case "205": // 园区圈子
                case "206":
                    holder.mNoticeTypeText.setText("园区圈子");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_commuity);
                    break;
                case "210": // 审批
                    holder.mNoticeTypeText.setText("审批");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_leave);
                    break;
                case "211": // 审批
                    holder.mNoticeTypeText.setText("审批");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_instead);
                    break;
                default:
                    holder.mNoticeTypeText.setText("通知");
                    holder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_notice);
                    break;
            }

            // Captures this bind's position and model. The tap marks the message read before
            // opening the matching screen.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setNoticeRead(position, model);
                    switch (model.getCode()) {
                        case "201": // 安全接送
                            Intent sendoutInten = new Intent(context, HomeSignActivity.class);
                            context.startActivity(sendoutInten);
                            break;
                        case "208": // 园长信箱
                            Intent mainIntent = new Intent(context, HomeMailActivity.class);
                            context.startActivity(mainIntent);
                            break;
                        case "203": // 亲子任务
                            Intent homeWorkIntent = new Intent(context, HomeTaskListActivity.class);
                            context.startActivity(homeWorkIntent);
                            break;
                        case "202": // 课程安排
                            Intent courseIntent = new Intent(context, HomeCourseNewActivity.class);
                            context.startActivity(courseIntent);
                            break;
                        case "204": // 营养餐谱
                            Intent foodIntent = new Intent(context, HomeFoodActivity.class);
                            context.startActivity(foodIntent);
                            break;
                        case "209": // 老师留言
                            Intent remindIntent = new Intent(context, HomeRemindActivity.class).putExtra("date", date);
                            context.startActivity(remindIntent);
                            break;
                        case "207": // 在线视频
                            Intent onlineIntent = new Intent(context, HomeOnlineActivity.class);
                            context.startActivity(onlineIntent);
                            break;
                        case "212": // 园区通知
                            // Codes 212 and 213 open the same notice screen, told apart by an int
                            // type extra of 1 or 0.
                            Intent noticeIntent = new Intent(context, HomeNoticeActivity.class).putExtra("type", 1);
                            context.startActivity(noticeIntent);
                            break;
                        case "213": // 园区通知
                            Intent gardenIntent = new Intent(context, HomeNoticeActivity.class).putExtra("type", 0);
                            context.startActivity(gardenIntent);
                            break;
                        case "205": // 园区圈子
                            // Codes 205 and 206 pass type as a String, "1" or "2", unlike the int
                            // used for 212 and 213, so the extra has to be read as a String.
                            Intent classCircle = new Intent(context, HomeCommunityNewActivity.class).putExtra("type",
                                    "1");
                            context.startActivity(classCircle);
                            break;
                        case "206": // 园区圈子
                            Intent businessIntent = new Intent(context, HomeCommunityNewActivity.class).putExtra(
                                    "type", "2");
                            context.startActivity(businessIntent);
                            break;
                        case "210": // 审批
                            Intent leaveIntent = new Intent(context, HomeSignLeaveActivity.class).putExtra("date",
                                    date);
                            context.startActivity(leaveIntent);
                            break;
                        case "211": // 审批
                            Intent replaceIntent = new Intent(context, HomeReplaceActivity.class).putExtra("date",
                                    date);
                            context.startActivity(replaceIntent);
                            break;
                        case "102": // 网页
                            // Opens a web page whose address is the message's res value, titled
                            // with the message's title.
                            Intent webintent = new Intent(context, CommonWebViewActivity.class).putExtra("url",
                                    model.getRes()).putExtra("title", model.getTitle());
                            context.startActivity(webintent);
                            break;
                        // Unknown codes are still marked read and saved, but open nothing.
                        default:
                            break;
                    }
                }
            });
            // The row shows the message's own date string, unlike the extras, which carry today's
            // date.
            holder.mTime.setText(model.getDate());
            holder.mNoticeContent.setText(model.getContent());
        }
        return convertView;
    }

    /**
     * Converts the display position back to the list index with the same reversal and marks the
     * model read. It then saves the whole list under StaticDataUtils.JPUSHDATAINFO, so the read
     * state outlives the adapter.
     */
    private void setNoticeRead(int position, JPushModel model) {
        model.setRead(true);
        jPushModel.set(jPushModel.size() - (position + 1), model);
        CacheUtils.getInstance().saveCache(StaticDataUtils.JPUSHDATAINFO, jPushModel);
    }

    /**
     * Caches one row's views. The fields are package-private so the injector in this package can
     * assign them.
     */
    class ViewHolder {
        @InjectView(R.id.id_notice_no_read)
        View mNoticeNoRead;
        @InjectView(R.id.id_notice_type_text)
        TextView mNoticeTypeText;
        @InjectView(R.id.id_notice_content)
        TextView mNoticeContent;
        @InjectView(R.id.id_time)
        TextView mTime;
        @InjectView(R.id.id_notice_img)
        ImageView mNoticeImg;
        @InjectView(R.id.id_delete_btn)
        LinearLayout mDeleteBtn;

        /**
         * Fills every annotated field from the row view through the matching injector. A missing
         * ID fails here.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
