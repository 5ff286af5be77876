/*
 * Binds WelcomeActivity's four layout views onto its fields. Clicks on the skip text and the
 * welcome button go to the activity's onClick through a debouncing listener. reset clears the same
 * fields again.
 */
package com.velneto.ui.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class WelcomeActivity$$ViewInjector<T extends com.velneto.ui.index.WelcomeActivity> implements ButterKnife.Injector<T>
{
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // The description string names the field, and the method where there is one, in the error
        // raised when the required view is absent from the layout.
        view = finder.findRequiredView(source, R.id.id_loading_img, "field 'mLoadingImg'");
        target.mLoadingImg = finder.castView(view, R.id.id_loading_img, "field 'mLoadingImg'");
        view = finder.findRequiredView(source, R.id.id_view_paper, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.id_view_paper, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.id_to_mian, "field 'mToMain' and method 'onClick'");
        target.mToMain = finder.castView(view, R.id.id_to_mian, "field 'mToMain'");
        // The listener goes on the same view that was just cast into mToMain. The debouncing base
        // class swallows rapid repeat clicks before they reach onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override public void doClick(
                            View view)
                    {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_welcome_btn, "field 'welcomeBtn' and method 'onClick'");
        target.welcomeBtn = finder.castView(view, R.id.id_welcome_btn, "field 'welcomeBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override public void doClick(
                            View view)
                    {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Nulls every field set by inject, so the activity stops holding its views. WelcomeActivity
     * calls this through ButterKnife.reset in onDestroy.
     */
    @Override public void reset(T target)
    {
        target.mLoadingImg = null;
        target.mViewPager = null;
        target.mToMain = null;
        target.welcomeBtn = null;
    }
}
