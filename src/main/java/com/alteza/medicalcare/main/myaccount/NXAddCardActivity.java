/*
 * Screen for binding a card by number. The user picks one of two card types, which sets the input
 * length, the hint and the pattern used to check the number, and then taps the button. A valid
 * number goes to bindIt, which sends the bind request off the main thread and handles the reply on
 * it. On success the number is cached, an UnBindCardEvent is posted and the screen closes; a
 * failure shows a toast and keeps the screen open.
 */
package com.alteza.medicalcare.main.myaccount;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.neusoft.niox.hghdc.api.tf.resp.BindCardResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.models.NKCBindCardReq;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_activity_add_card)
public class NXAddCardActivity extends NXBaseActivity {
	public static int TYPE_CITIZEN_CARD = 8;
	public static int TYPE_REAL_NAME_HEALTH_CARD = 9;

	@ViewInject(R.id.edit)
	private EditText edit;
	
	@ViewInject(R.id.radio_one)
	private ImageView radioOne;
	@ViewInject(R.id.radio_two)
	private ImageView radioTwo;
	
	@ViewInject(R.id.tv_title)
	private TextView title;
	
	/**
	 * Starts as the citizen-card type, so validation uses the 9-character pattern until the second
	 * option is tapped.
	 */
	private int type = TYPE_CITIZEN_CARD;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMobClickPage(R.string.nx_bind_card_u);
		initViews();
	}
	
	private void initViews() {
		// Binds the @ViewInject fields and @Event handlers of this activity, which title.setText
		// below relies on.
		x.view().inject(this);
		title.setText(R.string.nx_add_card);
	}
	
	@Event(R.id.add_card_button)
	private void bingCardClick(View v){
		// The analytics event is sent on every tap, before validation, so invalid numbers are
		// counted too.
		MobclickAgent.onEvent(this, this.getString(R.string.nx_bind_card_success_u));
		String cardNo = edit.getText().toString();
		// Pattern.matches needs the whole input to match, so the citizen pattern accepts exactly
		// nine characters: a letter, seven digits, then a letter or digit. For example, A1234567B
		// passes and A123456B fails.
		String regex = type == TYPE_CITIZEN_CARD ? "[A-Za-z][0-9]{7}[A-Za-z0-9]" : getString(R.string.nx_card_number_12_regex);
		boolean ok = Pattern.matches(regex, cardNo);
		if (!ok) {
			Toast.makeText(NXAddCardActivity.this, type == TYPE_CITIZEN_CARD ? R.string.nx_card_number_9_error : R.string.nx_card_number_12_error, Toast.LENGTH_SHORT).show();
		}else{
			bindIt(cardNo);
		}
	}
	
	@Event(R.id.back)
	private void back(View v){
		finish();
	}
	
	private void bindIt(final String cardNo){
		final NKCBindCardReq req = new NKCBindCardReq();
		req.setCardNo(cardNo);
		showWaitingDialog();
		// The request runs on an io thread through fetchDataViaSsl and the reply is observed on
		// the main thread, so the toasts and finish below run on the UI thread.
		Observable.create(new Observable.OnSubscribe<BindCardResp>() {
			@Override
			public void call(Subscriber<? super BindCardResp> subscriber) {
				// If the subscriber has already unsubscribed, nothing is emitted and no request is
				// sent.
				if (subscriber != null && !subscriber.isUnsubscribed()) {
					BindCardResp _VO = fetchDataViaSsl(req);
					subscriber.onNext(_VO);
					subscriber.onCompleted();
				}
			}
		})
				.compose(this.<BindCardResp> bindToLifecycle())
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BindCardResp>() {

					@Override
					public void onCompleted() {
						hideWaitingDialog();
					}

					// On a failed request the waiting dialog is hidden and a bind error message is
					// shown.
					@Override
					public void onError(Throwable e) {
						hideWaitingDialog();
						Toast.makeText(NXAddCardActivity.this, getString(R.string.nx_tip_bind_err),
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(BindCardResp vo) {
						// A null reply, a null header or a non-zero header status shows nothing
						// here; onCompleted still hides the dialog.
						if (vo != null && vo.getHeader() != null
								&& vo.getHeader().getStatus() == 0) {
							if (vo.getCode() == 0) {
								// 绑定成功
								Toast.makeText(NXAddCardActivity.this, vo.getMsg() == null ? getString(R.string.nx_tip_bind_success) : vo.getMsg(),
										Toast.LENGTH_SHORT).show();
								// 需要设置选中该卡片
								NKCCache.putMedNumber(cardNo);
								// Code 888 is set on the event posted to the default EventBus, and
								// finish runs only after the post.
								UnBindCardEvent event = new UnBindCardEvent();
								event.setCode(888);
								EventBus.getDefault().post(event);
								finish();
							} else {
								Toast.makeText(NXAddCardActivity.this,
										TextUtils.isEmpty(vo.getMsg()) ? getString(R.string.nx_tip_bind_err) : vo.getMsg(),
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
	}
	
	/**
	 * Each option sets type, limits input to the length its pattern expects (9 or 12) and swaps
	 * the radio images; text already entered is kept.
	 */
	@Event(R.id.radio_layout_one)
	private void radioLayoutOneClick(View v){
		type = TYPE_CITIZEN_CARD;
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
		edit.setHint(R.string.nx_card_number_length_9);
		radioOne.setImageResource(R.drawable.add_card_radio_selected);
		radioTwo.setImageResource(R.drawable.add_card_radio_not_selected);
	}
	
	@Event(R.id.radio_layout_two)
	private void radioLayoutTwoClick(View v){
		type = TYPE_REAL_NAME_HEALTH_CARD;
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
		edit.setHint(R.string.nx_card_number_length_12);
		radioOne.setImageResource(R.drawable.add_card_radio_not_selected);
		radioTwo.setImageResource(R.drawable.add_card_radio_selected);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
