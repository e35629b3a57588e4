package com.alteza.medicalcare.main.personalcenter.personalinfo.modification.basic;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alteza.medicalcare.base.NXBaseFragment;
import com.alteza.medicalcare.main.personalcenter.personalinfo.interfaces.NXUpdateUserListener;
import com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCUpdateUserReq;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 信息修改的基类 Fragment，以方便实现统一的业务需求.<br>
 * 可通过 {@link #setArguments(Bundle)} 方法传入以 {@link #PHONE_NO} 为键的手机号码.
 */
public abstract class NXModifyInfoBaseFragment extends NXBaseFragment
{
  /**
   * 表示成功修改时 {@code setResult} 方法所需要的 {@code resultCode}.
   */
  public static final int SUCCEED_MODIFYING = 0x10000;

  /**
   * 常量 {@value} 表示证件类型这一参数的键.<br>
   * 该键所对应的值是一个 {@link String} 实例.
   */
  public static final String PAPER_TYPE = "paperType";

  /**
   * 常量 {@value} 表示证件号码这一参数的键.<br>
   * 该键所对应的值是一个 {@link String} 实例.
   */
  public static final String PAPER_NO = "paperNo";

  /**
   * 常量 {@value} 表示验证码标识这一参数的键.<br>
   * 该键所对应的值是一个 {@link String} 实例.
   */
  public static final String VERIFICATION_CODE_ID = "verificationCodeId";

  /**
   * 常量 {@value} 表示真实姓名这一参数的键.<br>
   * 该键所对应的值是一个 {@link String} 实例.
   */
  public static final String NAME = "name";

  /**
   * 常量 {@value} 表示手机号码这一参数的键.<br>
   * 该键所对应的值是一个 {@link String} 实例.
   */
  public static final String PHONE_NO = "phoneNo";

  /**
   * 常量 {@value} 表示登录密码这一参数的键.<br>
   * 该键所对应的值是一个 {@link String} 实例.
   */
  public static final String PASSWORD = "password";

  /**
   * 表示手机号码的字符串变量.<br>
   * 在 {@link #setArguments(Bundle)} 方法中获取
   */
  protected String phoneNo = null;

  /**
   * 修改用户信息的 API 调用结果的回调监听器
   */
  private NXUpdateUserListener mListener = null;

  @Override
  public void setArguments(Bundle args)
  {
    super.setArguments(args);
    // args must be non-null here; a null Bundle throws before phoneNo is read. Subclasses call
    // super first so phoneNo is set before their own keys are read.
    this.phoneNo = args.getString(NXModifyInfoBaseFragment.PHONE_NO);
  }

  /**
   * 设置修改信息的 API 调用后的数据结果回调监听器
   *
   * @param listener {@link NXUpdateUserListener} 接口的实现类，不能为 {@code null}
   */
  public final void setAPIResultListener(NXUpdateUserListener listener)
  {
    this.mListener = listener;
  }

  /**
   * 调用服务器 API 以修改用户信息.
   * <p>
   * 如果传入的 {@link NKCUpdateUserReq} 实例中尚未设置手机号码信息，而本类持有手机号码，则该方法将自动设置手机号码.
   *
   * @param reqIn 请求参数. 应该是修改用户所需的条件实例（包含了修改的指定内容），不能为 {@code null}
   */
  public final void callUpdateUserApi(final NKCUpdateUserReq reqIn)
  {
    // The caller's request object is modified in place: userId and possibly phoneNo are written
    // into it.
    final NKCUpdateUserReq req = reqIn;

    // 设置用户 ID
    req.setUserId(NKCCache.getUserId());

    // 准备可能需要的参数
    if (!TextUtils.isEmpty(this.phoneNo))
    {
      // A phone number already set by the caller wins; the held phoneNo only fills the gap.
      if (!req.isSetPhoneNo())
      {
        req.setPhoneNo(this.phoneNo);
      }
    }

    // 开始调用服务器 API，修改用户信息
    this.showWaitingDialog();
    // The network call runs inside the subscription, so nothing is fetched until subscribe, and a
    // subscriber that already unsubscribed triggers no request.
    Observable<UpdateUserResp> observable = Observable.create(new Observable.OnSubscribe<UpdateUserResp>() {
      @Override
      public void call(final Subscriber<? super UpdateUserResp> subscriber) {
        if (!subscriber.isUnsubscribed()) {
          try {
            final UpdateUserResp newResp = NXModifyInfoBaseFragment.this.fetchDataViaSsl(req);
            subscriber.onNext(newResp);
            subscriber.onCompleted();
          }
          catch (final Exception e) {
            subscriber.onError(e);
          }
        }
      }
    });
    // bindToLifecycle drops the result once the fragment's lifecycle ends, so no callback touches
    // a destroyed view; subscribeOn keeps the SSL call off the main thread and observeOn brings
    // callbacks back to it.
    observable.compose(this.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<UpdateUserResp>() {
      @Override
      public void onCompleted()
      {
        System.out.println();
      }

      @Override
      public void onError(final Throwable e)
      {
        // On error the dialog is closed but the listener is never told, so the page just stays
        // open.
        NXModifyInfoBaseFragment.this.hideWaitingDialog();
      }

      @Override
      public void onNext(final UpdateUserResp resp)
      {
        NXModifyInfoBaseFragment.this.hideWaitingDialog();
        // mListener must have been set before this point; a subclass that never calls
        // setAPIResultListener gets a NullPointerException here.
        NXModifyInfoBaseFragment.this.mListener.onUserUpdated(resp);
      }
    });
  }

  /**
   * 设置当前页面的标题
   *
   * @param tvTitle 用于显示修改的信息项目的 {@link TextView} 对象，不应该为 {@code null}
   */
  public abstract void setPageTitle(TextView tvTitle);
}
