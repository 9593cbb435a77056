/*
 * Fills each view field of a HeadViewAdapter from its item view by resource id and returns an
 * unbinder that later nulls those same fields. bind looks up each view through the Finder and
 * casts it to the field's declared type. The InnerUnbinder holds the adapter until unbind is
 * called. bind must run before the adapter touches its fields, and unbind may be called only once.
 */
package com.melvaza.pages.tab5_pcenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gfeng.sanjiang.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HeadViewAdapter$$ViewBinder<T extends HeadViewAdapter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView treats the id as mandatory, and the quoted field description is the text
    // the library reports when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    // castView converts the found view to the field's type, so a layout whose view under this id
    // has a different class fails here.
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = finder.castView(view, R.id.level, "field 'level'");
    view = finder.findRequiredView(source, R.id.upgrade, "field 'upgrade'");
    target.upgrade = finder.castView(view, R.id.upgrade, "field 'upgrade'");
    view = finder.findRequiredView(source, R.id.btn_show_card, "field 'btnShowCard'");
    target.btnShowCard = finder.castView(view, R.id.btn_show_card, "field 'btnShowCard'");
    view = finder.findRequiredView(source, R.id.pane_login, "field 'paneLogin'");
    target.paneLogin = finder.castView(view, R.id.pane_login, "field 'paneLogin'");
    view = finder.findRequiredView(source, R.id.btn_avatar_login, "field 'btnAvatarLogin'");
    target.btnAvatarLogin = finder.castView(view, R.id.btn_avatar_login, "field 'btnAvatarLogin'");
    view = finder.findRequiredView(source, R.id.pane_unlogin, "field 'paneUnlogin'");
    target.paneUnlogin = finder.castView(view, R.id.pane_unlogin, "field 'paneUnlogin'");
    return unbinder;
  }

  /**
   * bind gets its unbinder only through this method, so an override can return an InnerUnbinder
   * subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HeadViewAdapter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields bind assigns; a field added to bind and not listed here keeps
     * its view reference after unbinding.
     */
    protected void unbind(T target) {
      target.avatar = null;
      target.name = null;
      target.level = null;
      target.upgrade = null;
      target.btnShowCard = null;
      target.paneLogin = null;
      target.btnAvatarLogin = null;
      target.paneUnlogin = null;
    }
  }
}
