/*
 * Test screen for the unified payment entry. It builds one SMKOrder with hard-coded defaults when
 * the screen is created. On send, it overwrites the merchant code, amount, goods, transaction type
 * id and store id from the text boxes and hands the order to SMKPay.skip. A second button sends an
 * account-opening request built from NKCCache user fields: fetchDataViaSsl runs on an RxJava io
 * thread and the reply comes back on the main thread. A third button opens an H5 page through
 * SMKPay.h5Skip, and payment results returning through onActivityResult are shown in a toast.
 */
package com.alteza.medicalcare.main.myaccount.yxf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.GetOpenAccountResp;
import com.telralor.core.database.NKCCache;
import com.smkpay.SMKPay;
import com.smkpay.bean.SMKOrder;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 测试 统一支付接口
 *
 */

public class TestActivity extends NXBaseActivity {


    /**
     * Widgets are looked up in onCreate after setContentView, and the click handlers read them, so
     * they are only usable once onCreate has run.
     */
    private Button mBtnSend,mBtnJustBind;
    private EditText mEtName;
    private EditText mEtCount;
    private EditText mEtGoods;
    private EditText mEtMertxTypeId;
    private EditText mEtStoreId;
    /**
     * Single order reused by every send click; each click rewrites only the five fields read from
     * the text boxes.
     */
    private SMKOrder mOrder;
    private EditText mEtH5Url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setMobClickPage(R.string.nx_id_card);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nx_activity_yxf_test);
        mBtnSend=(Button)findViewById(R.id.btn_send);
        mEtName=(EditText)findViewById(R.id.et_name);
        mEtCount=(EditText)findViewById(R.id.et_count);
        mEtGoods=(EditText)findViewById(R.id.et_goods);
        mEtMertxTypeId=(EditText)findViewById(R.id.et_mertx_type_id);
        mEtStoreId=(EditText)findViewById(R.id.et_store_id);
        mBtnJustBind= (Button) findViewById(R.id.btn_just_bind);
        //写死的默认值，统一传给易信福订单格式
        mOrder=new SMKOrder();

        mOrder.setAmount("1");
        // Stamped once when the screen is created, in the form produced by getFormatDate, so
        // repeated sends from one screen reuse it.
        mOrder.setDateTime(getFormatDate());
        mOrder.setGoods("ceshi");
        mOrder.setStoreid("12121");
        // This merchant code never reaches SMKPay.skip, because the send handler always sets the
        // merchant code from the text box or its own default of 000016.
        mOrder.setMerCode("000011");
        mOrder.setMertxtypeid("PSRC");
        mOrder.setMersign("mmm");
        // Order number is a fixed digit prefix followed by the current epoch milliseconds, so it
        // changes between screen creations but stays the same across sends on one screen.
        mOrder.setOrderNo("1491812575764"+System.currentTimeMillis());


        //点击商户跳转支付
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            // A box counts as empty only when its text equals the empty string, so whitespace-only
            // input is sent as typed. For example, an empty amount box sends "1" and an empty
            // goods box sends "ceshi".
            @Override
            public void onClick(View view) {
                //当商户编号文本框为空时，设置默认值，否则取文本框值
                mOrder.setMerCode(    //商户编号
                        mEtName.getText().toString().equals("")
                                ? "000016"
                                : mEtName.getText().toString());

                mOrder.setAmount(mEtCount.getText().toString().equals("")
                        ? "1"
                        : mEtCount.getText().toString());//订单支付金额
                mOrder.setGoods(mEtGoods.getText().toString().equals("")
                        ? "ceshi"
                        : mEtGoods.getText().toString());//商品信息描述
                mOrder.setMertxtypeid(mEtMertxTypeId.getText().toString().equals("")
                        ? "PSRC"
                        : mEtMertxTypeId.getText().toString());
                mOrder.setStoreid(mEtStoreId.getText().toString().equals("")
                        ? "12121"
                        : mEtStoreId.getText().toString());
                // Opens the payment flow from this activity for the order as filled above.
                SMKPay.skip(TestActivity.this,mOrder,false,true);
            }
        });
        //仅绑定易鑫福账户
       mBtnJustBind.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               openAccount();
           }
       });

        //点击跳转h5 地址
        mEtH5Url=(EditText)findViewById(R.id.et_h5_url);
      Button   button= (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box falls back to the built-in default address; otherwise the typed
                // text is passed on as entered.
                String url=mEtH5Url.getText().toString().equals("")
                        ?"http://203.0.113.10:8889/yixinfu/html/Instructionsforopening.html?token=YOUR_TOKEN"
                        :mEtH5Url.getText().toString();
                SMKPay.h5Skip(TestActivity.this,url,false);

            }
        });
    }
    /**
     * Builds a new formatter on every call, so it uses the default locale and time zone at that
     * moment; the output is an eight-digit date, a space, and a 24-hour time.
     */
    public static String getFormatDate(){
        java.util.Date dt=new Date();
        SimpleDateFormat matter1=new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        String retStrFormatNowDate=matter1.format(dt);
        return retStrFormatNowDate;


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 666 is handled. On RESULT_OK with a data intent, the data string is
        // shown in a long toast with a legend of status codes, and both branches of the contains
        // check show the same text; RESULT_CANCELED and other codes do nothing.
        switch (requestCode) {
            case 666:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data!=null) {
                            if (data.getDataString().contains("1")) {
                                Toast.makeText(this, "支付状态." +
                                        "00：未处理 01：成功 02：失败 03：处理中 04：交易取消；" +
                                        "回来的内容:"+data.getDataString(),Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(this, "支付状态." +
                                        "00：未处理 01：成功 02：失败 03：处理中 04：交易取消；" +
                                        "回来的内容:"+data.getDataString(),Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    case Activity.RESULT_CANCELED://无需处理
                        break;
                }
                break;
        }
    }

    /**
     * 易鑫福开户接口线程
     */
    private void openAccount(){
        //封装参数实体
        NCKGetOpenAccount req = new NCKGetOpenAccount();
        // The request is filled from the values cached in NKCCache, read each time the bind button
        // is pressed.
        req.setChannel("hzjkt");//渠道
        String idCard = NKCCache.getPaperNumber();
        req.setIdCard(idCard);//身份证号
        String name = NKCCache.getName();
        req.setName(name);//姓名
        String phone = NKCCache.getPhoneNo();
        req.setPhone(phone);//手机号
        String userId = NKCCache.getUserId();
        req.setUserId(userId);//用户id

        //线程执行网络请求
        Observable
                .create(new Observable.OnSubscribe<GetOpenAccountResp>() {
                    @Override
                    public void call(Subscriber<? super GetOpenAccountResp> subscriber) {
                        // The request runs only while the subscriber is still subscribed; an
                        // unsubscribed subscriber is sent an error instead of a result.
                        if (subscriber != null && !subscriber.isUnsubscribed()) {
                            // fetchDataViaSsl blocks; subscribeOn below moves it to the io
                            // scheduler, and bindToLifecycle ties the subscription to this
                            // activity's lifecycle.
                            GetOpenAccountResp resp
                                    = fetchDataViaSsl(req);//网络请求返回resp
                            subscriber.onNext(resp); //获取到了resp
                            subscriber.onCompleted();//线程的终点
                        } else if (subscriber != null) {
                            subscriber.onError(new Exception());
                        }
                    }
                })
                .compose(this.<GetOpenAccountResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetOpenAccountResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(GetOpenAccountResp resp) {
                        // Delivered on the main thread, and examined only when both the reply and
                        // its header are non-null.
                        if (resp != null && resp.getHeader() != null) {//数据
                            if (resp.getHeader().getStatus()!=0) {

                            }
                        }
                    }
                });
    }
}
