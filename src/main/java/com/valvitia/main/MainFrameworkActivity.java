/*
 * Hosts the app's four tabs in a ViewPager, backed by a FragmentPagerAdapter over a fixed list,
 * with a bottom bar of four LinearLayout buttons. Bar clicks go through setSelect, which
 * highlights the icon and moves the pager. Swipes reach setTab through onPageSelected, so both
 * paths leave one icon in its pressed state. Fragments the FragmentManager has restored are
 * reused, so the list holds the instances the pager already manages, and activity results with
 * result code 5 are forwarded to the More tab.
 */
package com.valvitia.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.valvitia.R;

import java.util.ArrayList;
import java.util.List;

public class MainFrameworkActivity extends FragmentActivity implements
        View.OnClickListener {
    private String TAG = "MainFrameworkActivity";
    final Activity context = this;

    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    private LinearLayout mTabBtnKindergarten;
    private LinearLayout mTabBtnLebaoshi;
    private LinearLayout mTabBtnFind;
    private LinearLayout mTabBtnMore;

    KindergartenFragment tabKindergarten;
    LebaoshiFragment tabLebaoshi;
    FindFragment tabFind;
    MoreFragment tabMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainframework_activity);

        initView();

        initEvents();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        mTabBtnKindergarten = (LinearLayout) findViewById(R.id.id_tab_bottom_kindergarten);
        mTabBtnFind = (LinearLayout) findViewById(R.id.id_tab_bottom_find);
        mTabBtnLebaoshi = (LinearLayout) findViewById(R.id.id_tab_bottom_lebaoshi);
        mTabBtnMore = (LinearLayout) findViewById(R.id.id_tab_bottom_more);


        // The positions 0 to 3 must match both the order of mFragments and the indexes that
        // onClick passes to setSelect.
        tabKindergarten = (KindergartenFragment) findRestored(0, new KindergartenFragment());
        tabLebaoshi = (LebaoshiFragment) findRestored(1, new LebaoshiFragment());
        tabFind = (FindFragment) findRestored(2, new FindFragment());
        tabMore = (MoreFragment) findRestored(3, new MoreFragment());

        mFragments.add(tabKindergarten);
        mFragments.add(tabLebaoshi);
        mFragments.add(tabFind);
        mFragments.add(tabMore);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };

        mViewPager.setAdapter(mAdapter);
        // A limit equal to the page count keeps every page alive, so a fragment's view, such as
        // the camera tiles, is not torn down when the user swipes away from it.
        mViewPager.setOffscreenPageLimit(mFragments.size());

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The current item already equals position when this callback fires, so both give
                // the same tab.
                int currentItem = mViewPager.getCurrentItem();
                setTab(currentItem);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * The tag follows the format FragmentPagerAdapter gives its fragments ("android:switcher:" +
     * container id + ":" + position). After recreation the surviving instance is found and
     * returned; otherwise the newly created one is used.
     */
    private Fragment findRestored(int position, Fragment created) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.id_viewpager + ":" + position);
        return restored != null ? restored : created;
    }

    private void initEvents() {
        mTabBtnKindergarten.setOnClickListener(this);
        mTabBtnFind.setOnClickListener(this);
        mTabBtnLebaoshi.setOnClickListener(this);
        mTabBtnMore.setOnClickListener(this);
    }

    /**
     * 切换图片至暗色
     */
    protected void resetTabBtn() {

        ((ImageButton) mTabBtnKindergarten.findViewById(R.id.btn_tab_bottom_kindergarten)).setImageResource(R.drawable.tab_kindergarten_normal);
        ((ImageButton) mTabBtnLebaoshi.findViewById(R.id.btn_tab_bottom_lebaoshi)).setImageResource(R.drawable.tab_lebaoshi_normal);
        ((ImageButton) mTabBtnFind.findViewById(R.id.btn_tab_bottom_find)).setImageResource(R.drawable.tab_find_normal);
        ((ImageButton) mTabBtnMore.findViewById(R.id.btn_tab_bottom_more)).setImageResource(R.drawable.tab_more_normal);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.id_tab_bottom_kindergarten:
                setSelect(0);
                break;
            case R.id.id_tab_bottom_lebaoshi:
                setSelect(1);
                break;
            case R.id.id_tab_bottom_find:
                setSelect(2);
                break;
            case R.id.id_tab_bottom_more:
                setSelect(3);
                break;
            default:
                break;
        }
    }

    /**
     * 设置点击选中, 重置其他
     */
    private void setSelect(int i) {
        // The icon is set first, then the pager moves. When the page actually changes,
        // onPageSelected calls setTab again with the same index, which gives the same result.
        setTab(i);
        mViewPager.setCurrentItem(i);
    }

    private void setTab(int i) {
        // Every icon goes back to normal first, so only the selected one ends up pressed; an index
        // outside 0 to 3 leaves all icons normal.
        resetTabBtn();

        switch (i) {
            case 0:

                ((ImageButton) mTabBtnKindergarten.findViewById(R.id.btn_tab_bottom_kindergarten)).setImageResource(R.drawable.tab_kindergarten_pressed);
                break;
            case 1:

                ((ImageButton) mTabBtnLebaoshi.findViewById(R.id.btn_tab_bottom_lebaoshi)).setImageResource(R.drawable.tab_lebaoshi_pressed);
                break;
            case 2:

                ((ImageButton) mTabBtnFind.findViewById(R.id.btn_tab_bottom_find)).setImageResource(R.drawable.tab_find_pressed);
                break;
            case 3:

                ((ImageButton) mTabBtnMore.findViewById(R.id.btn_tab_bottom_more)).setImageResource(R.drawable.tab_more_pressed);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i(TAG, "resultCode"+resultCode);

        // Only result code 5 is forwarded to tabMore, and every result still reaches the
        // superclass.
        if (5 == resultCode) {
            tabMore.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
