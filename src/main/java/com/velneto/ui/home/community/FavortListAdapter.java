/*
 * Renders a post's praise list as one line of clickable text in a bound FavortListView rather than
 * as rows. bindListView must be called before notifyDataSetChanged. That method builds a leading
 * icon span, then each non-null nickname as a clickable span separated by commas, stopping after
 * index 19 with a fixed summary phrase. A click on a name is forwarded to the view's span click
 * listener.
 */
package com.velneto.ui.home.community;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.presenter.common.IClickListener;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.FavortListView;

import java.util.List;

public class FavortListAdapter  {

    private FavortListView mListView;
    private List<HomeCommunityListModel.DataBean.PraiseBean> datas;

    public List<HomeCommunityListModel.DataBean.PraiseBean> getDatas(){
        return datas;
    }
    public void setDatas(List<HomeCommunityListModel.DataBean.PraiseBean> datas) {
        this.datas = datas;
    }

    @NonNull
    public void bindListView(FavortListView listview) {
        if (listview == null) {
            throw new IllegalArgumentException("FavortListView is null ....");
        }
        mListView = listview;

    }

    public int getCount() {
        // Null and empty lists both count as zero.
        return datas != null && datas.size()>0 ? datas.size() : 0;
    }


    public Object getItem(int position) {
        // A null list or a position past the end returns null instead of throwing.
        return datas != null && datas.size() > position ? datas.get(position) : null;
    }


    public long getItemId(int position) {
        return position;
    }



    public void notifyDataSetChanged() {

        if (mListView == null) {
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        // With no data the builder stays empty, so setText clears any earlier names.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (datas != null && datas.size() > 0) {
            builder.append(setImageSpan());
            for (int i = 0; i <datas.size(); i++) {
                HomeCommunityListModel.DataBean.PraiseBean item = datas.get(i);
                if(item!=null){
                    builder.append(setClickableSpan(item.getNickname(), i ));
                    // Commas go between names but not after the last one, and only for the first
                    // 20 indexes. At index 19 the summary phrase is appended and the loop ends.
                    // For example, 25 likes show names 0 to 19, a comma, then the phrase.
                    if (i != datas.size() - 1&&i<20) {
                        builder.append(", ");
                    }
                    if(i==19){
                        builder.append("20人等觉得很赞");
                        break;
                    }
                }
            }




        }

        mListView.setText(builder);
        // The movement method makes the clickable spans react to touches, with name_selector_color
        // given for both color arguments.
        mListView.setMovementMethod(new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color));

    }

    @NonNull
    private SpannableString setClickableSpan(String textStr, final int position) {
        final SpannableString subjectSpanText = new SpannableString(textStr);
        IClickListener imgClick = new IClickListener() {
            @Override
            public void commonListener(int position) {
                if (mListView.getSpanClickListener() != null) {
                    mListView.getSpanClickListener().commonListener(position);
                }
            }
        };
        subjectSpanText.setSpan(imgClick, 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    private  SpannableString  setImageSpan(){
        // The icon replaces only the first of two spaces, leaving a gap before the first name. It
        // is sized 14dp square and baseline-aligned.
        String text = "  ";
        SpannableString imgSpanText = new SpannableString(text);
        Drawable dd = LebaosApplication.applicationContext.getResources().getDrawable(R.drawable.home_community_up_icon);
        dd.setBounds(0, 0,(int) Utils.dip2px(LebaosApplication.applicationContext,14),(int) Utils.dip2px(LebaosApplication.applicationContext,14));//这里设置图片的大小
        ImageSpan span = new ImageSpan(dd, ImageSpan.ALIGN_BASELINE);
        imgSpanText.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return imgSpanText;
    }


}
