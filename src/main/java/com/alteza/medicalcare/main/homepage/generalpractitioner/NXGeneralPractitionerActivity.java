/*
 * Shows the signed general practitioners for the cached identity paper and opens a doctor's
 * service records on request. On create, it copies the paper type, name and number from NKCCache
 * into fields. It then either shows a no-content background, when NXMyAccountUtil.check returns
 * true, or sends a my-doctor request built from those fields. The request runs on an IO thread and
 * its response comes back on the main thread, where a non-empty doctor list goes into a fresh
 * NXGeneralPractitionerAdapter and any other outcome shows an empty-log background. The adapter
 * reports row taps back here, and the tapped doctor's fields plus the cached paper fields are
 * passed as extras to NXServiceRecordActivity.
 */
package com.alteza.medicalcare.main.homepage.generalpractitioner;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.myaccount.NXMyAccountUtil;
import com.neusoft.niox.hghdc.api.tf.resp.MyDocDto;
import com.neusoft.niox.hghdc.api.tf.resp.MyDocResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCMyDocReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_general_practitioner)
public class NXGeneralPractitionerActivity extends NXBaseActivity {
    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.lv_general_practitioner)
    private ListView lvGeneralPractitioner ;
    /**
     * Holds the last successful doctor list; it is replaced only when a response carries at least
     * one entry, and the adapter built from it reads this same list.
     */
    private List<MyDocDto> dto ;
    //证件类型
    public static final String  PAPER_TYPE= "PaperType";
    //证件名称
    public static final String  PAPER_NAME= "PaperName";
    //证件号码
    public static final String  PAPER_NUMBER= "PaperNumber";
    /**
     * Extra keys shared with the screens this one leads to; NXServiceDetailActivity reads SER_ID,
     * DOC_CODE and ORGANIZATION_CODE back under these names, so changing a value breaks that
     * handoff.
     */
    public static final String  START_TIME= "StartTime";
    public static final String  END_TIME= "EndTime";
    public static final String  DOC_CODE= "DocCode";
    public static final String  DOC_NAME= "DocName";
    public static final String  SER_ID= "SerId";
    public static final String  ORGANIZATION_CODE= "OrganizationCode";
    public static final String  ORGANIZATION= "Organization";
    /**
     * The paper fields start empty and are refilled from NKCCache in init and again on result, so
     * each request uses the cache as it stands at that moment.
     */
    private String  paperType="" ;
    private String paperName="";
    private String paperNumber="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @ViewInject fields; they are null before this call, so the listener setup and
        // init must come after it.
        x.view().inject(this);
        setMobClickPage(R.string.nx_activity_general_practitioner);
        llPrevious.setOnClickListener(this);
        init();
    }

    private void init(){
        paperType = NKCCache.getPaperType();
        paperName = NKCCache.getPaperName();
        paperNumber = NKCCache.getPaperNumber();
        // When the check returns true, no request is sent and the list shows the no-content
        // background; only a false result goes on to the network call.
        if(NXMyAccountUtil.check(this,this)){
            setNoDataBackgroundView(lvGeneralPractitioner,getResources().getString(R.string.nx_no_content));
        }else{
            callMyDocApi();
        }
    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only request code 999 is handled; any other result leaves the screen as it is.
        switch (requestCode){
            case 999:
                //返回后重新读取证件信息，信息完整才重新请求，否则显示无数据
                paperType = NKCCache.getPaperType();
                paperName = NKCCache.getPaperName();
                paperNumber = NKCCache.getPaperNumber();
                // This path tests the cached paper number, user name and phone number directly,
                // and any one of them empty shows the no-content background instead of sending a
                // request.
                if(TextUtils.isEmpty(paperNumber)||TextUtils.isEmpty(NKCCache.getUserName())||TextUtils.isEmpty(NKCCache.getPhoneNo())){
                    setNoDataBackgroundView(lvGeneralPractitioner,getResources().getString(R.string.nx_no_content));
                }else{
                    callMyDocApi();
                }
                break;
        }

    }

    /**
     * 描述：调取我的医生接口
     */
    private void callMyDocApi() {
        final NKCMyDocReq req = new NKCMyDocReq();
        req.setPaperType(paperType);
        req.setPaperName(paperName);
        req.setPaperNumber(paperNumber);

        // The waiting dialog is hidden only in onCompleted or onError, never in onNext, so both
        // terminal callbacks must keep their hide call.
        showWaitingDialog();
        // fetchDataViaSsl runs on an IO thread through subscribeOn and the callbacks run on the
        // main thread through observeOn, so onNext may touch views; bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        rx.Observable.create(new rx.Observable.OnSubscribe<MyDocResp>() {
            @Override
            public void call(Subscriber<? super MyDocResp> subscriber) {
                // Skips the blocking fetch when the subscriber is already unsubscribed, for
                // example after the lifecycle binding has ended it.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(fetchDataViaSsl(req));
                    subscriber.onCompleted();
                }
            }
        }).compose(this.<MyDocResp> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyDocResp>() {
                    @Override
                    public void onCompleted() {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitingDialog();
                    }

                    @Override
                    public void onNext(MyDocResp resp) {
                        // Header status 0 is the only success case; a null response, a missing
                        // header or any other status falls to the empty-log background, and so
                        // does a null or empty doctor list.
                        if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0) {
                            if(resp.getMyDocDtos() == null || resp.getMyDocDtos().size() == 0){
                                setNoDataBackgroundView(lvGeneralPractitioner,getResources().getString(R.string.nx_log_empty));
                            }else {
                                dto = resp.getMyDocDtos();
                                refreshUi(dto);
                            }
                        } else {
                            setNoDataBackgroundView(lvGeneralPractitioner,getResources().getString(R.string.nx_log_empty));
                        }
                    }
                });
    }
    /**
     * Builds a new adapter on each call rather than updating an old one; setting the listener
     * after setAdapter works because the adapter reads it only when a row's record area is tapped.
     */
    private void refreshUi(List<MyDocDto> dto){
        NXGeneralPractitionerAdapter adapter = new NXGeneralPractitionerAdapter(this,dto);
        lvGeneralPractitioner.setAdapter(adapter);
        adapter.setSignRecordListener(new NXGeneralPractitionerAdapter.SignRecordListener() {
            @Override
            public void onSignRecord(MyDocDto docDto) {
                toServiceRecord(docDto);
            }
        });
    }

    /**
     * Combines the cached paper fields with the tapped doctor's fields; the opened screen reads
     * them back through the public key constants above.
     */
    private void toServiceRecord(MyDocDto docDto) {
        Intent intent = new Intent(this,NXServiceRecordActivity.class);
        intent.putExtra(PAPER_TYPE,paperType);
        intent.putExtra(PAPER_NAME,paperName);
        intent.putExtra(PAPER_NUMBER,paperNumber);
        intent.putExtra(START_TIME,docDto.getStartTime());
        intent.putExtra(END_TIME,docDto.getEndTime());
        intent.putExtra(DOC_CODE,docDto.getDocCode());
        intent.putExtra(DOC_NAME,docDto.getDocName());
        intent.putExtra(SER_ID,docDto.getSerId());
        intent.putExtra(ORGANIZATION_CODE,docDto.getOrganizationCode());
        intent.putExtra(ORGANIZATION,docDto.getOrganization());
        startActivity(intent);
    }

    @Override
    public void onClick(View view){
        super.onClick(view);
        // Only the back row is handled here; every other click goes only to the base class call
        // above.
        switch (view.getId()){
            case R.id.ll_previous://返回
                finish();
                break;
        }
    }
}
