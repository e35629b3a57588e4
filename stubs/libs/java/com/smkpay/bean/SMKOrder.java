// Stand-in for the SMK payment SDK's SMKOrder (com.smkpay.bean), which no registry serves: the
// order handed to SMKPay.skip.
package com.smkpay.bean;

public class SMKOrder {

    private String merCode;
    private String orderNo;
    private String dateTime;
    private String amount;
    private String goods;
    private String storeid;
    private String mertxtypeid;
    private String mersign;

    public void setMerCode(String merCode) {
        this.merCode = merCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public void setMertxtypeid(String mertxtypeid) {
        this.mertxtypeid = mertxtypeid;
    }

    public void setMersign(String mersign) {
        this.mersign = mersign;
    }

    @Override
    public String toString() {
        return orderNo + " of " + merCode + " (" + mertxtypeid + ", store " + storeid + "): "
                + amount + " for " + goods + " at " + dateTime;
    }
}
