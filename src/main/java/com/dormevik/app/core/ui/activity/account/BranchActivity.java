/*
 * Lists bank branches for one bank in one province and city, and filters them as the user types.
 * requestBranch copies the bank, province and city codes from paras into the request; on success
 * the adapter shows the returned list. onSearch filters the list held in mQrySupportBnkList by
 * branch name, full pinyin or pinyin initials, and an empty query restores the full list.
 */
package com.dormevik.app.core.ui.activity.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.dormevik.app.core.base.CommonBaseActivity;
import com.dormevik.app.core.impl.DefaultResponse;
import com.dormevik.app.core.model.QrySupportBnkList;
import com.dormevik.app.core.model.entity.SupportBank;
import com.dormevik.app.core.ui.adapter.BrahchAdapter;
import com.dormevik.app.utils.CharacterParser;
import com.woshiV9.app.R;

import java.util.ArrayList;
import java.util.Locale;

public class BranchActivity extends CommonBaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView rv_data;

    private BrahchAdapter adapter;
    /**
     * Both the request carrying the three codes and the source list that onSearch filters.
     */
    private QrySupportBnkList mQrySupportBnkList = new QrySupportBnkList();

    private CharacterParser characterParser;//汉字转拼音

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank);
    }

    @Override
    protected void initView() {
        characterParser = CharacterParser.getInstance();
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BrahchAdapter(this);
        rv_data.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setTitle("开户支行");
        requestBranch();
    }

    @OnTextChanged(R.id.edt_search)
    void onSearch(CharSequence text, int start, int before, int count) {
        // Ignores typing until a non-empty list is present.
        if (mQrySupportBnkList.response.list != null && mQrySupportBnkList.response.list.size() > 0) {
            if (text.length() > 0) {
                ArrayList<SupportBank> result = search(text.toString());
                adapter.refresh(result);
            } else {
                adapter.refresh(mQrySupportBnkList.response.list);
            }
        }
    }

    private ArrayList<SupportBank> search(String key) {
        ArrayList<SupportBank> result = new ArrayList<>();
        for (SupportBank c : mQrySupportBnkList.response.list) {
            if (c.lbnkNm != null) {
                // Lowercasing lets Latin input match case-insensitively against the lowercased
                // name and the pinyin forms.
                key = key.toLowerCase(Locale.CHINESE);
                // Branches with a null lbnkNm are skipped above, so they never appear in search
                // results.
                if (c.lbnkNm.toLowerCase(Locale.CHINESE).contains(key)
                        || characterParser.getSelling(c.lbnkNm).contains(key)
                        || getSortFirst(c.lbnkNm).contains(key)) {
                    // Keeps each branch once, by equals, even if the response repeats it.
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
            // Builds one character per position from the converted suffix starting there; a
            // five-character name yields five characters, and an empty conversion would make
            // substring(0, 1) throw.
            result += characterParser.getSelling(value.substring(i)).substring(0, 1);
        }
        return result;
    }

    private void requestBranch() {
        // The keys "bankCode", "provinceCode" and "cityCode" must be the ones the launching screen
        // put into paras.
        mQrySupportBnkList.request.bnkCode = paras.getString("bankCode");
        mQrySupportBnkList.request.provCd = paras.getString("provinceCode");
        mQrySupportBnkList.request.cityCd = paras.getString("cityCode");
        getData(mQrySupportBnkList, new DefaultResponse<QrySupportBnkList>() {
            @Override
            public void onSuccess(QrySupportBnkList result) {
                // Shown unfiltered; text already in the search field is not reapplied.
                adapter.refresh(result.response.list);
            }
        });
    }
}
