/*
 * Binds the album screen's list, title and header views into MoreAlbumActivity, and routes clicks
 * on the left, title and right areas to its onClick. Each lookup requires its view to exist, and
 * click handlers are wrapped in DebouncingOnClickListener. reset nulls the six view fields.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class MoreAlbumActivity$$ViewInjector<T extends MoreAlbumActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ******************** 控件ID *******************
    view = (View) finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = (XListView) finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    // The one view looked up here both fills mRightLay and gets the click listener.
    view = (View) finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.id_title_view, "field 'mTitleView'");
    // Stored as a plain View with no cast, since the field's type is View.
    target.mTitleView = view;
    view = (View) finder.findRequiredView(source, R.id.id_leftBtnImg, "field 'idLeftBtnImg'");
    target.idLeftBtnImg = (ImageView) finder.castView(view, R.id.id_leftBtnImg, "field 'idLeftBtnImg'");
    view = (View) finder.findRequiredView(source, R.id.id_titleLay, "field 'idTitleLay' and method 'onClick'");
    target.idTitleLay = (LinearLayout) finder.castView(view, R.id.id_titleLay, "field 'idTitleLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });

    // ******************** 控件点击 *******************
    view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void reset(T target) {
    // ******************** 控件ID重置 *******************
    target.mXListView = null;
    target.mRightLay = null;
    target.mTitle = null;
    target.mTitleView = null;
    target.idLeftBtnImg = null;
    target.idTitleLay = null;

  }

}
