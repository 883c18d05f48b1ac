/*
 * Shows provinces by name. Tapping a row opens AddressCityActivity with that province's name and
 * code in a bundle. refresh replaces the contents of the public data list and redraws every row.
 * data starts empty, so nothing shows until refresh runs or data is written directly.
 */
package com.dormevik.app.core.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormevik.app.core.model.entity.Province;
import com.dormevik.app.core.ui.activity.account.AddressCityActivity;
import com.mr.utils.ui.JumpUtils;
import com.woshiV9.app.R;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
    /**
     * The list is changed in place by refresh; writes made from outside need a notify call before
     * they appear.
     */
    public ArrayList<Province> data = new ArrayList<>();
    private Context context;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes of the item root are ignored and the
        // RecyclerView's defaults apply.
        return new AddressHolder(LayoutInflater.from(context).inflate(R.layout.item_address, null));
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        holder.tv_name.setText(data.get(position).provNm);
        holder.itemView.setOnClickListener(view -> {
            Province province = data.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("provinceName", province.provNm);
            bundle.putString("provinceCode", province.provCd);
            JumpUtils.invokeActivity(context, AddressCityActivity.class, "", bundle);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        public AddressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * clear runs before addAll, so passing this adapter's own data list leaves it empty. A null
     * argument makes addAll throw.
     */
    public void refresh(ArrayList<Province> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
