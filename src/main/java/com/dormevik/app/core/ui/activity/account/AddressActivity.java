/*
 * Shows a searchable province list for choosing where an account is opened. initView sets up the
 * RecyclerView with an AddressAdapter, and initData sets the title and requests the list; the
 * success callback fills the adapter. Typing in edt_search filters provList.response.list by the
 * name or by strings characterParser derives from it. When an activity started from here returns
 * RSP_CITY, its result is passed straight back to this screen's caller.
 */
package com.dormevik.app.core.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.constant.JumpCode;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryProvList;
import com.dormevik.app.core.model.entity.Province;
import com.dormevik.app.core.ui.adapter.AddressAdapter;
import com.dormevik.app.utils.CharacterParser;
import com.woshiV9.app.R;

import java.util.ArrayList;
import java.util.Locale;

//选择开户地址
public class AddressActivity extends CommonBaseActivity {

    @BindView(R.id.rv_data)
    RecyclerView rv_data;
    private QryProvList provList = new QryProvList();
    private AddressAdapter adapter;
    private CharacterParser characterParser;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Reuses the bank list layout. Its edt_search box drives onSearch.
        setContentView(R.layout.activity_bank);
    }

    @Override
    protected void initData() {
        setTitle("开户地点");
        requestProvince();
    }

    @Override
    protected void initView() {
        characterParser = CharacterParser.getInstance();
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this);
        rv_data.setAdapter(adapter);
    }

    @OnTextChanged(value = R.id.edt_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onSearch(CharSequence s, int start, int before, int count) {
        // Typing does nothing until the province list holds entries; an empty query restores the
        // full list.
        if (provList.response.list != null && provList.response.list.size() > 0) {
            if (s.length() > 0) {
                ArrayList<Province> searchResult = search(s.toString());
                adapter.refresh(searchResult);
            } else {
                adapter.refresh(provList.response.list);
            }
        }
    }

    private ArrayList<Province> search(String s) {
        ArrayList<Province> searchResult = new ArrayList<>();
        for (Province province : provList.response.list) {
            if (province.provNm != null) {
                // Lowercasing with Locale.CHINESE on both sides makes Latin letters in the query
                // and the name match regardless of case.
                s = s.toLowerCase(Locale.CHINESE);
                // A province matches if the query appears in its name, in the string getSelling
                // returns for it, or in getSortFirst's string; the contains check keeps a province
                // listed more than once from being added twice.
                if ((province.provNm.toLowerCase(Locale.CHINESE).contains(s)
                        || characterParser.getSelling(province.provNm).contains(s)
                        || getSortFirst(province.provNm).contains(s))
                        && !searchResult.contains(province)) {
                    searchResult.add(province);
                }
            }
        }
        return searchResult;
    }

    /**
     * Builds one character per name character: for each index i it passes the suffix starting at i
     * to getSelling and keeps the first character of the result, so a three-character name yields
     * a three-character string.
     */
    private String getSortFirst(String value) {
        String result = "";
        for (int i = 0; i < value.length(); i++) {
            result += characterParser.getSelling(value.substring(i)).substring(0, 1);
        }
        return result;
    }

    private void requestProvince() {
        getData(provList, new DefaultResponse<QryProvList>() {
            @Override
            public void onSuccess(QryProvList model) {
                adapter.refresh(model.response.list);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored and this screen stays open.
        if (resultCode == JumpCode.RSP_CITY) {
            setResult(resultCode, data);
            finish();
        }
    }
}
