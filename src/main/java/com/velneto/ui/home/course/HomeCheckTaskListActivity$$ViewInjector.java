/*
 * Binds the views of HomeCheckTaskListActivity from a source. inject looks up seven required views
 * by id: the title, the list, the comment input, the emoji icon, the send text, the emoji
 * container and the comment bar. It casts each one into the activity's matching field. It also
 * attaches click listeners to the left and right header ids, and both pass the clicked view to
 * target.onClick. reset nulls the seven fields but leaves both listeners attached.
 */
package com.velneto.ui.home.course;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;

public class HomeCheckTaskListActivity$$ViewInjector<T extends HomeCheckTaskListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_xListView, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.id_xListView, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et'");
    target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
    view = finder.findRequiredView(source, R.id.id_emoji_view, "field 'idEmojiView'");
    target.idEmojiView = finder.castView(view, R.id.id_emoji_view, "field 'idEmojiView'");
    view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
    target.mAddcomment_tv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
    view = finder.findRequiredView(source, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
    target.emojiconMenuContainer = finder.castView(view, R.id.emojiconMenuContainer, "field 'emojiconMenuContainer'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'idCommentLin'");
    target.idCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'idCommentLin'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The right header id goes to the same onClick as the left, and onClick tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops only the field references. The click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mXListView = null;
    target.mComment_et = null;
    target.idEmojiView = null;
    target.mAddcomment_tv = null;
    target.emojiconMenuContainer = null;
    target.idCommentLin = null;
  }
}
