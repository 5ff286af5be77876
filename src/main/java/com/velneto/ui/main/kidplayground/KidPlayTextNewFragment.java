/*
 * Lists texts, showing the cached list at once and then asking the server; a successful reply is
 * cached before the base class shows it.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.utils.CacheUtils;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.main.kidplayground.KidPlayModel;
import com.velneto.ui.common.CommonWebViewActivity;

/**
 * 儿童乐园-文字: the texts, the last list from the cache until the server answers; a text opens as
 * a web page.
 */
public class KidPlayTextNewFragment extends KidPlayListFragment {

    @Override
    protected void load() {
        KidPlayModel model = (KidPlayModel) CacheUtils.getInstance().loadCache(StaticDataUtils.KIDPLAYTEXT);
        if (model != null) {
            // Shown before the request is sent, so a slow or failed reply still leaves the cached
            // rows in view, except a 404 reply, which empties the list.
            show(model.getData());
        }
        mPresenter.getTextList(getActivity());
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof KidPlayModel) {
            // Only successful replies are cached; error replies leave the old cache in place.
            CacheUtils.getInstance().saveCache(StaticDataUtils.KIDPLAYTEXT, object);
        }
        super.onLoadComplete(object);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KidPlayModel.DataBean text = (KidPlayModel.DataBean) mDataList.get(position);
        startActivity(new Intent(getActivity(), CommonWebViewActivity.class)
                .putExtra("url", text.getUrl()).putExtra("title", text.getTitle()));
    }
}
