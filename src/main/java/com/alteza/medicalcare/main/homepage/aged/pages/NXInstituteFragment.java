/*
 * Shows a list of elder-care institutes fetched from the pension info service, and lets the user
 * filter it, page it and call an institute. init wires the adapter and the phone pop-up, then
 * makes the first request. Each filter confirmation stores four bundle conditions and requests
 * again. callGetPensionInfoApi clears the adapter and builds a request from the stored conditions
 * and the OnDataListener category. It runs the request on an io thread and passes a successful
 * list to both the adapter and the OnDataListener on the main thread. onCalling splits an
 * institute's numbers into the phone pop-up, onDataPrepared shows it, and onPhoneClick dials the
 * chosen number.
 */
package com.alteza.medicalcare.main.homepage.aged.pages;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseFragment;
import com.alteza.medicalcare.main.homepage.aged.adapters.NXInstituteAdapter;
import com.alteza.medicalcare.main.homepage.aged.base.NXFilterPopWin;
import com.alteza.medicalcare.main.homepage.aged.listeners.NXInstituteClickListener;
import com.alteza.medicalcare.main.homepage.aged.listeners.NXPhoneClickListener;
import com.alteza.medicalcare.main.homepage.aged.views.NXPhonePopWin;
import com.alteza.medicalcare.ui.NXRecyclerView;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.GetPensionInfoResp;
import com.neusoft.niox.hghdc.api.tf.resp.PensionInfoDto;
import com.telralor.core.net.models.NKCGetPensionInfoReq;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * description:养老机构列表
 */
@ContentView(R.layout.nx_fragment_institute)
public class NXInstituteFragment extends NXBaseFragment implements NXFilterPopWin.OnEventListener,NXInstituteClickListener,NXRecyclerView.OnBottomListener,NXPhoneClickListener{

    private static final int PAGE_SIZE=10;
    @ViewInject(R.id.rcl_institutes)
    private NXRecyclerView rclInstitutes;

    private NXInstituteAdapter mAdapter = null;
    private NXPhonePopWin mPhonePopWin = null;
    /**
     * One-based page counter. onBottom increments it and a successful fetch resets it to 1.
     */
    private int pageNo = 1;
    /**
     * The item total that onBottom and onLastItem compare the adapter count against. It is -1
     * before any fetch and is set to 0 by a successful one.
     */
    private long totalNo = -1;
    /**
     * Filter conditions from the last confirmation. A null or empty value leaves that condition
     * out of the request.
     */
    private String mDistance  = null;
    private String mDistrict = null;
    private String mProperty = null;
    private String mBedNumber = null;
    /**
     * Optional host callback. Every use is null-checked, so the fragment also runs without one.
     */
    private OnDataListener mListener = null;
    /**
     * Host hooks: the host supplies the category sent as the aged type, receives each fetched
     * list, and receives the order passed with a filter confirmation.
     */
    public interface OnDataListener{
        void onDataFetched(List<PensionInfoDto> pensionInfoDtos);
        String getCategory();
        void setOrder(int order);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view from @ContentView and fills the @ViewInject fields. This must come
        // before init, which uses rclInstitutes.
        View view = x.view().inject(this,inflater,container);
        init();
        return view;
    }

    private void init(){
        setMobClickPage(R.string.nx_activity_aged_caring);
        mPhonePopWin = new NXPhonePopWin(getActivity(),this);
        mAdapter = new NXInstituteAdapter(getActivity(),this);
        rclInstitutes.setAdapter(mAdapter);
        rclInstitutes.setLayoutManager(new LinearLayoutManager(getActivity()));
        // If setOnDataListener has not been called yet, this first request carries no aged type.
        callGetPensionInfoApi();
    }

    private void listPhones(String[] phones){
        mPhonePopWin.displayPhones(phones);
    }

    @Override
    public void onConfirmation(Bundle bundle,int order) {
        // A null bundle clears every condition. Otherwise each key missing from the bundle also
        // reads back as null.
        if (bundle == null){
            mDistance = null;
            mDistrict = null;
            mProperty = null;
            mBedNumber = null;
        }else {
            mDistance = bundle.getString("conditionDistance");
            mDistrict = bundle.getString("conditionDistrict");
            mProperty = bundle.getString("conditionProperty");
            mBedNumber = bundle.getString("conditionBedNumber");
        }
        if (mListener != null)
            mListener.setOrder(order);
        // The conditions are stored before this call because the request reads them from the
        // fields.
        callGetPensionInfoApi();
    }

    //获取机构列表
    private void callGetPensionInfoApi(){
        // The list is emptied before the request goes out, so a failed or empty response leaves it
        // blank.
        mAdapter.clearData();
        final NKCGetPensionInfoReq req = new NKCGetPensionInfoReq();
        if (mListener != null)
            req.setAgedType(mListener.getCategory());
        if (!TextUtils.isEmpty(mDistance)){
            System.out.println(mDistance.length());
        }
        // Each filter is sent only when non-empty. TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(mDistrict))
            req.setAgedArea(mDistrict);
        if (!TextUtils.isEmpty(mProperty))
            req.setAgedNature(mProperty);
        if (!TextUtils.isEmpty(mBedNumber))
            req.setScBeds(mBedNumber);
        // The dialog is hidden in onNext or onError. onCompleted leaves it alone.
        showWaitingDialog();
        Observable<GetPensionInfoResp> request = Observable.unsafeCreate(new Observable.OnSubscribe<GetPensionInfoResp>() {
            @Override
            public void call(Subscriber<? super GetPensionInfoResp> subscriber) {
                // Skips the blocking fetch when the subscriber has already unsubscribed, for
                // example after the lifecycle binding ended it.
                boolean unsubscribed =subscriber.isUnsubscribed();
                if(!unsubscribed){
                    try {
                        // This call blocks. subscribeOn(Schedulers.io()) below keeps it off the
                        // main thread, and any exception it throws becomes onError.
                        GetPensionInfoResp resp = fetchDataViaSsl(req);
                        subscriber.onNext(resp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        });
        Subscriber<GetPensionInfoResp> subscriber = new Subscriber<GetPensionInfoResp>() {
            @Override
            public void onCompleted() {
                System.out.println();
            }

            @Override
            public void onError(Throwable e) {
                hideWaitingDialog();
            }

            @Override
            public void onNext(GetPensionInfoResp resp) {
                hideWaitingDialog();
                // The list is shown only when the response, its header and a zero status are all
                // present and at least one institute came back. Any other reply just closes the
                // dialog.
                if (resp != null){
                    RespHeader header = resp.getHeader();
                    if (header != null){
                        int status = header.getStatus();
                        if (status == 0){
                            int size = resp.getPensionInfoDtosSize();
                            if (size != 0){
                                // A successful result resets the paging state before the host and
                                // the adapter get the same list.
                                pageNo = 1;
                                totalNo = 0;
                                if (mListener != null){
                                    mListener.onDataFetched(resp.getPensionInfoDtos());
                                }
                                mAdapter.attachData(resp.getPensionInfoDtos());
                            }
                        }
                    }
                }
            }
        };
        // bindToLifecycle unsubscribes when the fragment's lifecycle ends. observeOn moves onNext
        // and onError to the main thread for the dialog and adapter work.
        request.compose(this.<GetPensionInfoResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //显示当前机构拨打选项
    @Override
    public void onCalling(int position) {
        // The position comes from the holder's getAdapterPosition.
        PensionInfoDto pension = mAdapter.getPension(position);
        String agedTel = pension.getAgedTel();
        if (!TextUtils.isEmpty(agedTel)){
            // Several numbers in one field are separated by '/'. For example, "123/456" gives the
            // pop-up two entries.
            String[] tels = agedTel.split("/");
            listPhones(tels);
        }
    }

    @Override
    public void onInstituteClick(int position) {

    }

    //判断rcv最后一个条目的内容
    @Override
    public String onLastItem() {
        String str = "";
        // Footer text is "done" when the list cannot scroll up (it is at the top or shorter than
        // the screen) or already holds totalNo items, and "load more" otherwise.
        if (!rclInstitutes.canScrollVertically(-1))
            str = getString(R.string.nx_load_done);
        else if (mAdapter.getItemCount() >= totalNo)
            str = getString(R.string.nx_load_done);
        else
            str = getString(R.string.nx_load_more);

        return str;
    }

    //滑动触底
    @Override
    public void onBottom() {
        // No further page once the adapter holds totalNo items or more. For example, 10 items
        // against a totalNo of 10 stops here.
        if (mAdapter.getItemCount() >= totalNo)
            return;
        pageNo++;
        callGetPensionInfoApi();
    }

    @Override
    public void onDataPrepared() {
        // Anchors the phone pop-up to the list's window at the bottom, with no offset.
        mPhonePopWin.showAtLocation(rclInstitutes, Gravity.BOTTOM, 0,0);
    }

    @Override
    public void onPhoneClick(String phoneNumber) {
        // Spaces are dropped first, then every character except digits and '-'.
        String pn = phoneNumber.replaceAll(" ","").replaceAll("[^0-9-]","");
        // Eight or more digits, a dash and more digits read as a number plus an extension. The
        // dash becomes a comma, which dial strings treat as a pause: "12345678-90" becomes
        // "12345678,90". Otherwise dashes are dropped: "0123-4567" becomes "01234567".
        if (pn.matches("[0-9]{8,}-[0-9]+"))
            pn = pn.replace("-",",");
        else
            pn = pn.replace("-","");

        // ACTION_CALL dials directly and needs CALL_PHONE at run time. The URI is the
        // nx_tel_header format string with the number inserted.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
            Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse(getString(R.string.nx_tel_header,pn)));
            startActivity(intent);
        }else {
            // This branch only asks for the permission and starts no call, so the user must tap
            // the number again once the permission is granted.
            RxPermissions.getInstance(getActivity()).request(Manifest.permission.CALL_PHONE)
                    .compose(this.<Boolean>bindToLifecycle())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            System.out.println();
                        }
                    });
        }
    }

    /**
     * Only one listener is kept. A later call replaces it, and null is allowed.
     */
    public void setOnDataListener(OnDataListener listener){
        mListener = listener;
    }

}
