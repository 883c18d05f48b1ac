/*
 * Supplies the option lists for filter and sort pickers from JSON text held in static strings.
 * Each public getter passes one of those strings to getFilterTypeEntityData, which parses its data
 * array into FilterTypeEntity objects of name and code. Each Text variant maps that result to
 * names alone through getFilterTypeEntityNameData. Both lists keep the JSON order, so position i
 * in a name list matches entity i, and a picker index leads back to its code. The JSON is parsed
 * again on every call, and each call returns fresh lists.
 */
package com.dormevik.app.core.ui.tools;

import android.util.Log;

import com.dormevik.app.core.model.entity.FilterTypeEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceFilterType {

    /**
     * Options for getClientSort: each entry pairs a display label with the code for that
     * statistic. The codes are strings and are not in numeric order.
     */
    private static String filterJson = "{\n" +
            "    \"data\":[\n" +
            "    {\"name\":\"客户经理数\",\"code\":\"0\"},\n" +
            "    {\"name\":\"本月嘉联立刷电签激活商户\",\"code\":\"38\"},\n" +
            "    {\"name\":\"本月嘉联立刷电签交易额\",\"code\":\"39\"},\n" +
            "    {\"name\":\"本月嘉联立刷电签(免押)激活商户\",\"code\":\"42\"},\n" +
            "    {\"name\":\"本月嘉联立刷电签(免押)交易额\",\"code\":\"43\"},\n" +
            "    {\"name\":\"本月嘉联电签4G(免押)激活商户\",\"code\":\"52\"},\n" +
            "    {\"name\":\"本月嘉联电签4G(免押)交易额\",\"code\":\"53\"},\n" +
            "    {\"name\":\"本月总交易额\",\"code\":\"8\"},\n" +
            "    {\"name\":\"本月总激活商户\",\"code\":\"14\"},\n" +
            "    {\"name\":\"当日总激活商户\",\"code\":\"60\"},\n" +
            "    {\"name\":\"当日嘉联立刷电签激活商户\",\"code\":\"61\"},\n" +
            "    {\"name\":\"当日嘉联立刷电签（免押）激活商户\",\"code\":\"62\"},\n" +
            "    {\"name\":\"当日嘉联立刷电签4G（免押）激活商户\",\"code\":\"63\"},\n" +
            "    {\"name\":\"累计总激活商户数\",\"code\":\"64\"},\n" +
            "    {\"name\":\"本月2022嘉联4G电签(免押)激活商户\",\"code\":\"67\"},\n" +
            "    {\"name\":\"本月嘉联电签获客礼包激活商户\",\"code\":\"68\"},\n" +
            "    {\"name\":\"本月嘉联电签稳定礼包激活商户\",\"code\":\"69\"},\n" +
            "    {\"name\":\"本月2022嘉联4G电签(免押)交易额\",\"code\":\"70\"},\n" +
            "    {\"name\":\"本月嘉联电签获客礼包交易额\",\"code\":\"71\"},\n" +
            "    {\"name\":\"本月嘉联电签稳定礼包交易额\",\"code\":\"72\"},\n" +
            "    {\"name\":\"当日2022嘉联4G电签(免押)激活商户\",\"code\":\"73\"},\n" +
            "    {\"name\":\"当日嘉联电签获客礼包激活商户\",\"code\":\"74\"},\n" +
            "    {\"name\":\"当日嘉联电签稳定礼包激活商户\",\"code\":\"75\"}\n" +
            "]}";


    /**
     * Options for getCategoryList, a shorter set of statistics with their own codes.
     */
    private static String filterJsonCategory = "{\n" +
            "    \"data\":[\n" +
            "    {\"name\":\"客户经理数\",\"code\":\"0\"},\n" +
            "    {\"name\":\"本月交易额\",\"code\":\"2\"},\n" +
            "    {\"name\":\"本月激活商户数\",\"code\":\"1\"},\n" +
            "    {\"name\":\"累计激活商户数\",\"code\":\"3\"},\n" +
            "    {\"name\":\"当日激活商户数\",\"code\":\"4\"},\n" +
            "]}";


    /**
     * Membership levels for getVipType; the first entry is the all option.
     */
    private static String filterVipJson = "{\n" +
            "\"data\":[\n" +
            "{\"name\":\"全部\",\"code\":\"\"},\n" +
            "{\"name\":\"非会员\",\"code\":\"0\"},\n" +
            "{\"name\":\"试用会员\",\"code\":\"1\"},\n" +
            "{\"name\":\"季度会员\",\"code\":\"2\"},\n" +
            "{\"name\":\"年度会员\",\"code\":\"3\"}]}";

    /**
     * Merchant kinds for getMerchantData, also headed by an all option.
     */
    private static String merchantJson = "{\n" +
            "    \"data\":[\n" +
            "    {\"name\":\"全部\",\"code\":\"\"},\n" +
            "    {\"name\":\"嘉联立刷电签商户\",\"code\":\"1009\"},\n" +
            "    {\"name\":\"嘉联立刷电签(不冻结)商户\",\"code\":\"1011\"},\n" +
            "    {\"name\":\"嘉联立刷MPOS商户\",\"code\":\"1001\"},\n" +
            "    {\"name\":\"嘉联立刷4G电签(免押)商户\",\"code\":\"1017\"},\n" +
            "    {\"name\":\"2022嘉联4G电签（免押）\",\"code\":\"1022\"},\n" +
            "    {\"name\":\"嘉联4G电签获客礼包\",\"code\":\"1023\"},\n" +
            "    {\"name\":\"嘉联4G电签稳定礼包\",\"code\":\"1024\"}\n" +
            "]}";


    /**
     * Two sort directions for getTransactionSortData, with codes 1 and 2.
     */
    private static String transactionSortJson = "{\n" +
            "\"data\":[\n" +
            "{\"name\":\"本月总交易从高到低\",\"code\":\"1\"},\n" +
            "{\"name\":\"本月总交易从低到高\",\"code\":\"2\"}\n" +
            "]}";


    /**
     * 获取VIP分类
     */
    public static List<FilterTypeEntity> getVipType() {

        return getFilterTypeEntityData(filterVipJson);
    }

    /**
     * 获取VIP分类
     */
    public static List<String> getVipTypeText() {

        // Parses the VIP JSON through getVipType and keeps only the names, in the same order.
        return getFilterTypeEntityNameData(getVipType());
    }

    /**
     * 客户经理排序
     */
    public static List<FilterTypeEntity> getTransactionSortData() {

        return getFilterTypeEntityData(transactionSortJson);
    }

    /**
     * 获取分类
     */
    public static List<FilterTypeEntity> getCategoryList() {

        return getFilterTypeEntityData(filterJsonCategory);
    }

    /**
     * 获取分类
     */
    public static List<String> getCategoryTextList() {

        return getFilterTypeEntityNameData(getCategoryList());
    }

    /**
     * 客户经理排序
     */
    public static List<String> getTransactionSortTextData() {

        return getFilterTypeEntityNameData(getTransactionSortData());
    }

    /**
     * 获取商户分类
     */
    public static List<FilterTypeEntity> getMerchantData() {

        return getFilterTypeEntityData(merchantJson);
    }

    /**
     * 获取商户分类
     */
    public static List<String> getMerchantTextData() {

        return getFilterTypeEntityNameData(getMerchantData());
    }

    /**
     * 获取客户筛选
     */
    public static List<FilterTypeEntity> getClientSort() {

        return getFilterTypeEntityData(filterJson);
    }

    /**
     * 获取客户筛选
     */
    public static List<String> getClientSortText() {

        return getFilterTypeEntityNameData(getClientSort());
    }

    /**
     * Parses a JSON object whose data array holds name and code objects into entities, in array
     * order.
     */
    private static List<FilterTypeEntity> getFilterTypeEntityData(String filterType) {
        // Logs the whole JSON text on every call.
        Log.d("TAG", "getFilterTypeEntityData: " + filterType.trim());
        List<FilterTypeEntity> typeEntityList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(filterType);
            // optJSONArray gives null rather than throwing when data is absent or not an array, so
            // such input yields an empty list.
            JSONArray  jsonArray  = jsonObject.optJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into text and parsed again as its own object; an
                    // element that is not an object makes this throw.
                    JSONObject      item      = new JSONObject(jsonArray.get(i).toString());
                    FilterTypeEntity filterTypeEntity = new FilterTypeEntity();
                    // optString returns an empty string for a missing key, so an entry without a
                    // name or code is still added.
                    filterTypeEntity.name = item.optString("name");
                    filterTypeEntity.code = item.optString("code");
                    typeEntityList.add(filterTypeEntity);
                }
            }
        } catch (JSONException e) {
            // On a parse error the entities added before it are still returned, so a bad entry
            // cuts the list short rather than emptying it.
            e.printStackTrace();
        }
        return typeEntityList;
    }


    /**
     * Null or empty input yields an empty list, never null.
     */
    private static List<String> getFilterTypeEntityNameData(List<FilterTypeEntity> filterTypeEntityList) {
        List<String> filterNameList = new ArrayList<>();
        if (filterTypeEntityList != null && filterTypeEntityList.size() > 0) {
            for (int i = 0; i < filterTypeEntityList.size(); i++) {
                filterNameList.add(filterTypeEntityList.get(i).name);
            }
        }
        return filterNameList;
    }
}
