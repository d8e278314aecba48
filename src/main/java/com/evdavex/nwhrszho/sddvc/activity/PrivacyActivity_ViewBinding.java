/*
 * Binds PrivacyActivity's web view and top bar from an inflated view tree and clears them again on
 * unbind. findRequiredViewAsType fails at bind time if either id is missing or has the wrong view
 * type.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import nwhrszho.sddvc.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling the fields and the target drops the references to the activity and its views.
    target.webView = null;
    target.topBar = null;
    target = null;
  }
}
