/*
 * Lists ActivityDetailBo items as cards. Each card's count and reward are shown or hidden by a
 * flag that SaveEyesUtils keeps under the item's activityDes. A full bind sets the text, checkbox
 * and date, and sets three click handlers that report the position to an AdapterClickListener. A
 * bind with payloads only refreshes the date and amounts. Toggling the checkbox stores the flag
 * and redraws the amounts through setAmountData, which reads the same flag back.
 */
package com.dormevik.app.core.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormevik.app.core.model.entity.ActivityDetailBo;
import com.dormevik.app.utils.AmtUtils;
import com.dormevik.app.utils.DateUtils;
import com.dormevik.app.utils.SaveEyesUtils;
import com.woshiV9.app.R;

import java.util.List;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.AchievementHolder> {
    /**
     * The caller's list is held, not copied, so outside changes appear after a notify call. A null
     * list counts as empty.
     */
    private List<ActivityDetailBo> data;
    private Context context;

    public AchievementAdapter(Context context, List<ActivityDetailBo> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The listener is optional; every click handler checks it, so without one clicks do nothing.
     */
    private AdapterClickListener mAdapterClickListener;

    public void setAdapterClickListener(AdapterClickListener mAdapterClickListener) {
        this.mAdapterClickListener = mAdapterClickListener;
    }

    @Override
    public AchievementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the parent's layout params, and
        // RecyclerView attaches the view itself.
        return new AchievementHolder(LayoutInflater.from(context).inflate(R.layout.item_marketing, parent, false));
    }

    @Override
    public void onBindViewHolder(AchievementHolder holder, int position, List<Object> payloads) {
        // A partial update such as notifyItemChanged with a payload lands in the else branch and
        // keeps the listeners and checkbox as they are. Unlike the full bind, an empty selectDate
        // is shown as is here instead of today's date.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.tvTime.setText(data.get(position).selectDate);
            setAmountData(holder, data.get(position));
        }
    }

    @Override
    public void onBindViewHolder(AchievementHolder holder, int position) {
        Log.d("TAG", "=====刷新onBindViewHolder: " + position);
        setAmountData(holder, data.get(position));
        // The checkbox state comes from the flag stored under activityDes, so items with the same
        // description share one flag. The previous row's listener goes first, so the check does not
        // store its flag.
        holder.cbShowAmount.setOnCheckedChangeListener(null);
        holder.cbShowAmount.setChecked(SaveEyesUtils.get(data.get(position).activityDes));
        // An empty selectDate shows today's date in FORMAT_SHORT, and the date is not written back
        // to the item.
        if (TextUtils.isEmpty(data.get(position).selectDate)) {
            holder.tvTime.setText(DateUtils.todayDate(DateUtils.FORMAT_SHORT));
        } else {
            holder.tvTime.setText(data.get(position).selectDate);
        }
        // The handler stores the flag, then redraws only this holder; other visible rows with the
        // same activityDes keep their old text until they are bound again.
        holder.cbShowAmount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SaveEyesUtils.put(data.get(position).activityDes, isChecked);
            setAmountData(holder, data.get(position));
        });
        holder.tvTime.setOnClickListener(view -> {
            if (mAdapterClickListener != null) {
                mAdapterClickListener.onItemTimeClickListener(position);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            if (mAdapterClickListener != null) {
                mAdapterClickListener.onItemClickListener(position);
            }
        });
        holder.tvInquire.setOnClickListener(view -> {
            if (mAdapterClickListener != null) {
                mAdapterClickListener.onItemQryListener(position);
            }
        });
    }

    /**
     * The name is always shown. If the flag is set, the count and reward text are shown too;
     * otherwise both values show the hidden placeholder.
     */
    public void setAmountData(AchievementHolder holder, ActivityDetailBo bo) {
        holder.tvActivityName.setText(bo.activityDes);
        if (SaveEyesUtils.get(bo.activityDes)) {
            holder.tvActivatedMerchantNumber.setText(bo.dayActNum);
            // rewardAmt goes into the string's first placeholder as is, while getRewardSnAmt is
            // formatted by AmtUtils.formatMoney first.
            holder.tvTewardDay.setText(context.getString(R.string.marketing_total_month_value,
                    bo.rewardAmt, AmtUtils.formatMoney(bo.getRewardSnAmt())));
        } else {
            holder.tvActivatedMerchantNumber.setText(context.getString(R.string.hind));
            holder.tvTewardDay.setText(context.getString(R.string.hind));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of throwing.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    static class AchievementHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_activity_type)
        TextView tvActivityName;
        @BindView(R.id.tv_left_value)
        TextView tvActivatedMerchantNumber;
        @BindView(R.id.tv_right_value)
        TextView tvTewardDay;
        @BindView(R.id.cb_show_amount)
        CheckBox cbShowAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_left_title)
        TextView mTvLeftTitle;
        @BindView(R.id.tv_right_title)
        TextView mTvRightTitle;
        @BindView(R.id.tv_inquire)
        TextView tvInquire;

        AchievementHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The titles and the removed drawable are the same for every item, so they are set
            // once per holder rather than on each bind.
            mTvLeftTitle.setText(R.string.marketing_total_day);
            mTvRightTitle.setText(R.string.marketing_reward_day);
            tvActivityName.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Each callback receives the adapter position that was bound to the row.
     */
    public interface AdapterClickListener {
        void onItemClickListener(int position);

        void onItemTimeClickListener(int position);

        void onItemQryListener(int position);
    }
}
