/*
 * Connects BindWineCardActivity's annotated fields to views in its layout and sends clicks on the
 * two clear icons and the bind button to the activity's onViewClicked. The constructor finds each
 * required view by id, casts it to the field's type and assigns it. It also keeps the three
 * clickable views so that unbind can remove their listeners. unbind nulls every field and listener
 * and is allowed only once.
 */
package com.ds.winner.view.mine.winecard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ds.winner.R;
import com.eb.baselibrary.widget.RoundImageView;

public class BindWineCardActivity_ViewBinding implements Unbinder {
  private BindWineCardActivity target;

  /**
   * These are kept only so unbind can detach the click listeners it installed.
   */
  private View ivDeleteView;
  private View ivDelete1View;
  private View tvBindView;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  @UiThread
  public BindWineCardActivity_ViewBinding(BindWineCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWineCardActivity_ViewBinding(final BindWineCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing from the layout or the view is not
    // of the requested type.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete1, "field 'ivDelete1' and method 'onViewClicked'");
    target.ivDelete1 = Utils.castView(view, R.id.ivDelete1, "field 'ivDelete1'", ImageView.class);
    ivDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardCode = Utils.findRequiredViewAsType(source, R.id.cardCode, "field 'cardCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvBind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tvBind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCovert = Utils.findRequiredViewAsType(source, R.id.ivCovert, "field 'ivCovert'", RoundImageView.class);
    target.footImg = Utils.findRequiredViewAsType(source, R.id.footImg, "field 'footImg'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWineCardActivity target = this.target;
    // A second unbind fails here, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.ivDelete = null;
    target.ivDelete1 = null;
    target.cardCode = null;
    target.tvBind = null;
    target.ivCovert = null;
    target.footImg = null;
    target.ll = null;

    // Clearing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivDelete1View.setOnClickListener(null);
    ivDelete1View = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
