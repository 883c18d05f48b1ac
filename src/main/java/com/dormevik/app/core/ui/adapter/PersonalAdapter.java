/*
 * Binds a caller-supplied list of Personal merchant records to item_list_personal rows in a
 * RecyclerView. The list is held by reference, so the caller and clear work on the same object.
 * Each bind writes the name and registration date, a circular photo, this month's and the total
 * trade amounts, and a VIP badge. It then wires the phone icon to Call and the row to OnItemClick.
 */
package com.dormevik.app.core.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormevik.app.config.Config;
import com.dormevik.app.core.model.entity.Personal;
import com.dormevik.app.utils.AmtUtils;
import com.dormevik.app.utils.GlideUtils;
import com.woshiV9.app.R;

import java.util.List;

public class PersonalAdapter extends RecyclerView.Adapter<PersonalAdapter.PersonalHolder> {
    private List<Personal> data;

    private Activity activity;
    private Call callListener;
    private OnItemClick mOnItemClick;


    public PersonalAdapter(Activity activity, List<Personal> data) {
        this.activity = activity;
        this.data = data;
    }



    @Override
    public PersonalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonalHolder(activity.getLayoutInflater().inflate(R.layout.item_list_personal, parent, false));
    }

    @Override
    public void onBindViewHolder(PersonalHolder holder, final int position) {
        // The name and registration date share one TextView, split by a newline.
        holder.tv_manager_name.setText( data.get(position).merchantNm + "\n"+data.get(position).merRegDt);
        holder.iv_phone.setOnClickListener(view -> {
            if (callListener != null) {
                // The record is looked up by the bound position at tap time, so the tap uses
                // whatever sits at that index when the icon is pressed.
                callListener.onCall(data.get(position).merchantMbl);
            }
        });
        GlideUtils.loadUrlCircleHead(activity,Config.CONFIG_WEB_URL_HEAR + data.get(position).photoUrl,holder.iv_manager);
        // Amounts are formatted by AmtUtils and placed under a label and a line break, with the
        // yuan sign appended.
        holder.tv_totAmt.setText("本月交易额:\n"+ AmtUtils.formatMoney(data.get(position).totAmt)+"元");
        holder.tv_totTradeAmt.setText("累计交易额:\n"+AmtUtils.formatMoney(data.get(position).totTradeAmt)+"元");
        // The badge shows only when vipFlg equals "Y". A null flag is not equal to it, so the
        // badge stays GONE.
        holder.ivVip.setVisibility(TextUtils.equals("Y",data.get(position).vipFlg)?View.VISIBLE:View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClick != null) {
                    mOnItemClick.onItemClickListener(position, data.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data==null?0: data.size();
    }

    public void clear() {
        // This needs a non-null list, and it also empties the caller's list, because data is the
        // same object.
        data.clear();
        notifyDataSetChanged();
    }

    public PersonalAdapter setCallListener(Call callListener) {
        this.callListener = callListener;
        return this;
    }

    public interface Call {
        void onCall(String mobile);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        public void onItemClickListener(int position, Personal personal);
    }

    class PersonalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_manager_name)
        TextView tv_manager_name;
        @BindView(R.id.iv_phone)
        ImageView iv_phone;
        @BindView(R.id.tv_totAmt)
        TextView tv_totAmt;
        @BindView(R.id.tv_totTradeAmt)
        TextView tv_totTradeAmt;
        @BindView(R.id.iv_manager)
        ImageView iv_manager;
        @BindView(R.id.iv_vip)
        ImageView ivVip;

        public PersonalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
