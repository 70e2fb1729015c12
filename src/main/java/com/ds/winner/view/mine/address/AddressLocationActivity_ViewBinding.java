/*
 * Looks up the activity's AutoCompleteTextView and search TextView under a root view, assigns them
 * to its fields, and nulls them again on unbind.
 */
package com.ds.winner.view.mine.address;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ds.winner.R;

/**
 * Binds the annotated views of AddressLocationActivity by id; unbind undoes it.
 */
public class AddressLocationActivity_ViewBinding implements Unbinder {
  private AddressLocationActivity target;

  @UiThread
  public AddressLocationActivity_ViewBinding(AddressLocationActivity target) {
    // Binds against the whole window, so call it after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressLocationActivity_ViewBinding(AddressLocationActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception here, with the field's name in
    // its message.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", AutoCompleteTextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding spent.
    this.target = null;

    target.et = null;
    target.tvSearch = null;
  }
}
