/*
 * Lists SupportBank branches by lbnkNm for picking. Tapping a row returns the branch name and
 * lbnkNo under the keys name and code as an activity result with code JumpCode.RSP_BRANCH, then
 * closes the hosting activity. It reuses the item_bank layout and its own holder named BankHolder.
 * refresh replaces the public data list's contents and redraws all rows.
 */
package com.dormevik.app.core.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.model.entity.SupportBank;
import com.woshiV9.app.R;

import java.util.ArrayList;

public class BrahchAdapter extends RecyclerView.Adapter<BrahchAdapter.BankHolder> {
    public ArrayList<SupportBank> data = new ArrayList<>();
    private Activity context;

    public BrahchAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public BankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes of the item_bank root are ignored.
        return new BankHolder(LayoutInflater.from(context).inflate(R.layout.item_bank, null));
    }

    @Override
    public void onBindViewHolder(BankHolder holder, int position) {
        holder.tv_name.setText(data.get(position).lbnkNm);
        holder.itemView.setOnClickListener(view -> {
            SupportBank bank = data.get(position);
            Intent intent = new Intent();
            intent.putExtra("name", bank.lbnkNm);
            intent.putExtra("code", bank.lbnkNo);
            // The result is set before finish so that the caller receives it along with the chosen
            // branch.
            context.setResult(JumpCode.RSP_BRANCH, intent);
            context.finish();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class BankHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        public BankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * clear runs before addAll, so passing this adapter's own data list leaves it empty; a null
     * argument throws.
     */
    public void refresh(ArrayList<SupportBank> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

}
