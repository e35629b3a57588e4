/*
 * Shows the signed-in user's account amount, bound card balance and medical insurance figures, and
 * routes taps to detail screens. Each onResume or onSucceeding runs initData. initData first
 * passes checkInfo, which needs a token and a full profile in NKCCache, then fetches a
 * GetBalanceResp off the main thread and fills the views from it. The response sets smkStatus and
 * hiStatus, which later gate the click handlers. An EventBus subscription, live between
 * onCreateView and onDestroyView, clears the card state when an unbind event with code 999
 * arrives.
 */
package com.alteza.medicalcare.main.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseFragment;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.neusoft.niox.hghdc.api.tf.resp.GetBalanceResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCGetBalanceReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的账户
 */
@ContentView(R.layout.nx_fragment_my_account)
public class NXMyAccountFragment extends NXBaseFragment
{
    @ViewInject(R.id.ll_previous)
    private View     backLayout;
    @ViewInject(R.id.tv_title)
    private TextView title;

    // 我的账户余额
    @ViewInject(R.id.text_new2)
    private TextView cardNameTV;
    @ViewInject(R.id.text_new4)
    private TextView cardValueTV;
    @ViewInject(R.id.text_new3)
    private TextView accountMoneyTV;

    /**
     * Shown when the last response had no bound card (smkStatus not 0) or after an unbind, and
     * hidden once a response reports a card.
     */
    @ViewInject(R.id.add_card_layout)
    private View addCardView;

    @ViewInject(R.id.text5) // 当月余额
    private TextView value5;
    @ViewInject(R.id.text6) // 当月缴费金额
    private TextView value6;
    @ViewInject(R.id.text7) // 历史余额
    private TextView value7;
    @ViewInject(R.id.text8) // 历史缴费金额
    private TextView value8;

    @ViewInject(R.id.no_info_view)
    private View     noInfoView;

    /**
     * Filled from NKCCache by checkInfo and sent in the balance request; idenNo is also handed to
     * the insurance screens.
     */
    private String carNo = "";
    private String idenNo = "";
    private boolean pleaseStop = false;
    private String defaultBalanceText = "0.00";

    /**
     * The last formatted amount and the bound card's number and type, passed to the detail screen;
     * the unbind event puts them back to these defaults.
     */
    private String accountMoneyText = "0.00";
    private String cardNumber = "";
    private int cardType = 8;

    /**
     * Both stay -1 until a successful response reports 0; the tap handlers open their screens only
     * when the matching status is 0.
     */
    private int smkStatus = -1;
    private int hiStatus = -1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)

    {
        setMobClickPage(R.string.nx_my_account);

        View view = x.view().inject(this, inflater, container);
        // Registered here and unregistered in onDestroyView, so unbind events reach the fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initData()
    {
        // Without a login or with an incomplete profile, nothing is requested and the views keep
        // their previous values.
        if (checkInfo())
        {
            pleaseStop = false;
            final NKCGetBalanceReq req = new NKCGetBalanceReq();
            req.setCarNo(carNo);
            req.setIdenNo(idenNo);
            showWaitingDialog();
            Observable.create(new Observable.OnSubscribe<GetBalanceResp>()
                              {
                                  @Override
                                  public void call(Subscriber<? super GetBalanceResp> subscriber)
                                  {
                                      // Does not run the fetch when the subscriber has already
                                      // unsubscribed.
                                      if (subscriber != null && !subscriber.isUnsubscribed())
                                      {
                                          // Because of subscribeOn below, fetchDataViaSsl runs on
                                          // an io thread; observeOn then delivers onNext on the
                                          // main thread, where views may be changed.
                                          subscriber.onNext(fetchDataViaSsl(req));
                                          subscriber.onCompleted();
                                      }
                                  }
                              })
                              .compose(this.<GetBalanceResp>bindToLifecycle())
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new Subscriber<GetBalanceResp>()
                              {
                                  @Override
                                  public void onCompleted()
                                  {
                                      // The waiting dialog is hidden on completion and on error.
                                      hideWaitingDialog();
                                  }

                                  @Override
                                  public void onError(Throwable e)
                                  {
                                      // 请求失败时关闭等待框
                                      hideWaitingDialog();
                                      pleaseStop = true;
                                  }

                                  @Override
                                  public void onNext(GetBalanceResp resp)
                                  {
                                      // A non-null header with status 0 is the only success case;
                                      // any other response leaves every view as it was.
                                      if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0)
                                      {
                                          showLeft(resp);

                                          // A smkStatus of 0 means a card is bound: its balance,
                                          // label and type are filled and the add-card entry is
                                          // hidden.
                                          if (resp.getSmkStatus() == 0)
                                          {
                                              smkStatus = 0;
                                              String accountMoney = resp.getBalance();
                                              if (accountMoney != null)
                                              {
                                                  // The balance is normalized in steps. A value
                                                  // without nx_point gets nx_point_00 appended. When
                                                  // nx_point sits two characters from the end, nx_zero
                                                  // is appended. nx_yuan is always added last. The
                                                  // span then enlarges the part before nx_point to
                                                  // 1.75 times its size.
                                                  if (!accountMoney.contains(getString(R.string.nx_point)))
                                                  {
                                                      accountMoney += getString(R.string.nx_point_00);
                                                  }
                                                  int index = accountMoney.indexOf(getString(R.string.nx_point));
                                                  if (index != -1 && index + 2 == accountMoney.length())
                                                  {
                                                      accountMoney += getString(R.string.nx_zero);
                                                  }
                                                  accountMoney += getString(R.string.nx_yuan);
                                                  accountMoneyText = accountMoney;
                                                  SpannableStringBuilder sp = new SpannableStringBuilder(accountMoney);
                                                  sp.setSpan(new RelativeSizeSpan(1.75f), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                  cardValueTV.setText(sp);
                                              }
                                              // The number shown comes from the cached medical
                                              // number, not from the response, and is upper-cased
                                              // or empty.
                                              cardNumber = getCNO(NKCCache.getMedNumber());
                                              // Type 0 uses the nx_citizen_card_number_new label
                                              // and cardType 7; any other type uses the health
                                              // card label and cardType 8.
                                              if (resp.getType() == 0)
                                              {
                                                  cardNameTV.setText(getString(R.string.nx_citizen_card_number_new) + cardNumber);
                                                  cardType = 7;
                                              }
                                              else
                                              {
                                                  cardNameTV.setText(getString(R.string.nx_health_card_number_new) + cardNumber);
                                                  cardType = 8;
                                              }
                                              addCardView.setVisibility(View.GONE);
                                          }
                                          else
                                          {
                                              smkStatus = -1;
                                              addCardView.setVisibility(View.VISIBLE);
                                          }

                                          // hiStatus 0 fills the current and history balance and
                                          // paid values. INVISIBLE hides noInfoView while keeping
                                          // its layout space.
                                          if (resp.getHiStatus() == 0)
                                          {
                                              hiStatus = 0;
                                              value5.setText(resp.getCurrentBalance());
                                              value6.setText(resp.getCurrentPaid());
                                              value7.setText(resp.getHistoryBalance());
                                              value8.setText(resp.getHisotryPaid());
                                              noInfoView.setVisibility(View.INVISIBLE);
                                          }
                                          else
                                          {
                                              hiStatus = -1;
                                              noInfoView.setVisibility(View.VISIBLE);
                                          }

                                          pleaseStop = false;
                                      }
                                      else
                                      {
                                          pleaseStop = true;
                                      }
                                  }
                              });
        }
        else
        {
            pleaseStop = true;
        }
    }

    private String getCNO(String string) {
        // Null or empty input gives "", so the card label never shows the text null.
        if(TextUtils.isEmpty(string)){
            return "";
        }else{
            return string.toUpperCase();
        }
    }

    private void initViews()
    {
        title.setText(R.string.nx_my_account);
        // INVISIBLE rather than GONE keeps the space of the back control in the title bar.
        backLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so coming back from the login, profile or card screens reloads the
        // figures.
        initData();
        getBalance();
    }

    @Event(R.id.my_account_layout)
    private void myAccountLayoutClick(View view)
    {
        // Resetting both counters lets checkInfo prompt again on this tap, even if an earlier
        // resume already used up its one prompt.
        loginCount = 0;
        updateCount = 0;

        // With a bound card the detail screen opens without checking login. Otherwise, a logged-in
        // user with a full profile is told to bind a card.
        if (smkStatus == 0)
        {
            NXMyAccountDetailActivity2.start(getActivity(), accountMoneyText, cardNumber, cardType);
        }
        else
        {
            if (checkInfo())
            {
                Toast.makeText(getActivity(), R.string.nx_please_bind_card, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Event(R.id.add_card_layout)
    private void addCardLayoutClick(View view)
    {
        loginCount = 0;
        updateCount = 0;
        // With no token this calls login() directly. With a token it opens the personal info
        // dialog with false and 8.
        if (TextUtils.isEmpty(NKCCache.getToken()))
        {
            login();
        }
        else
        {
            if (addCardView != null)
            {
                showPersonalInfoDialog(false, 8);
            }
            else
            {
                if (checkInfo())
                {
                    showPersonalInfoDialog(false, 8);
                }
            }
        }
    }

    @Event(R.id.medical_insurance_account_query_layout)
    private void medicalInsuranceAccountLayoutClick(View view)
    {
        loginCount = 0;
        updateCount = 0;
        // Opens the insurance account screen only after checkInfo passes and the last response
        // reported hiStatus 0; otherwise the tap does no more than any login or profile prompt.
        if (checkInfo())
        {
            if (hiStatus == 0) {
                NXMedicalInsuranceAccountActivity.start(getActivity(), idenNo, "", "");
            }
        }
    }

    @Event(R.id.medical_insurance_account_query_ataxia)
    private void medicalInsuranceAccountAtaxiaLayoutClick(View view)
    {
        loginCount = 0;
        updateCount = 0;
        if (checkInfo())
        {
            if (hiStatus != 0) {
                return;
            }
            // 未同意隐私协议时先显示隐私协议
            if(NXMedicalInsuranceInfoActivity.agreed(getActivity())) {
                NXMedicalInsuranceAtaxiaActivity.start(getActivity(), idenNo);
            } else {
                // The agreement screen receives idenNo as the "idenNo" extra.
                Intent intent = new Intent(getActivity(), NXMedicalInsuranceInfoActivity.class);
                intent.putExtra("idenNo", idenNo);
                startActivity(intent);
            }
        }
    }

    @Event(R.id.ataxia_get_detail)
    private void medicalInsuranceAccountAtaxiaLogLayoutClick(View view)
    {
        loginCount = 0;
        updateCount = 0;
        if (checkInfo())
        {
            if (hiStatus == 0) {
                NXMedicalInsuranceAtaxiaLogActivity.start(getActivity(), idenNo, "", "");
            }
        }
    }

    /**
     * Count the login and profile prompts checkInfo has made since the last tap. At 1 or more it
     * stops prompting, so repeated resumes do not keep relaunching login or the dialog.
     */
    private int loginCount = 0;
    private int updateCount = 0;
    /**
     * 检查用户是否已登录以及基本信息是否完整
     * @return
     */
    private boolean checkInfo()
    {
        boolean checked = false;
        // When there is no token, the first call launches NXLoginActivity for REQUEST_LOGIN. Later
        // calls just return false until a tap resets loginCount.
        if (TextUtils.isEmpty(NKCCache.getToken()))
        {
            if (loginCount > 0)
            {
                pleaseStop = true;
            }
            else
            {
                // 未登录，去登录
                startActivityForResult(new Intent(getActivity(), NXLoginActivity.class), REQUEST_LOGIN);
                loginCount ++;
                pleaseStop = true;
            }
        }
        else
        {
            // Refreshed from the cache each time a token exists, so the next request uses the
            // current numbers.
            carNo = NKCCache.getMedNumber();
            idenNo = NKCCache.getPaperNumber();
            // A full profile needs a paper number, a name and a phone number. If any is empty, the
            // personal info dialog (false, 7) is shown once per tap.
            if (TextUtils.isEmpty(idenNo) || TextUtils.isEmpty(NKCCache.getName()) || TextUtils.isEmpty(NKCCache.getPhoneNo()))
            {
                if (updateCount > 0)
                {
                    pleaseStop = true;
                }
                else
                {
                    showPersonalInfoDialog(false, 7);
                    updateCount ++;
                    pleaseStop = true;
                }
            }
            else
            {
                checked = true;
            }
        }
        return checked;
    }

    public int px2sp(float pxValue)
    {
        // Divides by scaledDensity and adds 0.5 before truncating, which rounds the result: 44 px
        // at 3.0 gives 14.67 + 0.5, truncated to 15.
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Delivered on the main thread because it changes views. Code 999 returns the card fields to
     * their defaults, clears both amount views and shows the add-card entry again. Code 888 and
     * any other code change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBindCardEvent(UnBindCardEvent event){
        switch (event.getCode()){
            case 888:
                break;
            case 999:
                smkStatus = -1;
                accountMoneyText = "0.00";
                cardNumber = "";
                cardType = 8;
                accountMoneyTV.setText("");
                cardValueTV.setText("");
                addCardView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSucceeding()
    {
        super.onSucceeding();
        // Runs the same refresh as onResume.
        initData();
        getBalance();

    }

    private void getBalance(){
    }

    /**
     * Fills accountMoneyTV from getAmount. "--" is shown enlarged as a whole and leaves
     * accountMoneyText alone. Null changes nothing. Other values get the same normalizing as the
     * card balance in onNext. onNext calls this before its card section, so a bound card's balance
     * then overwrites accountMoneyText.
     */
    private void showLeft(GetBalanceResp resp) {
        String accountMoney = resp.getAmount();
        if ("--".equals(accountMoney))
        {
            SpannableStringBuilder sp = new SpannableStringBuilder(accountMoney);
            sp.setSpan(new RelativeSizeSpan(1.75f), 0, accountMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            accountMoneyTV.setText(sp);
        }
        else if (accountMoney != null)
        {
            if (!accountMoney.contains(getString(R.string.nx_point)))
            {
                accountMoney += getString(R.string.nx_point_00);
            }
            int index = accountMoney.indexOf(getString(R.string.nx_point));
            if (index != -1 && index + 2 == accountMoney.length())
            {
                accountMoney += getString(R.string.nx_zero);
            }
            accountMoney += getString(R.string.nx_yuan);
            accountMoneyText = accountMoney;
            SpannableStringBuilder sp = new SpannableStringBuilder(accountMoney);
            sp.setSpan(new RelativeSizeSpan(1.75f), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            accountMoneyTV.setText(sp);
        }
    }
}
