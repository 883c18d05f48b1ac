/*
 * Binds the four views of a HomeActivityAdapter.HomeActivityHolder from the row view by required
 * lookup: the title and description text, the top image and the detail text. On unbind it nulls
 * all four so the holder drops them.
 */
package com.dormevik.app.core.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.woshiV9.app.R;

public class HomeActivityAdapter$HomeActivityHolder_ViewBinding implements Unbinder {
  private HomeActivityAdapter.HomeActivityHolder target;

  @UiThread
  public HomeActivityAdapter$HomeActivityHolder_ViewBinding(HomeActivityAdapter.HomeActivityHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: an id missing from the layout, or a view of another type, fails
    // here with the quoted field name in the error message.
    target.item_tv_gridview_home_title = Utils.findRequiredViewAsType(source, R.id.item_tv_gridview_home_title, "field 'item_tv_gridview_home_title'", TextView.class);
    target.item_tv_gridview_home_name = Utils.findRequiredViewAsType(source, R.id.item_tv_gridview_home_name, "field 'item_tv_gridview_home_name'", TextView.class);
    target.item_iv_gridview_home_top = Utils.findRequiredViewAsType(source, R.id.item_iv_gridview_home_top, "field 'item_iv_gridview_home_top'", ImageView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivityAdapter.HomeActivityHolder target = this.target;
    // Nulling the target before the fields makes a second unbind throw instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tv_gridview_home_title = null;
    target.item_tv_gridview_home_name = null;
    target.item_iv_gridview_home_top = null;
    target.tv_detail = null;
  }
}
