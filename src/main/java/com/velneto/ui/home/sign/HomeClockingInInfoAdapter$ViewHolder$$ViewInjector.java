/*
 * Connects each view in the clocking-info row layout to the matching field of
 * HomeClockingInInfoAdapter.ViewHolder, and later clears those fields. ButterKnife calls inject
 * when the holder's constructor calls ButterKnife.inject, passing a finder and the row view as the
 * source. Each field is looked up by its resource id, cast to its declared type and stored on the
 * target. reset nulls the same seventeen fields so the holder stops pointing at the row's views.
 */
package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.ui.widget.CirclePercentView;
import com.velneto.ui.widget.SquareTypeOneViewGroup;

/**
 * The bound on T lets this binder serve the holder or any subclass of it, because only the
 * holder's own fields are touched.
 */
public class HomeClockingInInfoAdapter$ViewHolder$$ViewInjector<T extends HomeClockingInInfoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup, and each result is stored on the
        // target before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is missing
        // from the source view. Every id below must therefore exist in the home_clocking_info_item
        // layout that the adapter inflates.
        view = finder.findRequiredView(source, R.id.id_statistics_lin, "field 'mStatisticsLin'");
        // castView converts the view to the field's declared type, here LinearLayout. It fails
        // with the same field description if the layout puts a different kind of view under this
        // id.
        target.mStatisticsLin = finder.castView(view, R.id.id_statistics_lin, "field 'mStatisticsLin'");
        view = finder.findRequiredView(source, R.id.id_sign_num, "field 'mSignNum'");
        target.mSignNum = finder.castView(view, R.id.id_sign_num, "field 'mSignNum'");
        view = finder.findRequiredView(source, R.id.id_nosign_num, "field 'mNoSignNum'");
        target.mNoSignNum = finder.castView(view, R.id.id_nosign_num, "field 'mNoSignNum'");
        view = finder.findRequiredView(source, R.id.id_sector, "field 'mCirclePercentView'");
        target.mCirclePercentView = finder.castView(view, R.id.id_sector, "field 'mCirclePercentView'");
        view = finder.findRequiredView(source, R.id.id_class_num, "field 'mClassNum'");
        target.mClassNum = finder.castView(view, R.id.id_class_num, "field 'mClassNum'");
        view = finder.findRequiredView(source, R.id.id_sign_in_num, "field 'mSignInNum'");
        target.mSignInNum = finder.castView(view, R.id.id_sign_in_num, "field 'mSignInNum'");
        view = finder.findRequiredView(source, R.id.id_no_sign_in_num, "field 'mNoSignInNum'");
        target.mNoSignInNum = finder.castView(view, R.id.id_no_sign_in_num, "field 'mNoSignInNum'");
        view = finder.findRequiredView(source, R.id.id_sign_out_num, "field 'mSignOutNum'");
        target.mSignOutNum = finder.castView(view, R.id.id_sign_out_num, "field 'mSignOutNum'");
        view = finder.findRequiredView(source, R.id.id_retroactive_lin, "field 'mRetroactiveLin'");
        target.mRetroactiveLin = finder.castView(view, R.id.id_retroactive_lin, "field 'mRetroactiveLin'");
        view = finder.findRequiredView(source, R.id.myviewgroup, "field 'goodsDetailPopViewGroup'");
        target.goodsDetailPopViewGroup = finder.castView(view, R.id.myviewgroup, "field 'goodsDetailPopViewGroup'");
        view = finder.findRequiredView(source, R.id.id_sign_in_lin, "field 'mSignInLin'");
        target.mSignInLin = finder.castView(view, R.id.id_sign_in_lin, "field 'mSignInLin'");
        view = finder.findRequiredView(source, R.id.id_sign_out_lin, "field 'mSignOutLin'");
        target.mSignOutLin = finder.castView(view, R.id.id_sign_out_lin, "field 'mSignOutLin'");
        view = finder.findRequiredView(source, R.id.id_sign_in_text, "field 'mSignInText'");
        target.mSignInText = finder.castView(view, R.id.id_sign_in_text, "field 'mSignInText'");
        view = finder.findRequiredView(source, R.id.id_sign_out_text, "field 'mSignOutText'");
        target.mSignOutText = finder.castView(view, R.id.id_sign_out_text, "field 'mSignOutText'");
        // The two indicator fields are declared as plain View, so the found view is stored without
        // a cast.
        view = finder.findRequiredView(source, R.id.id_sign_in_view, "field 'mSignInView'");
        target.mSignInView = view;
        view = finder.findRequiredView(source, R.id.id_sign_out_view, "field 'mSignOutView'");
        target.mSignOutView = view;
        view = finder.findRequiredView(source, R.id.id_add_sign_btn, "field 'mAddSignBtn'");
        target.mAddSignBtn = finder.castView(view, R.id.id_add_sign_btn, "field 'mAddSignBtn'");
    }

    /**
     * Every field set in inject is nulled here. A field added to inject needs a matching line here
     * so that it is released too.
     */
    @Override
    public void reset(T target) {
        target.mStatisticsLin = null;
        target.mSignNum = null;
        target.mNoSignNum = null;
        target.mCirclePercentView = null;
        target.mClassNum = null;
        target.mSignInNum = null;
        target.mNoSignInNum = null;
        target.mSignOutNum = null;
        target.mRetroactiveLin = null;
        target.goodsDetailPopViewGroup = null;
        target.mSignInLin = null;
        target.mSignOutLin = null;
        target.mSignInText = null;
        target.mSignOutText = null;
        target.mSignInView = null;
        target.mSignOutView = null;
        target.mAddSignBtn = null;
    }
}
