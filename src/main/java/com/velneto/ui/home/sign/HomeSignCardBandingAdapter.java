/*
 * Feeds the card list on the binding screen. Each row shows a card image chosen by position, the
 * holder's name joined to the kindergarten name, and the card number. The delete link on a row
 * passes that card's id back through OperCallBack. refresh is how the activity replaces the list
 * being shown.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.home.sign.HomeCardListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSignCardBandingAdapter extends BaseAdapter {

    private List<HomeCardListModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private OperCallBack callBack;
    private Activity mActivity;

    /**
     * The context must be an Activity, since it is cast to one here.
     */
    public HomeSignCardBandingAdapter(Context context, List<HomeCardListModel.DataBean> dataList, OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = context;
        this.callBack = callBack;
        this.mActivity = (Activity) context;
    }

    /**
     * A null or empty list is replaced by a new empty list, so getCount never runs on null. A
     * non-empty list is kept by reference, not copied.
     */
    public void refresh(List<HomeCardListModel.DataBean> variableDetailModels) {
        if (variableDetailModels != null && variableDetailModels.size() > 0) {
            this.dataList = variableDetailModels;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public List<HomeCardListModel.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so this call does not redraw the
     * view; refresh does both.
     */
    public void setDataList(List<HomeCardListModel.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeCardListModel.DataBean getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
    	// Each call inflates a new row and attaches a new holder to it as its tag.
    	View parent = View.inflate(mContext, R.layout.home_sign_card_banding_item_layout, null);
        ViewHolder holder = new ViewHolder(parent);
        parent.setTag(holder);
        final HomeCardListModel.DataBean model = dataList.get(position);
        // Positions 0 to 4 get the five card images in order. Rows from index 5 on get no
        // background set here.
        switch (position) {
            case 0:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_1);
                break;
            case 1:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_2);
                break;
            case 2:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_3);
                break;
            case 3:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_4);
                break;
            case 4:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_5);
                break;

        }
        // For example, a name "A" at kindergarten "B" shows as "A•B".
        holder.mName.setText(model.getName() + "•" + model.getKindergarten_name());
        holder.mCardNo.setText(model.getNo());
        holder.mDelBanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the model captured for this position, so the callback gets the id of the
                // row that was tapped.
                callBack.onOper(model.getId());
            }
        });
        return parent;
    }

    class ViewHolder {
        @InjectView(R.id.id_card_img)
        ImageView mCardImg;
        @InjectView(R.id.id_name)
        TextView mName;
        @InjectView(R.id.id_card_no)
        TextView mCardNo;
        @InjectView(R.id.id_del_banding)
        TextView mDelBanding;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Implemented by the activity to receive the id of the card whose delete link was tapped.
     */
    public interface OperCallBack {
        void onOper(String id);
    }
}
