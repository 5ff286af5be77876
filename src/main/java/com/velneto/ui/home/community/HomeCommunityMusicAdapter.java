/*
 * Supplies rows for a music-choosing list, each showing a track name, a play-status icon, a
 * selection mark and a seek bar. selectPosition marks the one selected row. setSelectPosition
 * redraws the list, and when getView binds that row it stops any earlier Player, builds a new one
 * around the row's seek bar and plays the track's URL. Row clicks do not change the selection
 * here. They pass url, name, position and type 1 to the OperCallBack given at construction. The
 * current Player is exposed so the owner can stop playback.
 */
package com.velneto.ui.home.community;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.common.Player;
import com.velneto.model.home.community.MusicModel;

import java.util.ArrayList;
import java.util.List;

public class HomeCommunityMusicAdapter extends BaseAdapter {

    private List<MusicModel.DataList> dataList = new ArrayList<>();
    private Context mContext;
    private OperCallBack callBack;
    /**
     * -1 means no row is selected, so no row starts playback until setSelectPosition stores a
     * valid index.
     */
    private int selectPosition = -1;
    private Player player;
    private AudioManager audioManager;

    public HomeCommunityMusicAdapter(Context mContext, List<MusicModel.DataList> dataList, OperCallBack callback) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.callBack = callback;
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

    }

    public void refresh(List<MusicModel.DataList> dataList) {
        // A non-empty list is kept by reference. An empty one is swapped for a fresh empty list
        // before the redraw.
        if (dataList.size() > 0)
            this.dataList = dataList;
        else this.dataList = new ArrayList<>();
        notifyDataSetChanged();

    }

    public List<MusicModel.DataList> getDataList() {
        return dataList;
    }

    /**
     * Unlike refresh, this does not call notifyDataSetChanged, so the visible rows keep their old
     * content until the list is redrawn some other way.
     */
    public void setDataList(List<MusicModel.DataList> dataList) {
        this.dataList = dataList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public MusicModel.DataList getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated, and its holder stored as the tag, only when no recycled view is
        // passed. Otherwise the holder kept on the recycled view is reused.
        if (view == null) {
            view = View.inflate(mContext, R.layout.music_choose_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MusicModel.DataList model = dataList.get(position);
        holder.mNameTv.setText(model.getName());
        selectAction(holder, model, position);
        // getView runs whenever the list redraws this row, so the selected track is stopped and
        // restarted with a new Player on every redraw, not only when the selection changes.
        if (selectPosition == position) {
            try {
                if (player != null) {
                    player.stop();
                }
                player = new Player(holder.mSeekBar);
                player.playUrl(model.getUrl());
            } catch (java.lang.NullPointerException e) {
                // On a NullPointerException, the current player is stopped only while the audio
                // manager reports that music is active.
                if (player != null && audioManager.isMusicActive()) {
                    player.stop();
                }
            }
            holder.mSelectBtn.setVisibility(View.VISIBLE);
            holder.mPlayStatus.setBackgroundResource(R.drawable.lebaos_play_music);
            holder.mSelectBtn.setBackgroundResource(R.drawable.is_select);
        } else {
            // Unselected rows need both resets because a recycled view may still show the selected
            // row's icon and visible mark.
            holder.mPlayStatus.setBackgroundResource(R.drawable.lebaos_publish_music);
            holder.mSelectBtn.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Replaces the click listener on every bind, so the listener always holds the model and
     * position that this recycled row currently shows.
     */
    public void selectAction(final ViewHolder holder, final MusicModel.DataList model, final int position) {

        holder.mItemLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onOper(model.getUrl(), model.getName(), position, 1);
                // Sets the mark's image at once. The mark stays invisible unless the row is at
                // selectPosition, because getView hides it for every other row.
                holder.mSelectBtn.setBackgroundResource(R.drawable.is_select);
            }
        });


    }

    class ViewHolder {
        @InjectView(R.id.id_itme_lin)
        RelativeLayout mItemLin;
        @InjectView(R.id.id_play_status)
        ImageView mPlayStatus;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_select_btn)
        ImageView mSelectBtn;
        @InjectView(R.id.id_seekbar)
        SeekBar mSeekBar;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface OperCallBack {
        /**
         * From this adapter, type is always 1.
         */
        void onOper(String url, String name, int position, int type);
    }
}
