/*
 * Binds the views of MoreParentInfoActivity's layout to the activity's fields and wires two click
 * handlers. inject looks up each id in source through the Finder, casts the view to the field's
 * type and assigns it. For id_leftLay and id_sign_card_tv it also installs a
 * DebouncingOnClickListener that forwards the view to the activity's onClick, which branches on
 * the view id. reset clears the fields again. inject must run after the layout is attached to
 * source, because every lookup here is a required one.
 */
package com.velneto.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MoreParentInfoActivity$$ViewInjector<T extends MoreParentInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error findRequiredView raises when the id is absent
    // from source, so a missing view fails at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.id_leftBtnImg, "field 'idLeftBtnImg'");
    target.idLeftBtnImg = finder.castView(view, R.id.id_leftBtnImg, "field 'idLeftBtnImg'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'idLeftLay' and method 'onClick'");
    target.idLeftLay = finder.castView(view, R.id.id_leftLay, "field 'idLeftLay'");
    // The listener goes on the looked-up view itself, so it stays attached whatever the field
    // holds. The debouncing base class drops a second click that arrives before the first one has
    // been handled, so a double tap cannot run finish twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title, "field 'idTitle'");
    target.idTitle = finder.castView(view, R.id.id_title, "field 'idTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'idRightImage'");
    target.idRightImage = finder.castView(view, R.id.id_rightImage, "field 'idRightImage'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'idRightText'");
    target.idRightText = finder.castView(view, R.id.id_rightText, "field 'idRightText'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'idRightLay'");
    target.idRightLay = finder.castView(view, R.id.id_rightLay, "field 'idRightLay'");
    view = finder.findRequiredView(source, R.id.id_parentName_tv, "field 'idParentNameTv'");
    target.idParentNameTv = finder.castView(view, R.id.id_parentName_tv, "field 'idParentNameTv'");
    view = finder.findRequiredView(source, R.id.id_relationship_tv, "field 'idRelationshipTv'");
    target.idRelationshipTv = finder.castView(view, R.id.id_relationship_tv, "field 'idRelationshipTv'");
    view = finder.findRequiredView(source, R.id.id_phone_tv, "field 'idPhoneTv'");
    target.idPhoneTv = finder.castView(view, R.id.id_phone_tv, "field 'idPhoneTv'");
    // The description mentions both the field and the method because this one view serves both
    // bindings. Its listener follows the same debounce-and-forward pattern as the left header
    // area.
    view = finder.findRequiredView(source, R.id.id_sign_card_tv, "field 'idSignCardTv' and method 'onClick'");
    target.idSignCardTv = finder.castView(view, R.id.id_sign_card_tv, "field 'idSignCardTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_sign_card_lin, "field 'idSignCardLin'");
    target.idSignCardLin = finder.castView(view, R.id.id_sign_card_lin, "field 'idSignCardLin'");
  }

  /**
   * reset nulls each of the eleven fields that inject assigned, but it leaves the click listeners
   * on the views. Code that runs after reset must not touch these fields.
   */
  @Override public void reset(T target) {
    target.idLeftBtnImg = null;
    target.idLeftLay = null;
    target.idTitle = null;
    target.idRightImage = null;
    target.idRightText = null;
    target.idRightLay = null;
    target.idParentNameTv = null;
    target.idRelationshipTv = null;
    target.idPhoneTv = null;
    target.idSignCardTv = null;
    target.idSignCardLin = null;
  }
}
