/*
 * Starts a phone number change by requesting an auth code and then handing off to
 * NXVerificationCodeActivity. A click on tvVerify runs callReqAuthCodeApi. It reads the password,
 * then the new phone number, stops with a prompt if either is empty, and sends the auth code
 * request on an io thread. On a status 0 response, the main thread opens the verification screen
 * for a result, passing the auth code id, phone number and password. When that screen returns
 * data, onActivityResult passes it on to the host activity as SUCCEED_MODIFYING and finishes it;
 * this fragment never sets an update listener or calls callUpdateUserApi.
 */
package com.alteza.medicalcare.main.personalcenter.personalinfo.modification.pages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.main.personalcenter.personalinfo.modification.NXVerificationCodeActivity;
import com.alteza.medicalcare.main.personalcenter.personalinfo.modification.basic.NXModifyInfoBaseFragment;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.ReqAuthCodeResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCReqAuthCodeReq;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改手机号码的页面
 */
public class NXModifyPhoneNoFragment extends NXModifyInfoBaseFragment
{
  /**
   * 表示用户登录密码的字符串变量.<br>
   * @see R.id#et_password
   */
  private String password = null;

  /**
   * 用于显示验证码按钮的 {@link TextView} 变量.<br>
   * 该变量需要注解 {@link ViewInject} 以实现正确的注入
   */
  @ViewInject(R.id.tv_verify)
  private TextView tvVerify = null;

  /**
   * 用于输入新手机号码的 {@link EditText} 变量<br>
   * 该变量需要注解 {@link ViewInject} 以实现正确的注入
   */
  @ViewInject(R.id.et_phone_no)
  private EditText etPhoneNo = null;

  /**
   * 用于输入登录密码的 {@link EditText} 变量<br>
   * 该变量需要注解 {@link ViewInject} 以实现正确的注入
   */
  @ViewInject(R.id.et_password)
  private EditText etPassword = null;

  /**
   * 表示视图文件 id 的常量
   */
  private static final int FRAGMENT_LAYOUT = R.layout.nx_fragment_modify_phone_no;

  /**
   * 表示验证码界面请求码的常量
   */
  private static final int REQUEST_VERIFICATION_CODE = 20170410;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
    final View root = inflater.inflate(NXModifyPhoneNoFragment.FRAGMENT_LAYOUT, container, false);
    // Injection must precede init, which attaches the click listener to the injected tvVerify.
    x.view().inject(this, root);

    this.init();

    return root;
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only requestCode is matched, not resultCode. Any return that carries a non-null Intent is
    // forwarded unchanged to the caller, whatever its result code; a return without data leaves
    // this page open.
    switch (requestCode)
    {
    case NXModifyPhoneNoFragment.REQUEST_VERIFICATION_CODE:
      if (data != null)
      {
        // 关闭本 Activity
        this.getActivity().setResult(NXModifyInfoBaseFragment.SUCCEED_MODIFYING, data);
        this.getActivity().finish();
      }
      break;
    }
  }

  /**
   * 初始化该 Fragment
   */
  private void init()
  {
    // Only the verify button gets a listener; no update listener is registered, since this page
    // reports through onActivityResult instead.
    this.setMobClickPage(R.string.nx_modify_phone_no);

    // 设置监听事件
    this.tvVerify.setOnClickListener(this);
  }

  /**
   * 调用服务器 API，获取验证码
   */
  private void callReqAuthCodeApi()
  {
    // 准备请求参数
    final NKCReqAuthCodeReq req = new NKCReqAuthCodeReq();
    // The auth code type and the cached user name are set first; the user's input fills in the
    // rest of the request below.
    req.setAuthCodeType("02");
    req.setUserName(NKCCache.getUserName());
    try
    {
      // The NullPointerException catch covers a null Editable from getText. The field is reset to
      // null so no earlier password survives a failed read.
      this.password = this.etPassword.getText().toString();
      // The password is validated before the phone number, so when both are empty only the
      // password prompt shows.
      if (TextUtils.isEmpty(this.password))
      {
        Toast.makeText(this.getActivity(), R.string.nx_empty_password, Toast.LENGTH_SHORT).show();
        return;
      }
    }
    catch (final NullPointerException e)
    {
      this.password = null;
      Toast.makeText(this.getActivity(), R.string.nx_empty_password, Toast.LENGTH_SHORT).show();
      return;
    }

    try
    {
      // This writes the inherited phoneNo field, replacing any number that came in through
      // setArguments.
      this.phoneNo = this.etPhoneNo.getText().toString();
      if (TextUtils.isEmpty(this.phoneNo))
      {
        Toast.makeText(this.getActivity(), R.string.nx_empty_phone_no, Toast.LENGTH_SHORT).show();
        return;
      }
    }
    catch (final NullPointerException e)
    {
      this.phoneNo = null;
      Toast.makeText(this.getActivity(), R.string.nx_empty_phone_no, Toast.LENGTH_SHORT).show();
      return;
    }

    // Both values are non-empty at this point, since every empty or failed read above has already
    // returned.
    if (!TextUtils.isEmpty(this.password))
    {
      req.setPassword(this.password);
    }
    if (!TextUtils.isEmpty(this.phoneNo))
    {
      req.setPhoneNo(this.phoneNo);
    }

    // 开始调用服务器 API
    this.showWaitingDialog();
    // The network call runs inside the subscription and is skipped when the subscriber has already
    // unsubscribed by the time it runs.
    Observable<ReqAuthCodeResp> observable = Observable.create(new Observable.OnSubscribe<ReqAuthCodeResp>() {
      @Override
      public void call(final Subscriber<? super ReqAuthCodeResp> subscriber) {
        if (!subscriber.isUnsubscribed()) {
          try {
            final ReqAuthCodeResp newResp = NXModifyPhoneNoFragment.this.fetchDataViaSsl(req);
            subscriber.onNext(newResp);
            subscriber.onCompleted();
          }
          catch (final Exception e) {
            subscriber.onError(e);
          }
        }
      }
    });
    // Work runs on the io scheduler and the callbacks on the main thread, so the dialog and
    // startActivityForResult below are handled on the UI thread.
    observable.compose(this.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ReqAuthCodeResp>() {
      @Override
      public void onCompleted()
      {
        System.out.println();
      }

      @Override
      public void onError(final Throwable e)
      {
        // A thrown exception only closes the waiting dialog. No prompt is shown, and the user can
        // tap verify again.
        NXModifyPhoneNoFragment.this.hideWaitingDialog();
      }

      @Override
      public void onNext(final ReqAuthCodeResp resp)
      {
        NXModifyPhoneNoFragment.this.hideWaitingDialog();
        // A null response, a null header or a non-zero status likewise just leave the dialog
        // closed and the page open.
        if (resp == null)
        {
          return;
        }
        final RespHeader header = resp.getHeader();
        if (header == null)
        {
          return;
        }
        final int status = header.getStatus();
        if (status == 0)
        {
          // 获取新的流水号，然后跳转到验证码填写页面
          String authCodeId = resp.getAuthCodeId();

          // The auth code id, the new phone number and the password travel under the base class
          // keys, so the verification screen receives every value this request used.
          final Intent intent = new Intent(NXModifyPhoneNoFragment.this.getActivity(), NXVerificationCodeActivity.class).putExtra(NXModifyInfoBaseFragment.VERIFICATION_CODE_ID, authCodeId).putExtra(NXModifyInfoBaseFragment.PHONE_NO, NXModifyPhoneNoFragment.this.phoneNo).putExtra(NXModifyInfoBaseFragment.PASSWORD, NXModifyPhoneNoFragment.this.password);
          // Starting from the fragment routes the result back to this fragment's onActivityResult
          // under REQUEST_VERIFICATION_CODE.
          NXModifyPhoneNoFragment.this.startActivityForResult(intent, NXModifyPhoneNoFragment.REQUEST_VERIFICATION_CODE);
        }
      }
    });
  }

  /*
   * (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(final View v)
  {
    super.onClick(v);
    switch (v.getId())
    {
    // super.onClick runs first for every click; only tv_verify triggers the auth code request.
    case R.id.tv_verify:
      this.callReqAuthCodeApi();
      break;
    }
  }

  /*
   * (non-Javadoc)
   * @see com.alteza.medicalcare.main.personalcenter.personalinfo.modification.basic.NXModifyInfoBaseFragment#setPageTitle(android.widget.TextView)
   */
  @Override
  public void setPageTitle(final TextView tvTitle)
  {
    tvTitle.setText(R.string.nx_modify_phone_no);
  }
}
