// Stand-in for com.lxlmpro.app.entity.WXPayEntryEntity (private WeChat pay helper, not served).
// EventBus event with the pay result code (WeChat's BaseResp.errCode: 0 paid, -1 error, -2 cancelled).
package com.lxlmpro.app.entity;

public class WXPayEntryEntity {

    private final int payStatus;

    public WXPayEntryEntity(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
