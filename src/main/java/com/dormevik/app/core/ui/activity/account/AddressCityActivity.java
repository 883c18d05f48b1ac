/*
 * Lists the cities of one province and filters them as the user types. initData reads the province
 * name and code from the launching intent and requests the city list for that code; on success the
 * adapter shows the returned list. onSearch filters the list held in cityList by plain name, full
 * pinyin or pinyin initials, and an empty query restores the full list.
 */
package com.dormevik.app.core.ui.activity.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryCityList;
import com.dormevik.app.core.model.entity.City;
import com.dormevik.app.core.ui.adapter.CityAdapter;
import com.dormevik.app.utils.CharacterParser;
import com.woshiV9.app.R;

import java.util.ArrayList;
import java.util.Locale;

public class AddressCityActivity extends CommonBaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView rv_data;

    private CityAdapter adapter;
    /**
     * Serves as the request that carries provCd and also as the list source that onSearch reads.
     */
    private QryCityList cityList = new QryCityList();

    private CharacterParser characterParser;//汉字转拼音

    private String provinceName;
    private String provinceCode;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank);
    }

    @Override
    protected void initView() {
        characterParser = CharacterParser.getInstance();
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityAdapter(this, provinceName, provinceCode);
        rv_data.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setTitle("开户地点");
        provinceName = getIntent().getStringExtra("provinceName");
        provinceCode = getIntent().getStringExtra("provinceCode");
        requestCity();
    }

    @OnTextChanged(R.id.edt_search)
    void onSearch(CharSequence text, int start, int before, int count) {
        // Typing before any list is present, or when the list is empty, does nothing, so the
        // screen keeps what it already shows.
        if (cityList.response.list != null && cityList.response.list.size() > 0) {
            if (text.length() > 0) {
                ArrayList<City> result = search(text.toString());
                adapter.refresh(result);
            } else {
                adapter.refresh(cityList.response.list);
            }
        }
    }

    private ArrayList<City> search(String key) {
        ArrayList<City> result = new ArrayList<>();
        for (City c : cityList.response.list) {
            if (c.cityNm != null) {
                // The query is lowercased so that Latin input such as "ABC" is compared as "abc"
                // against the lowercased name and both pinyin forms.
                key = key.toLowerCase(Locale.CHINESE);
                if (c.cityNm.toLowerCase(Locale.CHINESE).contains(key)
                        || characterParser.getSelling(c.cityNm).contains(key)
                        || getSortFirst(c.cityNm).contains(key)) {
                    // Skips a city already added, as judged by equals, so repeated entries show
                    // only once.
                    if (!result.contains(c)) {
                        result.add(c);
                    }
                }
            }
        }
        return result;
    }

    //获取每个文字的拼音首字母
    private String getSortFirst(String value) {
        String result = "";
        for (int i = 0; i < value.length(); i++) {
            // For each index i it converts the suffix starting at i and keeps only the first
            // character, so a three-character name gives a three-character string; an empty
            // conversion would make substring(0, 1) throw.
            result += characterParser.getSelling(value.substring(i)).substring(0, 1);
        }
        return result;
    }

    private void requestCity() {
        // Null if the caller put no provinceCode extra in the intent.
        cityList.request.provCd = provinceCode;
        getData(cityList, new DefaultResponse<QryCityList>() {
            @Override
            public void onSuccess(QryCityList result) {
                // A query already typed in the field is not applied to this new list until the
                // text changes again.
                adapter.refresh(result.response.list);
            }
        });
    }
}
