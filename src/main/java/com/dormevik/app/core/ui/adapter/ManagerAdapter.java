/*
 * Lists team members with an avatar, a name line and a status line, and offers phone-call and
 * row-tap callbacks to the host. Data arrives through refresh or loadMore together with a status
 * code stored in type. That code picks whether the status shows a member count, a merchant count
 * or an amount. When isReal is false or the user name is empty, the row instead shows a
 * masked-number line and the registration date.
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

public class ManagerAdapter extends RecyclerView.Adapter<ManagerAdapter.ManagerHolder> {

    private ArrayList<Manager2> data = new ArrayList<>();
    private Activity activity;
    /**
     * Optional callbacks: with none set, taps on the phone icon or on the row are ignored.
     */
    private Call callListener;
    private boolean isReal;
    private OnItemClick mOnItemClick;
    /**
     * One code covers the whole list: the last non-null load decides how every row's status is
     * worded, including rows added earlier.
     */
    private int type;

    public ManagerAdapter(Activity context, boolean isReal) {
        this.activity = context;
        this.isReal = isReal;
    }

    public void refresh(int status, ArrayList<Manager2> list) {
        data.clear();
        loadMore(status, list);
    }

    public void loadMore(int status, ArrayList<Manager2> list) {

        if (list != null) {
            data.addAll(list);
            // type changes only with a non-null list, so a null page keeps the previous wording.
            this.type = status;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so changes made through it are not followed by any notify call
     * from the adapter.
     */
    public ArrayList<Manager2> getData() {
        return data;
    }

    @Override
    public ManagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManagerHolder(activity.getLayoutInflater()
                .inflate(R.layout.item_list_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(ManagerHolder holder, int position) {
        Manager2 manager = data.get(position);

        // Placeholder, fallback and error all use the same default avatar, so a missing or failing
        // photo shows that image; circleCrop crops the loaded photo to a circle.
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.image_my)
                .fallback(R.mipmap.image_my)
                .error(R.mipmap.image_my)
                .circleCrop();

        Glide.with(activity)
                .load(Config.CONFIG_WEB_URL_HEAR + data.get(position).photoUrl)
                .apply(myOptions)
                .into(holder.iv_manager);

        holder.iv_phone.setOnClickListener(view -> {
            if (callListener != null)
                callListener.onCall(manager.mblNo);
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClick != null){
                    mOnItemClick.onItemClickListener(position,manager);
                }
            }
        });

        // The status stays empty for any type other than 0, 1 or 2; for example, type 2 with
        // totalAmt 30 shows 30 followed by the fixed amount suffix.
        String status = "";
        switch (type) {
            case 0:
                status = manager.teamUsrNum + "位客户经理";
                break;
            case 1:
                status = manager.actMercNum + "户商户";
                break;
            case 2:
                status = manager.totalAmt + "元";
                break;
        }
        if (isReal && !TextUtils.isEmpty(manager.userNm)) {
            holder.tv_manager_name.setText(activity.getString(R.string.manager_invCode, manager.userNm, manager.inviteCode, DateUtils.shortFormat(manager.regDt)));
            holder.tv_status.setText(status);
        } else {
            // Only the last four characters of the mobile number go into the no-real-name format;
            // for example, a number ending in 5678 passes "5678".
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
     * Returns the adapter so this setter can be chained right after construction.
     */
    public ManagerAdapter setCallListener(Call callListener) {
        this.callListener = callListener;
        return this;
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

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public interface OnItemClick{
        void onItemClickListener(int pos,Manager2 manager2);
    }

    public interface Call {
        void onCall(String number);
    }
}
