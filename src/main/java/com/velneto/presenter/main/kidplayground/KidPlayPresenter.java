/*
 * Requests the kids' playground lists and passes each parsed reply to one listener. Every call
 * builds a fresh parameter map holding the stored user's token and a fresh ModelHandler; there is
 * no cancelling here. The text, programme and video lists parse into KidPlayModel and the albums
 * into KidPlayAlbumModel, so the screen tells album replies apart by type.
 */
package com.velneto.presenter.main.kidplayground;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.main.kidplayground.KidPlayAlbumModel;
import com.velneto.model.main.kidplayground.KidPlayModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 儿童乐园: the texts, the albums and their programmes, the videos.
 */
public class KidPlayPresenter {

    /**
     * The screen's listener for all four requests.
     */
    ILoadPVListener mListener;

    public KidPlayPresenter(ILoadPVListener l) {
        this.mListener = l;
    }

    /**
     * A new map each call, so extra parameters added for one request never leak into another; it
     * needs a stored user for the token.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo().getToken());
        return params;
    }

    /** 文字 */
    public void getTextList(Context context) {
        // Parsed into KidPlayModel, as are the programme and video lists.
        Api.getInstance(context).getData(Api.Link.GETKIDTEXTLIST, params(), new ModelHandler(mListener, KidPlayModel.class));
    }

    /** 声音: the albums */
    public void getAlbumList(Context context) {
        // The only request here parsed into KidPlayAlbumModel.
        Api.getInstance(context).getData(Api.Link.GETKIDALBUMLIST, params(), new ModelHandler(mListener, KidPlayAlbumModel.class));
    }

    /** 节目: the programmes of an album */
    public void getTrackList(Context context, String album_id) {
        Map<String, String> params = params();
        // The album whose programmes are listed, added to the token map.
        params.put("album_id", album_id);
        Api.getInstance(context).getData(Api.Link.GETKIDTRACKLIST, params, new ModelHandler(mListener, KidPlayModel.class));
    }

    /** 视频 */
    public void getVideoList(Context context) {
        Api.getInstance(context).getData(Api.Link.GETKIDVIDEOLIST, params(), new ModelHandler(mListener, KidPlayModel.class));
    }
}
