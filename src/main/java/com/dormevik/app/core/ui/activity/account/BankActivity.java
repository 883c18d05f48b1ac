/*
 * Lists banks and filters them as the user types. initData requests the bank list with no request
 * fields set; on success the adapter shows it. onSearch filters the list held in bnkList by bank
 * name, full pinyin or pinyin initials, and an empty query restores the full list. The layout is
 * shared with the city and branch screens.
 */
package com.dormevik.app.core.ui.activity.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QryBnkList;
import com.dormevik.app.core.model.entity.Bank;
import com.dormevik.app.core.ui.adapter.BankAdapter;
import com.dormevik.app.utils.CharacterParser;
import com.woshiV9.app.R;

import java.util.ArrayList;
import java.util.Locale;

public class BankActivity extends CommonBaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView rv_data;

    private BankAdapter adapter;
    /**
     * Passed to getData as the request and read by onSearch as the list source.
     */
    private QryBnkList bnkList = new QryBnkList();

    private CharacterParser characterParser;//汉字转拼音

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank);
    }

    @Override
    protected void initView() {
        characterParser = CharacterParser.getInstance();
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankAdapter(this);
        rv_data.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setTitle("开户银行");
        requestBank();
    }

    @OnTextChanged(R.id.edt_search)
    void onSearch(CharSequence text, int start, int before, int count) {
        // Does nothing while the list is null or empty, for example before the request returns.
        if (bnkList.response.list != null && bnkList.response.list.size() > 0) {
            if (text.length() > 0) {
                ArrayList<Bank> result = search(text.toString());
                adapter.refresh(result);
            } else {
                adapter.refresh(bnkList.response.list);
            }
        }
    }

    private ArrayList<Bank> search(String key) {
        ArrayList<Bank> result = new ArrayList<>();
        for (Bank c : bnkList.response.list) {
            if (c.bnkNm != null) {
                // Lowercasing makes Latin input match case-insensitively; a query such as "GS" is
                // compared as "gs".
                key = key.toLowerCase(Locale.CHINESE);
                if (c.bnkNm.toLowerCase(Locale.CHINESE).contains(key)
                        || characterParser.getSelling(c.bnkNm).contains(key)
                        || getSortFirst(c.bnkNm).contains(key)) {
                    // Prevents the same bank from being added twice when the response holds equal
                    // entries.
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
            // Takes the first character of the converted suffix at each index; for a
            // four-character name the result has four characters, and an empty conversion would
            // make substring(0, 1) throw.
            result += characterParser.getSelling(value.substring(i)).substring(0, 1);
        }
        return result;
    }

    private void requestBank() {
        getData(bnkList, new DefaultResponse<QryBnkList>() {
            @Override
            public void onSuccess(QryBnkList result) {
                // The new list is shown unfiltered even if search text is already present.
                adapter.refresh(result.response.list);
            }
        });
    }
}
