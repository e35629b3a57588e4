/*
 * Base fragment that ties a shared network object's error callbacks, a waiting dialog and a
 * personal-information dialog to one handler. Lifecycle hooks build the dialogs on attach. They
 * give the network's error listener to this fragment while it is resumed or shown, and they report
 * page start and end to analytics. Error callbacks, dialog show and hide requests and click
 * re-enabling all become handler messages, so their UI effects run on the handler's thread. Saving
 * from the personal-information dialog checks the entered fields against a required-field mask,
 * sends an update request on an IO thread and closes the dialog on a zero status. Subclasses must
 * set a page name before resume and can reuse the SSL fetch helpers and the empty-list
 * placeholders.
 */
package com.alteza.medicalcare.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.alteza.medicalcare.main.personalcenter.personalinfo.NXPersonalInfoDialog;
import com.alteza.medicalcare.main.personalcenter.personalinfo.interfaces.NXPersonalInfoDialogListener;
import com.alteza.medicalcare.ui.NKCRecyclerView;
import com.alteza.medicalcare.utility.NXIdentityUtility;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCAPIErrorListener;
import com.telralor.core.net.interfaces.NKCReqCarrier;
import com.telralor.core.net.models.NKCUpdateUserReq;
import com.trello.rxlifecycle.components.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

import org.xutils.common.util.MD5;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("Convert2streamapi")
public class NXBaseFragment extends RxFragment implements NKCAPIErrorListener, View.OnClickListener, NXKernelConstant, NXPersonalInfoDialogListener, NXBaseView {

    /**
     * Built once in onAttach; the show and dismiss calls made through handler messages both act on
     * this instance.
     */
    private ProgressDialog mWaitingDialog = null;

    private static final int SHOW_WAITING_DIALOG = 0x79;

    private static final int HIDE_WAITING_DIALOG = 0x533;

    private static final int REACTIVATE_VIEW = 0x3931;

    /**
     * 个人信息输入对话框
     */
    private NXPersonalInfoDialog mInfoDialog = null;

    /**
     * Mask of PHONE_NO_REQUIRED, NAME_REQUIRED, PAPER_NO_REQUIRED and CARD_NO_REQUIRED last passed
     * to showPersonalInfoDialog; callUpdateUserApi reads it to decide which empty fields block
     * saving.
     */
    private int requiredFields = NONE_REQUIRED;

    /**
     * Created without a looper argument, so messages are handled on the thread that constructs the
     * fragment; every UI effect requested by the callbacks below passes through here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case SHOW_WAITING_DIALOG:
                    /*
                      显示网络通讯间对话框
                     */
                    mWaitingDialog.show();
                    break;

                case HIDE_WAITING_DIALOG:
                    mWaitingDialog.dismiss();
                    break;

                // Sent by onException: a generic communication-error toast.
                case 1024:
                    Toast.makeText(getActivity(), R.string.nx_communication_error, Toast.LENGTH_SHORT).show();
                    break;

                // Sent by stopPushing.
                case 2048:
                    JPushInterface.stopPush(getActivity().getApplicationContext());
                    break;

                // Sent by showLogin: a toast, then the login screen, whose result is handled in
                // onActivityResult.
                case 4096:
                    Toast.makeText(getActivity(), R.string.nx_token_invalid, Toast.LENGTH_SHORT).show();
                    login();
                    break;

                // Sent by showHeaderMessage, with the text carried in obj.
                case 8192:
                    Toast.makeText(getActivity(), String.valueOf(message.obj), Toast.LENGTH_SHORT).show();
                    break;

                // Posted by onClick 500 ms after a click; any failure to cast or re-enable the
                // view is ignored.
                case REACTIVATE_VIEW:
                    try {
                        ((View) message.obj).setClickable(true);
                    } catch (Exception ignored) {
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 将本页面的名称设置给该变量
     */
    private String mobClickPage = null;

    /**
     * Shared instance from NKCNetImplementation.getNetwork(); its error listener is switched to
     * whichever fragment resumed or became visible last.
     */
    private NKCNetImplementation network = null;

    /**
     * Both onAttach overloads may run for one attach, so the null checks make the second keep the
     * objects the first created instead of building new ones.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (null == mWaitingDialog) {
            mWaitingDialog = new ProgressDialog(activity);
            mWaitingDialog.setMessage(getString(R.string.nx_please_wait));
            mWaitingDialog.setIndeterminate(true);
        }

        if (null == mInfoDialog) {
            mInfoDialog = new NXPersonalInfoDialog(activity, this);
        }

        if (null == network) {
            network = NKCNetImplementation.getNetwork();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(context);
            mWaitingDialog.setMessage(getString(R.string.nx_please_wait));
            mWaitingDialog.setIndeterminate(true);
        }

        if (null == mInfoDialog) {
            mInfoDialog = new NXPersonalInfoDialog(context, this);
        }

        if (null == network) {
            network = NKCNetImplementation.getNetwork();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /*
          将异常监听者转移给当前Fragment
         */
        network.setAPIErrorListener(this);
        // An empty page name fails the fragment at resume rather than sending an unnamed page to
        // analytics.
        if (TextUtils.isEmpty(mobClickPage)) {
            throw new NullPointerException(getString(R.string.nx_null_page_name));
        } else {
            MobclickAgent.onPageStart(mobClickPage);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the listener on pause stops this fragment from handling network errors once it
        // leaves the foreground.
        network.removeAPIErrorListener(this);
        if (TextUtils.isEmpty(mobClickPage)) {
            throw new NullPointerException(getString(R.string.nx_null_page_name));
        } else {
            MobclickAgent.onPageEnd(mobClickPage);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including delayed re-enable posts, so none reach the views or
        // dialogs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mWaitingDialog.dismiss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not go through onResume, so a fragment shown again must take the error
        // listener back here.
        if (!hidden) {
            network.setAPIErrorListener(this);
        }
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the screen started by login() is handled; a LOGIN_FAILED
        // result does nothing here.
        if (REQUEST_LOGIN == requestCode && LOGIN_SUCCEEDED == resultCode) {
            /*
              登陆成功后恢复推送，并以手机号的MD5值设置推送别名
             */
            JPushInterface.resumePush(getActivity().getApplicationContext());
            final String phoneNo = NKCCache.getPhoneNo();
            // Without a cached phone number, push is resumed but no alias is set.
            if (!TextUtils.isEmpty(phoneNo)) {
                JPushInterface.setAlias(getActivity().getApplicationContext(), MD5.md5(phoneNo), new TagAliasCallback() {
                    @Override
                    public void gotResult(int errCode, String alias, Set<String> tags) {
                        System.out.println();
                    }
                });
            }
        }
    }

    /**
     * 触发一次异常事件
     */
    @Override
    public final void onException(Exception e) {
        // Only posts a code; the toast appears when mHandler handles it, whatever thread reported
        // the error.
        emit(1024);
    }

    /**
     * 停止推送消息
     */
    @Override
    public final void stopPushing() {
        emit(2048);
    }

    /**
     * 触发一次令牌失效事件
     */
    @Override
    public final void showLogin() {
        emit(4096);
    }

    @Override
    public final void showHeaderMessage(String detailMessage) {
        // Builds its own Message instead of using emit because the text must travel in obj.
        Message message = new Message();
        message.what = 8192;
        message.obj = detailMessage;
        mHandler.sendMessage(message);
    }

    @CallSuper
    @Override
    public void onClick(View view) {
        // The view stays unclickable for 500 ms until the handler re-enables it; subclasses that
        // override onClick must call super to keep this.
        view.setClickable(false);
        Message message = new Message();
        message.what = REACTIVATE_VIEW;
        message.obj = view;
        mHandler.sendMessageDelayed(message, 500L);
    }

    @Override
    public void onCancellation() {
        // do nothing
    }

    @Override
    public final void onSaving() {
        // Final, so every save goes through the same checks and update request.
        callUpdateUserApi();
    }

    @CallSuper
    @Override
    public void onSucceeding() {
        // Copies the values the user just saved from the dialog into the cache, so the next
        // showPersonalInfoDialog call prefills them.
        NKCCache.putPhoneNo(mInfoDialog.getPhoneNo());
        NKCCache.putName(mInfoDialog.getName());
        NKCCache.putPaperType(mInfoDialog.getPaperType());
        NKCCache.putPaperName(mInfoDialog.getPaperName());
        NKCCache.putPaperNumber(mInfoDialog.getPaperNo());
        NKCCache.putMedNumber(mInfoDialog.getCardNo());
    }


    @Override
    public void showPersonalInfoDialog(boolean cancelable, int requiredFields) {
        mInfoDialog.setPhoneNo(NKCCache.getPhoneNo());
        mInfoDialog.setName(NKCCache.getName());
        mInfoDialog.setPaperType(NKCCache.getPaperType());
        mInfoDialog.setPaperName(NKCCache.getPaperName());
        mInfoDialog.setPaperNo(NKCCache.getPaperNumber());
        // The cached card number is shown upper-cased; a null number is passed on as null.
        String number = NKCCache.getMedNumber();
        if (number != null) {
            number = number.toUpperCase();
        }
        mInfoDialog.setCardNo(number);
        // Asking for the card number forces every other field too: a mask of CARD_NO_REQUIRED (8)
        // becomes 1|2|4|8 = 15, while PHONE_NO_REQUIRED (1) stays 1.
        requiredFields = (CARD_NO_REQUIRED & requiredFields) != NONE_REQUIRED ? NAME_REQUIRED | PAPER_NO_REQUIRED | PHONE_NO_REQUIRED | CARD_NO_REQUIRED : requiredFields;
        // Stored so callUpdateUserApi checks against the same widened mask the dialog was shown
        // with.
        this.requiredFields = requiredFields;
        mInfoDialog.appear(cancelable, requiredFields);
    }

    /**
     * 通过SSL请求网络服务。
     *
     * @param carrier 网络请求封装
     * @param <RESP>  网络请求返回数据类型
     * @param <HEADER>网络请求返回头类型
     * @return 网络请求封装的返回值
     */
    public final <RESP, HEADER extends RespHeader> RESP fetchDataViaSsl(NKCReqCarrier<RESP, HEADER> carrier) {
        // Returns the response directly, so the call is synchronous; callUpdateUserApi runs it on
        // an IO thread.
        return network.requestSslService(carrier);
    }

    /**
     * 静默地通过SSL请求网络服务。
     *
     * @param carrier 网络请求封装
     * @param <RESP>  网络请求返回数据类型
     * @param <HEADER>网络请求返回头类型
     * @return 网络请求封装的返回值
     */
    public final <RESP, HEADER extends RespHeader> RESP fetchDataViaSslSilently(NKCReqCarrier<RESP, HEADER> carrier) {
        // Same synchronous contract as fetchDataViaSsl, through requestSslServiceSilently.
        return network.requestSslServiceSilently(carrier);
    }

    private void emit(int eventCode) {
        // Message.obtain takes a pooled message bound to mHandler, and sendToTarget queues it
        // there.
        Message message = Message.obtain(mHandler, eventCode);
        message.sendToTarget();
    }

    /**
     * 隐藏对话框
     */
    public final void hideWaitingDialog() {
        emit(HIDE_WAITING_DIALOG);
    }

    /**
     * 设置友盟统计所用的页面名称
     */
    public final void setMobClickPage(@StringRes int resId) {
        this.mobClickPage = getString(resId);
    }

    /**
     * 触发通讯对话框的显示事件，对话框不可取消。
     */
    @SuppressWarnings("unused")
    public final void showStaticWaitingDialog() {
        // The cancelable flag is set on the caller's thread before the show message is queued, so
        // it is already in place when the dialog appears.
        mWaitingDialog.setCancelable(false);
        emit(SHOW_WAITING_DIALOG);
    }

    /**
     * 真正的网络通讯开始，触发通讯对话框的显示事件，对话框是可以取消的。
     */
    public final void showWaitingDialog() {
        mWaitingDialog.setCancelable(true);
        emit(SHOW_WAITING_DIALOG);
    }

    /**
     * 弹出登陆页面
     */
    public final void login() {
        // REQUEST_LOGIN lets onActivityResult recognise the result of this screen.
        Intent intent = new Intent(getActivity(), NXLoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, leaving the dialog
     * open for correction; the request is sent only when all pass.
     */
    private void callUpdateUserApi() {
        final NKCUpdateUserReq req = new NKCUpdateUserReq();
        req.setUserId(NKCCache.getUserId());
        final String phoneNo = mInfoDialog.getPhoneNo();
        final String name = mInfoDialog.getName();
        final String paperType = mInfoDialog.getPaperType();
        final String paperName = mInfoDialog.getPaperName();
        final String paperNo = mInfoDialog.getPaperNo();
        final String cardNo = mInfoDialog.getCardNo();
        // Cancels without a request only when name, paper fields and card number are all empty and
        // no page name is set; the phone number is not part of this check.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(paperType) && TextUtils.isEmpty(paperName) && TextUtils.isEmpty(paperNo) && TextUtils.isEmpty(cardNo) && TextUtils.isEmpty(mobClickPage)) {
            mInfoDialog.cancel();
            return;
        }

        // A card number needs a complete paper first and must then match one of two formats:
        // "A1234567B" (letter, seven digits, letter or digit) gets card code "1", "123456789012"
        // (twelve digits) gets code "2", and anything else is rejected.
        if (!TextUtils.isEmpty(cardNo)) {
            if (TextUtils.isEmpty(paperName) || TextUtils.isEmpty(paperType)) {
                Toast.makeText(getActivity(), R.string.nx_paper_type_empty, Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(paperNo)) {
                Toast.makeText(getActivity(), R.string.nx_input_paper_no, Toast.LENGTH_SHORT).show();
                return;
            }

            if (cardNo.matches("[A-Za-z][0-9]{7}[A-Za-z0-9]")) {
                req.setMedCardCode("1");
                req.setMedCardName(getString(R.string.nx_citizen_card));
            } else if (cardNo.matches("[0-9]{12}")) {
                req.setMedCardCode("2");
                req.setMedCardName(getString(R.string.nx_real_name_healthy_card));
            } else {
                Toast.makeText(getActivity(), R.string.nx_invalid_card_no, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A paper number without both type and name, or a type and name without a number, is
        // rejected even when the paper is not required.
        if (!TextUtils.isEmpty(paperNo) && (TextUtils.isEmpty(paperType) || TextUtils.isEmpty(paperName))) {
            Toast.makeText(getActivity(), R.string.nx_paper_type_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(paperType) && !TextUtils.isEmpty(paperName) && TextUtils.isEmpty(paperNo)) {
            Toast.makeText(getActivity(), R.string.nx_input_paper_no, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only identity-type papers get the further NXIdentityUtility.verifyIdentity check on
        // their number.
        if (NXPaper.PAPER_TYPE_IDENTITY.equals(paperType) && !TextUtils.isEmpty(paperNo)) {
            if (!NXIdentityUtility.verifyIdentity(paperNo)) {
                Toast.makeText(getActivity(), R.string.nx_identity_invalid, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A phone number that is given is checked, whatever the mask: 11 digits starting with 13,
        // 14, 15, 16, 17, 18 or 19.
        if (!TextUtils.isEmpty(phoneNo) && !phoneNo.matches("(13|14|15|16|17|18|19)[0-9]{9}")) {
            Toast.makeText(getActivity(), R.string.nx_invalid_phone_no, Toast.LENGTH_SHORT).show();
            return;
        }
        // The mask checks below only reject empty required fields; formats were already checked
        // above.
        if ((PHONE_NO_REQUIRED & requiredFields) != NONE_REQUIRED) {
            if (TextUtils.isEmpty(phoneNo)) {
                Toast.makeText(getActivity(), R.string.nx_empty_phone_no, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if ((NAME_REQUIRED & requiredFields) != NONE_REQUIRED) {
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getActivity(), R.string.nx_name_required, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if ((PAPER_NO_REQUIRED & requiredFields) != NONE_REQUIRED) {
            // When the paper is required, a missing type or name is reported before a missing
            // number.
            if (TextUtils.isEmpty(paperType) || TextUtils.isEmpty(paperName) || TextUtils.isEmpty(paperNo)) {
                if (TextUtils.isEmpty(paperType) || TextUtils.isEmpty(paperName)) {
                    Toast.makeText(getActivity(), R.string.nx_paper_type_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(paperNo)) {
                    Toast.makeText(getActivity(), R.string.nx_input_paper_no, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if ((CARD_NO_REQUIRED & requiredFields) != NONE_REQUIRED) {
            if (TextUtils.isEmpty(cardNo)) {
                Toast.makeText(getActivity(), R.string.nx_card_no_required, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        req.setMedCardNo(cardNo);
        req.setPaperNo(paperNo);
        req.setPaperName(paperName);
        req.setPaperType(paperType);
        req.setName(name);
        req.setPhoneNo(phoneNo);
        // Puts the dialog into its loading state; both onError and onNext end it.
        mInfoDialog.startLoading();
        // The request runs on an IO thread and results come back on the main thread;
        // bindToLifecycle unsubscribes at the matching lifecycle event, so callbacks do not reach
        // a torn-down fragment.
        Observable.create(new Observable.OnSubscribe<UpdateUserResp>() {
            @Override
            public void call(Subscriber<? super UpdateUserResp> subscriber) {
                // Skips the network call if the subscriber has already unsubscribed by the time
                // the IO thread runs.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        subscriber.onNext(fetchDataViaSsl(req));
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        })
                .compose(this.<UpdateUserResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateUserResp>() {
                    @Override
                    public void onCompleted() {
                        System.out.println();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure only the loading state is cleared; the dialog stays open with
                        // its input.
                        mInfoDialog.stopLoading();
                    }

                    @Override
                    public void onNext(UpdateUserResp resp) {
                        mInfoDialog.stopLoading();
                        if (resp != null) {
                            RespHeader header = resp.getHeader();
                            if (header != null) {
                                int status = header.getStatus();
                                // Only status 0 closes the dialog and confirms; a null response, a
                                // null header or any other status leaves it open.
                                if (status == 0) {
                                    mInfoDialog.disappear();
                                    Toast.makeText(getActivity(), R.string.nx_succeed_saving, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Inflated without a parent, so the layout's own root params are not applied; MATCH_PARENT
     * params are set explicitly so it fills the parent it is later added to.
     */
    protected View noDataBackgroundView(String noDataMessage) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.no_data_background_content, null);
        view.setLayoutParams(lp);
        // An empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(noDataMessage)) {
            TextView tvNoDataMessage = (TextView) view.findViewById(R.id.tv_no_data_message);
            tvNoDataMessage.setText(noDataMessage);
        }
        return view;
    }

    /**
     * 当一个{@link ListView}没有数据的时候，要给用户一个提示，该方法就可以添加一个默认的页面，以提示用户。
     *
     * @param listView      {@link ListView}
     * @param noDataMessage 用户信息
     */
    protected void setNoDataBackgroundView(ListView listView, String noDataMessage) {
        // The placeholder is added to the list's parent, which must be a ViewGroup, and the list
        // shows it only while its adapter is empty; each call adds another placeholder.
        View noDataBackgroundView = noDataBackgroundView(noDataMessage);
        ViewGroup parentView = (ViewGroup) listView.getParent();
        parentView.addView(noDataBackgroundView);
        listView.setEmptyView(noDataBackgroundView);
    }

    protected void setNoDataBackgroundView(ExpandableListView expandableListView, String noDataMessage) {
        // Same steps for an ExpandableListView.
        View noDataBackgroundView = noDataBackgroundView(noDataMessage);
        ViewGroup parentView = (ViewGroup) expandableListView.getParent();
        parentView.addView(noDataBackgroundView);
        expandableListView.setEmptyView(noDataBackgroundView);
    }

    protected void setNoDataBackgroundView(NKCRecyclerView recyclerView, String noDataMessage) {
        // Same steps for the custom recycler view, relying on its own setEmptyView.
        View noDataBackgroundView = noDataBackgroundView(noDataMessage);
        ViewGroup parentView = (ViewGroup) recyclerView.getParent();
        parentView.addView(noDataBackgroundView);
        recyclerView.setEmptyView(noDataBackgroundView);
    }

}
