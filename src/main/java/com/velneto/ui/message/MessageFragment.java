/*
 * Shows the push messages kept in the cache under StaticDataUtils.JPUSHDATAINFO in a
 * pull-to-refresh list. Whenever the fragment resumes, is shown again or is pulled down, loadData
 * rereads the cache and hands the list to MessageDetailAdapter. A tap on a row's right-side
 * control comes back through onRightClick, which removes that entry, writes the shorter list back
 * under the same key and redraws. mDataList is the very list object read from the cache, so the
 * removal and the save both act on it.
 */
package com.velneto.ui.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * 消息: the pushes that arrived, newest first, from the cache the push receiver writes. A row
 * opens the screen its code names; its delete button removes it.
 */
public class MessageFragment extends Fragment implements XListView.IXListViewListener,
        MessageDetailAdapter.IOnItemRightClickListener {

    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;

    private List<JPushModel> mDataList = new ArrayList<>();
    private MessageDetailAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_fragment_layout, container, false);
        ButterKnife.inject(this, view);
        mTitle.setText("消息");
        // INVISIBLE rather than GONE keeps the slot's space, so the title stays where the layout
        // places it.
        mLeftLay.setVisibility(View.INVISIBLE);
        mAdapter = new MessageDetailAdapter(getActivity(), mDataList, this);
        mXListView.setAdapter(mAdapter);
        // Only pull-down refresh is used; with load-more off, onLoadMore just stops the footer.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show/hide get no onResume when shown again, so the cache is
        // reread here instead.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void loadData() {
        List<JPushModel> list = (List<JPushModel>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO);
        // With no cache yet the list is empty, so getCount and onRightClick never see null.
        mDataList = list == null ? new ArrayList<JPushModel>() : list;
        mAdapter.refreshData(mDataList);
    }

    @Override
    public void onRightClick(View v, int position) {
        mDataList.remove(position);
        CacheUtils.getInstance().saveCache(StaticDataUtils.JPUSHDATAINFO, mDataList);
        mAdapter.refreshData(mDataList);
    }

    @Override
    public void onRefresh() {
        loadData();
        mXListView.stopRefresh();
        mXListView.setRefreshTime(TimeUtils.getTodayDate());
    }

    @Override
    public void onLoadMore() {
        mXListView.stopLoadMore();
    }
}
