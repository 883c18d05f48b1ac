/*
 * Lists banks by name for picking. Tapping a row returns that bank's name and code to the caller
 * as an activity result with code JumpCode.RSP_BANK, then closes the hosting activity. It
 * therefore needs the Activity itself, not just any Context. refresh replaces the public data
 * list's contents and redraws all rows.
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
import com.dormevik.app.core.model.entity.Bank;
import com.woshiV9.app.R;

import java.util.ArrayList;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankHolder> {
    public ArrayList<Bank> data = new ArrayList<>();
    private Activity context;

    public BankAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public BankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes of the item root are ignored.
        return new BankHolder(LayoutInflater.from(context).inflate(R.layout.item_bank, null));
    }

    @Override
    public void onBindViewHolder(BankHolder holder, int position) {
        holder.tv_name.setText(data.get(position).bnkNm);
        holder.itemView.setOnClickListener(view -> {
            Bank bank = data.get(position);
            Intent intent = new Intent();
            intent.putExtra("bankName", bank.bnkNm);
            intent.putExtra("bankCode", bank.bnkCode);
            // The result is set before finish so that the caller receives it; the extras are keyed
            // bankName and bankCode.
            context.setResult(JumpCode.RSP_BANK, intent);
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
    public void refresh(ArrayList<Bank> data) {

        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
