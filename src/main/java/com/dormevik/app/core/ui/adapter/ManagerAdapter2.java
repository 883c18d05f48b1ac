/*
 * Shows a list of Manager2 records in a RecyclerView, one item_list_manager row per record.
 * Callers fill the list with refresh, which replaces it, or loadMore, which appends to it. Each
 * call also stores a type code that picks the status text for every row on its next bind. Binding
 * loads a circular avatar, wires the phone icon to the Call listener and the whole row to
 * OnItemClick, and picks a full name line or a short masked line from isReal and whether the
 * record has a name.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormevik.app.config.Config;
import com.dormevik.app.core.model.entity.Manager2;
import com.dormevik.app.utils.DateUtils;
import com.woshiV9.app.R;

import java.util.ArrayList;

public class ManagerAdapter2 extends RecyclerView.Adapter<ManagerAdapter2.ManagerHolder> {
    private ArrayList<Manager2> data = new ArrayList<>();

    private Activity activity;
    private Call callListener;
    private OnItemClick mOnItemClick;

    /**
     * Shared by all rows. The last loadMore call with a non-null list sets it, so rows appended
     * earlier are redrawn with the newest type's status text.
     */
    private int type;
    private boolean isReal;

    public ManagerAdapter2(Activity activity,boolean isReal) {
        this.activity = activity;
        this.isReal = isReal;
    }

    public void refresh(int type, ArrayList<Manager2> list) {
        // Clearing first turns loadMore's append into a full replacement.
        data.clear();
        loadMore(type, list);
    }

    public void loadMore(int type, ArrayList<Manager2> list) {
        // A null list leaves both data and type unchanged but still notifies, so refresh(type,
        // null) ends with an empty list.
        if (list != null) {
            data.addAll(list);
            this.type = type;
        }
        notifyDataSetChanged();
    }

    public ArrayList<Manager2> getData() {
        return data;
    }


    @Override
    public ManagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManagerHolder(activity.getLayoutInflater().inflate(R.layout.item_list_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(ManagerHolder holder, final int position) {
        // The record is captured once here, so the click handlers below act on the record bound to
        // this row, even though they run later.
        final Manager2 manager = data.get(position);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.image_my).fallback(R.mipmap.image_my).error(R.mipmap.image_my).circleCrop();
        // The photo path is appended to the configured base URL. The options show image_my while
        // loading, for a null model and on error, and crop the image to a circle.
        Glide.with(activity).load(Config.CONFIG_WEB_URL_HEAR + data.get(position).photoUrl).apply(options).into(holder.iv_manager);
        holder.iv_phone.setOnClickListener(view -> {
            // Taps do nothing until setCallListener has been called.
            if (callListener != null) {
                callListener.onCall(manager.mblNo);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClick != null) {
                    mOnItemClick.onItemClickListener(position, manager);
                }
            }
        });
        String status_str = "";
        // Type 0 shows the team size, 2 the total amount in yuan, and 1, 3 and 4 all show the
        // merchant count. Any other type leaves the text empty.
        switch (type) {
            case 0:
                status_str = manager.teamUsrNum + "位客户经理";
                break;
            case 1:
                status_str = manager.actMercNum + "户商户";
                break;
            case 2:
                status_str = manager.totalAmt + "元";
                break;
            case 3:
                status_str = manager.actMercNum + "户商户";
                break;
            case 4:
                status_str = manager.actMercNum + "户商户";
                break;
        }

        // The detailed line needs both the isReal flag and a non-empty userNm. Otherwise the row
        // shows only the tail of mblNo, the registration date moves into the status slot, and
        // status_str is not shown.
        if(isReal && !TextUtils.isEmpty(manager.userNm)){
            holder.tv_manager_name.setText(activity.getString(R.string.manager_invCode, manager.userNm,
                    manager.inviteCode,DateUtils.shortFormat(manager.regDt)));
            holder.tv_status.setText(status_str);
        }else {
            // mblNo must be non-null and at least four characters long here, or substring throws.
            // For example, a number ending in 5678 shows 5678.
            holder.tv_manager_name.setText(activity.getString(R.string.manager_invCode_noRealName, manager.mblNo.substring(manager.mblNo.length() - 4)));
            holder.tv_status.setText(DateUtils.shortFormat(manager.regDt));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns this so the listener can be chained onto the constructor.
     */
    public ManagerAdapter2 setCallListener(Call callListener) {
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
        public void onItemClickListener(int position, Manager2 manager);
    }

    class ManagerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_manager_name)
        TextView tv_manager_name;
        @BindView(R.id.iv_phone)
        ImageView iv_phone;
        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.iv_manager)
        ImageView iv_manager;

        public ManagerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
