/*
 * Shows a summary of sign-in and sign-out counts as a single list row, with a pair of tabs that
 * switches between a chip list of sign-in records and a chip list of sign-out records. getView
 * fills the counts from the data bean and, when either record list is present, calls
 * initKeyWordView to rebuild the chips for the tab chosen by isSignIn. Tapping a tab flips
 * isSignIn and calls notifyDataSetChanged, which runs getView again to redraw. Chip taps and the
 * add button report through OperCallBack, using the views array and the lists that the latest
 * rebuild left in the fields.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.home.sign.HomeClockingInfoModel;
import com.velneto.ui.widget.CirclePercentView;
import com.velneto.ui.widget.SquareTypeOneViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeClockingInInfoAdapter extends BaseAdapter {

    private Context mContext;
    private HomeClockingInfoModel.DataBean data = new HomeClockingInfoModel.DataBean();
    /**
     * Holds the chips from the most recent rebuild, in the same order as the list they were built
     * from. The click handlers scan it on each tap.
     */
    private  View[] views;
    private OperCallBack operCallBack;
    /**
     * Selects which tab initKeyWordView draws, and starts on sign-in. It must not be null, because
     * that method unboxes it.
     */
    private Boolean isSignIn = true;
    /**
     * Both lists are replaced from the data bean at each rebuild and are never null after that.
     * The chip click handlers read them to find the tapped record's id.
     */
    private List<HomeClockingInfoModel.DataBean.InSignList> InSignList =  new ArrayList<>();
    private List<HomeClockingInfoModel.DataBean.OutSignList> OutSignList =  new ArrayList<>();


    /**
     * Unlike refreshData, this stores data even when it is null. A non-null bean is therefore
     * required before the first getView, which reads it without a check.
     */
    public HomeClockingInInfoAdapter(Context mContext, HomeClockingInfoModel.DataBean data, OperCallBack operCallBack) {
        this.data = data;
        this.mContext = mContext;
        this.operCallBack = operCallBack;
    }

    /**
     * A null argument keeps the current data but still triggers a redraw.
     */
    public void refreshData(HomeClockingInfoModel.DataBean list) {
        if (list != null) {
            this.data = list;
        }
        notifyDataSetChanged();
    }

    public Boolean getSignIn() {
        return isSignIn;
    }

    /**
     * Only stores the flag. The chips change on the next getView, for example after refreshData or
     * notifyDataSetChanged.
     */
    public void setSignIn(Boolean signIn) {
        isSignIn = signIn;
    }

    /**
     * There is always exactly one row, so getView is only asked for position 0.
     */
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its holder as its tag, so the layout is inflated and
        // bound only once per row view.
        if (view == null) {
            view = View.inflate(mContext, R.layout.home_clocking_info_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (i == 0) {
            // There is no null fallback here, so a missing count leaves this TextView empty. The
            // fields below show a zero label instead.
            holder.mSignNum.setText(data.getSign_in_num());
            holder.mNoSignNum.setText(data.getOn_sign_in_num());
            // The null checks run first, so parseInt never sees null. The counts must still be
            // numeric strings, or parseInt throws.
            if (data.getSign_in_num() != null && data.getClass_nums() != null && Integer.parseInt(data.getClass_nums()) != 0) {
                // Integer percent from the two count strings, e.g. 18 signed in of 25 gives 1800 /
                // 25 = 72. If either count is null or the class has no kids, the recycled view
                // keeps whatever percent it showed before.
                holder.mCirclePercentView.setPercent(Integer.parseInt(data.getSign_in_num()) * 100 / Integer.parseInt(data.getClass_nums()));
            }
            holder.mClassNum.setText(data.getClass_nums() != null ? data.getClass_nums() : "0人");
            holder.mSignInNum.setText(data.getSign_in_num() != null ? data.getSign_in_num() : "0人");
            holder.mNoSignInNum.setText(data.getOn_sign_in_num() != null ? data.getOn_sign_in_num() : "0人");
            holder.mSignOutNum.setText(data.getSign_out_num() != null ? data.getSign_out_num() : "0人");

            // Both tab listeners are set again on every getView. They only change isSignIn and
            // redraw, rather than rebuilding the chips directly.
            holder.mSignInLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSignIn = true;
                    notifyDataSetChanged();
                }
            });
            holder.mSignOutLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSignIn = false;
                    notifyDataSetChanged();
                }
            });

            // When both lists are null, the chip group is not cleared, so chips from an earlier
            // render stay visible.
            if (data.getIn_sign_list() != null || data.getOut_sign_list() != null) {
                initKeyWordView(holder);
            }

        }
        return view;
    }

    /**
     * Rebuilds the chip group from scratch. Clearing it first keeps each redraw from appending
     * duplicate chips, and null lists become empty ones so the loops and click handlers can use
     * them.
     */
    public void initKeyWordView(final ViewHolder holder) {
        holder.goodsDetailPopViewGroup.removeAllViews();
        holder.goodsDetailPopViewGroup.setMarginRight(24);
        InSignList = data.getIn_sign_list() != null ? data.getIn_sign_list() : new ArrayList<HomeClockingInfoModel.DataBean.InSignList>();
        OutSignList = data.getOut_sign_list() != null ? data.getOut_sign_list() : new ArrayList<HomeClockingInfoModel.DataBean.OutSignList>();

        // The two branches differ only in which list they read and which tab's label and indicator
        // view are highlighted.
        if (isSignIn) {
            int signinNum = 0;
            holder.mSignInText.setTextColor(Color.parseColor("#4e9dfe"));
            holder.mSignOutText.setTextColor(Color.parseColor("#353535"));
            holder.mSignInView.setVisibility(View.VISIBLE);
            holder.mSignOutView.setVisibility(View.GONE);
            views =  new  View[InSignList.size()];
            for (int i = 0; i < InSignList.size() ; i++) {

                final  View view = View.inflate(mContext, R.layout.add_sign_item, null);
                TextView textview = (TextView) view.findViewById(R.id.id_name_tv);
                textview.setText(InSignList.get(i).getName());
                view.setTag(InSignList.get(i).getId());
                // A marked record gets white text on a filled background and adds to the count.
                // The background is blue when its supplement value is "0" and red otherwise. An
                // unmarked record gets dark text on the grey background.
                if (InSignList.get(i).getState()) {
                    textview.setTextColor(Color.WHITE);
                    if (InSignList.get(i).getSupplement().equals("0")) {
                        textview.setBackgroundResource(R.drawable.blue_radius_full_bg);
                    } else {
                        textview.setBackgroundResource(R.drawable.red_radius_full_bg);
                    }
                    signinNum++;
                } else {
                    textview.setTextColor(Color.parseColor("#353535"));
                    textview.setBackgroundResource(R.drawable.gray_radius_slid_bg);
                }
                click(view,i);
                views[i] = view;
                holder.goodsDetailPopViewGroup.addView(views[i]);
            }
            // The add button hides once every record is marked, for example 3 of 3. An empty list
            // also gives 0 == 0 and hides it.
            if(signinNum==InSignList.size()){
                holder.mAddSignBtn.setVisibility(View.GONE);
            }else{
                holder.mAddSignBtn.setVisibility(View.VISIBLE);
            }
            holder.mAddSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isSignIn is read at tap time, so the callback receives whichever tab is
                    // shown at that moment.
                    operCallBack.addSign(isSignIn);
                }
            });
        } else {
            int signoutNum = 0;
            holder.mSignOutText.setTextColor(Color.parseColor("#4e9dfe"));
            holder.mSignInText.setTextColor(Color.parseColor("#353535"));
            holder.mSignOutView.setVisibility(View.VISIBLE);
            holder.mSignInView.setVisibility(View.GONE);
            views =  new  View[OutSignList.size()];
            for (int i = 0; i < OutSignList.size(); i++) {
                final  View view = View.inflate(mContext, R.layout.add_sign_item, null);
                TextView textview = (TextView) view.findViewById(R.id.id_name_tv);
                textview.setText(OutSignList.get(i).getName());
                view.setTag(OutSignList.get(i).getId());
                if (OutSignList.get(i).getState()) {
                    textview.setTextColor(Color.WHITE);
                    if (OutSignList.get(i).getSupplement().equals("0")) {
                        textview.setBackgroundResource(R.drawable.blue_radius_full_bg);
                    } else {
                        textview.setBackgroundResource(R.drawable.red_radius_full_bg);
                    }
                    signoutNum++;
                } else {
                    textview.setTextColor(Color.parseColor("#353535"));
                    textview.setBackgroundResource(R.drawable.gray_radius_slid_bg);
                }
                click(view,i);
                views[i] = view;
                holder.goodsDetailPopViewGroup.addView(views[i]);
            }
            if(signoutNum==OutSignList.size()){
                holder.mAddSignBtn.setVisibility(View.GONE);
            }else{
                holder.mAddSignBtn.setVisibility(View.VISIBLE);
            }
            holder.mAddSignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operCallBack.addSign(isSignIn);
                }
            });
        }

    }
    /**
     * On each tap, the tapped chip's tag (its record id) is compared against every chip in views.
     * For each match, the id at index i of the current tab's list is reported. With unique ids
     * this gives one call, while two chips sharing an id would give two calls.
     */
    private void click(View view, final int i) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (View view : views) {
                    if (view.getTag().toString().equals(v.getTag().toString())) {
                        if(isSignIn){
                            operCallBack.clickToSignRecord(InSignList.get(i).getId());
                        } else{
                            operCallBack.clickToSignRecord(OutSignList.get(i).getId());
                        }
                    }
                }
            }
        });
    }

    /**
     * The fields are filled by ButterKnife.inject in the constructor, through the binder class for
     * this holder. They must stay non-private so that the binder can assign them.
     */
    class ViewHolder {
        @InjectView(R.id.id_statistics_lin)
        LinearLayout mStatisticsLin;
        @InjectView(R.id.id_sign_num)
        TextView mSignNum;
        @InjectView(R.id.id_nosign_num)
        TextView mNoSignNum;
        @InjectView(R.id.id_sector)
        CirclePercentView mCirclePercentView;
        @InjectView(R.id.id_class_num)
        TextView mClassNum;
        @InjectView(R.id.id_sign_in_num)
        TextView mSignInNum;
        @InjectView(R.id.id_no_sign_in_num)
        TextView mNoSignInNum;
        @InjectView(R.id.id_sign_out_num)
        TextView mSignOutNum;
        @InjectView(R.id.id_retroactive_lin)
        LinearLayout mRetroactiveLin;
        @InjectView(R.id.myviewgroup)
        SquareTypeOneViewGroup goodsDetailPopViewGroup;
        @InjectView(R.id.id_sign_in_lin)
        RelativeLayout mSignInLin;
        @InjectView(R.id.id_sign_out_lin)
        RelativeLayout mSignOutLin;
        @InjectView(R.id.id_sign_in_text)
        TextView mSignInText;
        @InjectView(R.id.id_sign_out_text)
        TextView mSignOutText;
        @InjectView(R.id.id_sign_in_view)
        View mSignInView;
        @InjectView(R.id.id_sign_out_view)
        View mSignOutView;
        @InjectView(R.id.id_add_sign_btn)
        TextView mAddSignBtn;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * addSign receives the current tab flag, which is true for sign-in. clickToSignRecord receives
     * the id of the tapped chip's record.
     */
    public interface OperCallBack {
        void addSign(Boolean isSign_in);

        void clickToSignRecord(String student_id);
    }
}
