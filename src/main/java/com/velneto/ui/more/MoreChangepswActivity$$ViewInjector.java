/*
 * Binds the password change screen's title bar and its three password fields from the activity's
 * layout, and routes clicks on the back area and the submit area to the activity's onClick. Clicks
 * go through DebouncingOnClickListener, so a repeat tap that arrives before the previous click has
 * been handled is dropped. Reset clears only the field references.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreChangepswActivity$$ViewInjector<T extends MoreChangepswActivity> implements ButterKnife.Injector<T> {

    /**
     * Every lookup is required, so a missing id or a view of the wrong type throws while the
     * activity is being set up.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        // The right-hand area is both stored in a field and made clickable. The back area further
        // down has no field and only gets the click listener.
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    // Each listener forwards the clicked view, and onClick tells the two sources
                    // apart by its id.
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.id_oldpsw_et, "field 'mOldpswEt'");
        target.mOldpswEt = finder.castView(view, R.id.id_oldpsw_et, "field 'mOldpswEt'");
        view = finder.findRequiredView(source, R.id.id_newpsw_et, "field 'mNewpswEt'");
        target.mNewpswEt = finder.castView(view, R.id.id_newpsw_et, "field 'mNewpswEt'");
        view = finder.findRequiredView(source, R.id.id_newpsw2_et, "field 'mNewpsw2Et'");
        target.mNewpsw2Et = finder.castView(view, R.id.id_newpsw2_et, "field 'mNewpsw2Et'");
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * The click listeners already set on the views are not removed here, and id_leftLay has no
     * field to clear.
     */
    @Override
    public void reset(T target) {
        target.mTitle = null;
        target.mRightImage = null;
        target.mRightText = null;
        target.mRightLay = null;
        target.mOldpswEt = null;
        target.mNewpswEt = null;
        target.mNewpsw2Et = null;
    }
}
