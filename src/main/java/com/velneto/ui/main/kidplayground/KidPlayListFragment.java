/*
 * Base for the kids' list pages. onCreateView builds the list on a shared mDataList, creates the
 * presenter and calls the subclass's load(). The presenter answers through onLoadComplete, which
 * turns each reply into a call to show(). Subclasses supply load() and onItemClick and may
 * override layout().
 */
package com.velneto.ui.main.kidplayground;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.main.kidplayground.KidPlayAlbumModel;
import com.velneto.model.main.kidplayground.KidPlayModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.main.kidplayground.KidPlayPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 儿童乐园的列表页: asks the server for its list in load() and shows it; a tapped row goes to
 * onItemClick. An empty list (state 404) shows the no-data text, another error a Snackbar.
 */
public abstract class KidPlayListFragment extends Fragment implements ILoadPVListener, AdapterView.OnItemClickListener {

    protected View mView;
    private TextView mNodataTv;
    protected KidPlayPresenter mPresenter;
    /**
     * This is the same list object the adapter holds, so show() refills it in place instead of
     * replacing it.
     */
    protected List<Object> mDataList = new ArrayList<>();
    private KidPlayAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(layout(), container, false);
        mNodataTv = (TextView) mView.findViewById(R.id.id_nodata_tv);
        ListView listView = (ListView) mView.findViewById(R.id.id_listview);
        mAdapter = new KidPlayAdapter(getActivity(), mDataList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        // Created before load() because the load() of every subclass calls the presenter.
        mPresenter = new KidPlayPresenter(this);
        load();
        return mView;
    }

    protected int layout() {
        return R.layout.kid_play_list_layout;
    }

    /** Asks for the list. */
    protected abstract void load();

    protected void show(List<?> list) {
        // list must not be null, and the no-data text shows only when it is empty.
        mNodataTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // Clearing and adding, rather than assigning a new list, keeps the adapter's reference
        // valid.
        mDataList.clear();
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if ("404".equals(errorModel.getState())) {
                show(Collections.emptyList());
            } else {
                // Other error states keep the current rows and only show the message.
                Snackbar.make(mView, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof KidPlayAlbumModel) {
            show(((KidPlayAlbumModel) object).getData());
        } else if (object instanceof KidPlayModel) {
            show(((KidPlayModel) object).getData());
        }
    }

    /**
     * The two-argument callback is not used by these pages.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }
}
