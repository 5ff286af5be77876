/*
 * Shows the emoji panel as a grid and reports taps to the host. onAttach keeps the attaching
 * context as the listener when it implements OnEmojiClickListener. onCreateView fills the grid
 * from EmojiUtil.getEmojiList through FaceAdapter, which adds one trailing cell for the delete
 * key. The item listener maps a position below the list size to that emoji and the last position
 * to onEmojiDelete.
 */
package com.velneto.ui.util.emoji;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.common.lib.utils.Utils;
import com.velneto.R;

import java.io.InputStream;
import java.util.List;

/**
 * 表情面板: a grid of every emoji and a delete key; the host activity, an
 * {@link OnEmojiClickListener}, gets the taps.
 */
public class FaceFragment extends Fragment {

    /** 表情点击 */
    public interface OnEmojiClickListener {
        /**
         * Receives the tapped emoji, whose content is its bracketed token.
         */
        void onEmojiClick(Emoji emoji);

        /**
         * Called for the delete key, the cell after the last emoji.
         */
        void onEmojiDelete();
    }

    private OnEmojiClickListener listener;

    /**
     * Returns a new fragment on each call, with no arguments.
     */
    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and taps are then
        // ignored.
        if (context instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.face_fragment_layout, container, false);
        GridView grid = (GridView) view.findViewById(R.id.id_face_grid);
        final List<Emoji> emojis = EmojiUtil.getEmojiList();
        grid.setAdapter(new FaceAdapter(emojis));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (listener == null) {
                    return;
                }
                // With 12 emoji, positions 0 to 11 are emoji and position 12 is delete.
                if (position < emojis.size()) {
                    listener.onEmojiClick(emojis.get(position));
                } else {
                    listener.onEmojiDelete();
                }
            }
        });
        return view;
    }

    /** The emoji, then the delete key. */
    private class FaceAdapter extends BaseAdapter {
        private final List<Emoji> emojis;

        FaceAdapter(List<Emoji> emojis) {
            this.emojis = emojis;
        }

        @Override
        public int getCount() {
            // One extra cell holds the delete key.
            return emojis.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The delete cell has no item object.
            return position < emojis.size() ? emojis.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells come back as ImageViews. A new one is sized 40dp square and fitted
            // centred.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(parent.getContext());
                int size = (int) Utils.dip2px(parent.getContext(), 40);
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            if (position < emojis.size()) {
                try {
                    // The asset is reopened and decoded on every bind because the cell may be
                    // reused for another emoji. A failure logs the error and leaves the cell's
                    // previous picture.
                    InputStream in = parent.getContext().getAssets().open(emojis.get(position).getImageUri());
                    image.setImageBitmap(BitmapFactory.decodeStream(in));
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                image.setImageResource(R.drawable.emoji_delete);
            }
            return image;
        }
    }
}
