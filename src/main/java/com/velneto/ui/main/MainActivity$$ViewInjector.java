package com.velneto.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class MainActivity$$ViewInjector<T extends com.velneto.ui.main.MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_lay, "field 'contentLay'");
    target.contentLay = finder.castView(view, R.id.content_lay, "field 'contentLay'");
    view = finder.findRequiredView(source, R.id.id_home_img, "field 'mHomeImg'");
    target.mHomeImg = finder.castView(view, R.id.id_home_img, "field 'mHomeImg'");
    view = finder.findRequiredView(source, R.id.id_home_tv, "field 'mHomeTv'");
    target.mHomeTv = finder.castView(view, R.id.id_home_tv, "field 'mHomeTv'");
    view = finder.findRequiredView(source, R.id.id_home_lin, "field 'mHomeLin' and method 'click'");
    target.mHomeLin = finder.castView(view, R.id.id_home_lin, "field 'mHomeLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.id_message_img, "field 'mMessageImg'");
    target.mMessageImg = finder.castView(view, R.id.id_message_img, "field 'mMessageImg'");
    view = finder.findRequiredView(source, R.id.id_message_tv, "field 'mMessageTv'");
    target.mMessageTv = finder.castView(view, R.id.id_message_tv, "field 'mMessageTv'");
    view = finder.findRequiredView(source, R.id.unread_msg_number, "field 'mUnreadMsgNumber'");
    target.mUnreadMsgNumber = finder.castView(view, R.id.unread_msg_number, "field 'mUnreadMsgNumber'");
    view = finder.findRequiredView(source, R.id.id_message_lin, "field 'mMessageLin' and method 'click'");
    target.mMessageLin = finder.castView(view, R.id.id_message_lin, "field 'mMessageLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.id_more_img, "field 'mMoreImg'");
    target.mMoreImg = finder.castView(view, R.id.id_more_img, "field 'mMoreImg'");
    view = finder.findRequiredView(source, R.id.id_more_tv, "field 'mMoreTv'");
    target.mMoreTv = finder.castView(view, R.id.id_more_tv, "field 'mMoreTv'");
    view = finder.findRequiredView(source, R.id.id_more_lin, "field 'mMoreLin' and method 'click'");
    target.mMoreLin = finder.castView(view, R.id.id_more_lin, "field 'mMoreLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View view) {
          target.click(view);
        }
      });
  }

  @Override public void reset(T target) {
    target.contentLay = null;
    target.mHomeImg = null;
    target.mHomeTv = null;
    target.mHomeLin = null;
    target.mMessageImg = null;
    target.mMessageTv = null;
    target.mUnreadMsgNumber = null;
    target.mMessageLin = null;
    target.mMoreImg = null;
    target.mMoreTv = null;
    target.mMoreLin = null;
  }
}
