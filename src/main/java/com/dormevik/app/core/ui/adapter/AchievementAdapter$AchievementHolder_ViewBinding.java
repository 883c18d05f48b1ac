/*
 * Looks up each of AchievementHolder's eight view fields in the item view by id, and unbind sets
 * them all back to null. A view that is missing or of the wrong type fails with a message naming
 * the field. The holder calls this through ButterKnife.bind in its constructor, so the fields are
 * set before the holder's title and drawable setup runs. A second unbind throws
 * IllegalStateException because target was cleared by the first.
 */
package com.dormevik.app.core.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.woshiV9.app.R;

public class AchievementAdapter$AchievementHolder_ViewBinding implements Unbinder {
  private AchievementAdapter.AchievementHolder target;

  public AchievementAdapter$AchievementHolder_ViewBinding(AchievementAdapter.AchievementHolder target,
      View source) {
    this.target = target;

    // Three of these fields have names unlike their ids (tv_activity_type, tv_left_value,
    // tv_right_value), so renaming either side means keeping the other in step.
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'tvActivityName'", TextView.class);
    target.tvActivatedMerchantNumber = Utils.findRequiredViewAsType(source, R.id.tv_left_value, "field 'tvActivatedMerchantNumber'", TextView.class);
    target.tvTewardDay = Utils.findRequiredViewAsType(source, R.id.tv_right_value, "field 'tvTewardDay'", TextView.class);
    target.cbShowAmount = Utils.findRequiredViewAsType(source, R.id.cb_show_amount, "field 'cbShowAmount'", CheckBox.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mTvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'mTvLeftTitle'", TextView.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    target.tvInquire = Utils.findRequiredViewAsType(source, R.id.tv_inquire, "field 'tvInquire'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementAdapter.AchievementHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityName = null;
    target.tvActivatedMerchantNumber = null;
    target.tvTewardDay = null;
    target.cbShowAmount = null;
    target.tvTime = null;
    target.mTvLeftTitle = null;
    target.mTvRightTitle = null;
    target.tvInquire = null;
  }
}
