/*
 * Shows one album received as the "album" intent extra. The top of the screen holds a header with
 * the cover, title, announcer, play count and update date. Below it is a tab strip whose two pages
 * are the album's programme list and its detail page. onCreate binds the views, then init reads
 * the album and fills the header through initView. Only then are the page titles, the two
 * fragments and the pager adapter built, and the tab strip is bound last. The adapter reads its
 * titles from title and its pages from fragments, so both lists must stay the same length and in
 * the same order.
 */
package com.velneto.ui.main.kidplayground;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KidPlayAlbumActivity extends AppCompatActivity {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_ablum_img)
    ImageView mAblumImg;
    @InjectView(R.id.album_name_tv)
    TextView mAlbumNameTv;
    @InjectView(R.id.id_anchor_tv)
    TextView mAnchorTv;
    @InjectView(R.id.id_play_count_tv)
    TextView mPlayCountTv;
    @InjectView(R.id.id_new_time_tv)
    TextView mNewTimeTv;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.pager)
    ViewPager mPager;
    /**
     * Initialising with this is valid at construction. The field serves as the context for Glide
     * and for converting the tab text size.
     */
    private Context mContext=this;
    private Album album;
    private MyPagerAdapter adapter;
    private KidPlayAlbumListFragment mAlbumListFragment;
    private KidPlayAlbumInfoFragment mAlbumInfoFragment;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Formats the update date as year-month-day in the default locale and time zone.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kid_play_album_layout);
        ButterKnife.inject(this);
        init();
        // init has already called finish when the extra is missing, but finish does not stop
        // onCreate. This return keeps the rest of onCreate from dereferencing a null album.
        if (album==null){
            return;
        }
        title.add("节目");
        title.add("详情");
        mAlbumListFragment = new KidPlayAlbumListFragment();
        Bundle bundle = new Bundle();
        // The id goes to the list fragment as a string argument under "album_id".
        bundle.putString("album_id",""+album.getId());
        mAlbumListFragment.setArguments(bundle);
        // FragmentPagerAdapter tags each page it creates as "android:switcher:" plus the pager id
        // and the item id, which is 1 for the info page. After recreation the pager reuses the
        // restored fragment under that tag instead of getItem's result. Looking it up here lets
        // setView reach the instance that is actually shown.
        Fragment restoredInfo = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + 1);
        mAlbumInfoFragment = restoredInfo instanceof KidPlayAlbumInfoFragment
                ? (KidPlayAlbumInfoFragment) restoredInfo : new KidPlayAlbumInfoFragment();
        mAlbumInfoFragment.setView(album);
        fragments.add(mAlbumListFragment);
        fragments.add(mAlbumInfoFragment);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        // Converts 4 dp to pixels for the current screen density; for example, density 2.0 gives 8
        // px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        mPager.setPageMargin(pageMargin);
        // The tab strip reads its count and titles from the pager's adapter, so it is bound after
        // setAdapter.
        mTabs.setViewPager(mPager);
    }

    private void init() {
        // A missing extra yields null. Finishing here skips all header setup, and onCreate checks
        // again.
        album = getIntent().getParcelableExtra("album");
        if (album==null){
            finish();
            return;
        }
        mTitle.setText("声音");
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.drawable.kid_play_album_share_icon);
        mTabs.setUnderlineColorResource(R.color.white);
        mTabs.setIndicatorColorResource(R.color.theme_color);
        mTabs.setTextColorResource(R.color.textcolor_666666);
        mTabs.setTextSize((int) Utils.dip2px(mContext, 14));
        initView();
    }

    private void initView() {
        Announcer announcer = album.getAnnouncer();
        // Empty or null titles and nicknames fall back to a fixed placeholder text.
        mAlbumNameTv.setText(TextUtils.isEmpty(album.getAlbumTitle())?"未知":album.getAlbumTitle());
        mAnchorTv.setText(TextUtils.isEmpty(announcer.getNickname())?"未知":announcer.getNickname());
        // getUpdatedAt is handed to Date as milliseconds since the epoch.
        mNewTimeTv.setText(df.format(new Date(album.getUpdatedAt())));
        String playCount;
        // counts of ten thousand and more are shown in units of 万 (10,000)
        if (album.getPlayCount()>=10000){
            // Example: 123456 plays gives 12.3456 followed by the unit text, while 9999 stays 9999
            // with the plain count suffix. Float division keeps the fraction, and no rounding is
            // applied.
            playCount = ((float)album.getPlayCount()/10000)+"万次";
        }else {
            playCount=album.getPlayCount()+"次";
        }
        mPlayCountTv.setText("播放:"+playCount);
        // Loads the large cover and shows default_pic_icon until it arrives. The image is cropped
        // to fill the view, with rounded corners applied by GlideRoundTransform.
        Glide.with(mContext).load(album.getCoverUrlLarge()).transform(new GlideRoundTransform(mContext, 4)).placeholder(R.drawable.default_pic_icon).centerCrop().into(mAblumImg);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            // The right-hand button has no action, so the click is consumed without effect.
            case R.id.id_rightLay:
                break;
        }
    }
    /**
     * Filled in onCreate only when an album is present. getPageTitle and getCount read it, so its
     * indices must line up with fragments.
     */
    private List<String> title = new ArrayList<String>();
    /**
     * getItem is only asked for a page when the fragment manager has no fragment under that page's
     * tag. instantiateItem and destroyItem add nothing to the base behaviour, which attaches and
     * detaches fragments rather than removing them.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

        @Override
        public int getCount() {
            return title.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object ret = super.instantiateItem(container, position);

            return ret;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
