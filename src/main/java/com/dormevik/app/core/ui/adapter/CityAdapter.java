/*
 * Shows a list of cities and returns the tapped one to the hosting activity as its result. The
 * caller fills the list through refresh, and each bound row shows the city name. A tap packs that
 * city's name and code, plus the province name and code given at construction, into an Intent. It
 * then sets that Intent as the result under JumpCode.RSP_CITY and finishes the activity.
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
import com.dormevik.app.core.model.entity.City;
import com.woshiV9.app.R;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {

    public ArrayList<City> data = new ArrayList<>();
    private Activity context;
    private String provinceName;
    private String provinceCode;

    public CityAdapter(Activity context, String provinceName, String provinceCode) {
        this.context = context;
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;

    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CityHolder(LayoutInflater.from(context).inflate(R.layout.item_address, null));
    }

    @Override
    public void onBindViewHolder(CityHolder cityHolder, int position) {
        cityHolder.tv_name.setText(data.get(position).cityNm);
        // The province fields come from the constructor, so every row returns the same province
        // paired with its own city.
        cityHolder.itemView.setOnClickListener(view -> {
            City city = data.get(position);
            Intent intent = new Intent();
            intent.putExtra("cityName", city.cityNm);
            intent.putExtra("cityCode", city.cityCd);
            intent.putExtra("provinceName", provinceName);
            intent.putExtra("provinceCode", provinceCode);
            context.setResult(JumpCode.RSP_CITY, intent);
            context.finish();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears first and then copies, so afterwards the list holds exactly the given cities; a null
     * list makes addAll throw after the old data is already gone.
     */
    public void refresh(ArrayList<City> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    class CityHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        public CityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
