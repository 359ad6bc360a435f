/*
 * Screen for binding a new mobile number: the user types a number, requests an SMS code through
 * SMSSDK, and then confirms. SMSSDK results come in through eventHandler and are reposted to
 * EventBus as BindPhoneMessageEvent, which the main-thread subscriber handles. Validation errors
 * and UI steps are posted as BindPhoneToastMessageEvent and handled in receivedBindPhoneEvent.
 * Click handling depends on the presenter, SDK handler and timer that initData creates. Once the
 * code is accepted, or smart verification is reported, the presenter sends the new number with the
 * uid, and BindComplete posts the result and closes the screen.
 */
package com.talvonix.product.memberCenter.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.presenter.BindPhonePrecenterImpl;
import com.talvonix.product.memberCenter.view.BindPhoneView;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends BaseActivity implements BindPhoneView {
	
	@Bind(R.id.bind_phone)
	EditText bindPhone;//新号码
	@Bind(R.id.bind_sms_code)
	EditText binSmsCode;//验证码
	@Bind(R.id.bind_get_sms)
	Button getSms;
	@Bind(R.id.bind_ok)
	Button bindOk;
	/**
	 * These ints are type tags for BindPhoneToastMessageEvent and serve as case labels in
	 * receivedBindPhoneEvent, so each tag must stay distinct.
	 */
	private final int PHONE_FORMATE_ERROR = 6;
	private final int TIME_COUNT = 12;
	private final int GET_SMS_CODE_FAILED = 11;
	private final int PHONE_ERROR = 13;
	private final String GET_SMS_CODE_FAILED_IMFO = "获取验证码失败";
	private final String PHONE_ERROR_INFO = "手机号码不能为空";
	private final String PHONE_FORMATE_ERROR_INFO = "手机号码格式错误";
	private final int FORGETPW_SUCCESS = 9;// 修改手机号成功
	private final int FORGETPW_FAIL = 10;// 修改手机号失败
	private final int SMS_CODE_ERROR = 14;//验证码错误
	private final String SMS_CODE_ERROR_INFO = "验证码不能为空";
	private final String FORGETPW_SUCCESS_INFO = "修改手机号成功,请登录";
	private final String RORGETPW_FAIL_INFO = "修改手机号失败";
	private TimeCount timeCount;
	private String phone;
	private BindPhonePrecenterImpl bindPhoneImpl;
	private EventHandler eventHandler;
	/**
	 * Set from the data of a successful get-code callback; when true, confirming binds directly
	 * and skips submitting the SMS code.
	 */
	private boolean smart;
	@OnClick({R.id.bind_ok,R.id.bind_get_sms })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bind_ok:// 确定
			submitSmsCode();
			break;
		case R.id.bind_get_sms://发送验证码
			phone = bindPhone.getText().toString();
			if(!VertifyUtils.IsMobileFormat(phone)){
				ToastUtils.showShort(mContext, PHONE_FORMATE_ERROR_INFO);
			}else{
				// The number field stays locked while a code is pending, and is unlocked again on
				// failure or when the countdown finishes.
				bindPhone.setEnabled(false);
				// The country code is fixed to +86, and the result arrives later through
				// eventHandler.
				SMSSDK.getVerificationCode("+86", phone);
				getSms.setTextColor(getResources().getColor(R.color.text_color_999));
			}
			break;
		}
	}

	/**
	 * Without smart verification, the typed code goes to SMSSDK, and only a successful
	 * EVENT_SUBMIT_VERIFICATION_CODE callback goes on to BindPhone.
	 */
	private void submitSmsCode() {
		// 提交验证码,验证通过后在回调中绑定
		phone = bindPhone.getText().toString();
		String smsCode = binSmsCode.getText().toString();
		if (StringUtils.isBlank(phone)) {
			// Errors are posted rather than toasted directly, so receivedBindPhoneEvent shows all
			// messages.
			EventBus.getDefault().post(new MessageEvent.BindPhoneToastMessageEvent(PHONE_ERROR, PHONE_ERROR_INFO));
		} else if (StringUtils.isBlank(smsCode)) {
			EventBus.getDefault().post(new MessageEvent.BindPhoneToastMessageEvent(SMS_CODE_ERROR, SMS_CODE_ERROR_INFO));
		} else if (smart) {
			BindPhone();
		} else {
			SMSSDK.submitVerificationCode("+86", phone, smsCode);
		}
	}

	/**
	 * Both fields are read and checked again here because this is also reached from the SMS
	 * callback, after the user may have edited them.
	 */
	private void BindPhone() {
		// 确认绑定
		phone = bindPhone.getText().toString();
		String smsCode = binSmsCode.getText().toString();
		if (StringUtils.isBlank(phone)) {
			EventBus.getDefault().post(new MessageEvent.BindPhoneToastMessageEvent(PHONE_ERROR, PHONE_ERROR_INFO));	
		} else if (StringUtils.isBlank(smsCode)) {
			EventBus.getDefault().post(new MessageEvent.BindPhoneToastMessageEvent(SMS_CODE_ERROR, SMS_CODE_ERROR_INFO));
		} else{
			// The presenter reports the outcome through BindComplete.
			bindPhoneImpl.bindPhone(getBindPhoneEnity(), ReaderApplication.versionName);
		}
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.setting_phone_update;
	}

	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected String ActivityTitle() {
		return "绑定手机号";
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected void initView() {
		// This pairs with the unregister in onDestroy; without it, neither @Subscribe method
		// receives events.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		bindPhoneImpl = new BindPhonePrecenterImpl(this);
		SMSSDK.initSDK(this, getString(R.string.login_appkey), getString(R.string.login_appsecret));
		initSDK();
		// 60000 ms in total with 1000 ms ticks; the timer only starts when a TIME_COUNT event
		// arrives.
		timeCount = new TimeCount(60000, 1000);
	}

	private LinkedHashMap getBindPhoneEnity() {
		// An insertion-ordered map holding newPhone and then uid; the number is read from the
		// field again at call time.
		LinkedHashMap bindPhoneEntity = new LinkedHashMap<>();
		bindPhoneEntity.put("newPhone", bindPhone.getText().toString());
		bindPhoneEntity.put("uid", account.getMember().getUid());
		return bindPhoneEntity;
	}

	private void initSDK() {
		eventHandler = new EventHandler(){
			public void afterEvent(final int event, final int result, final Object data) {
				// Reposting lets the MAIN-mode subscriber handle the SDK result on the UI thread.
				EventBus.getDefault().post(new MessageEvent.BindPhoneMessageEvent(event, result, data));		
    		}    
    	};
    	SMSSDK.registerEventHandler(eventHandler);// 注册回调接口
	}

	@Override
	public void showLoading() {
		
	}

	@Override
	public void hideLoading() {
		
	}

	@Override
	public void showError(String errorMessage) {
		
	}

	@Override
	public void showException(String errorMessage) {
		
	}

	@Override
	public void showNetError() {
		
	}

	@Override
	public void BindComplete(boolean Success) {
		if (Success) {
			EventBus.getDefault().post(new MessageEvent.ForgetPWToastMessageEvent(FORGETPW_SUCCESS, FORGETPW_SUCCESS_INFO));
		}
		else {
			EventBus.getDefault().post(new MessageEvent.ForgetPWToastMessageEvent(FORGETPW_FAIL, RORGETPW_FAIL_INFO));
		}
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// eventHandler is null if initData never ran.
		if(eventHandler != null){
			SMSSDK.unregisterEventHandler(eventHandler);
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getbindPhoneSMSCodeSucessCallBack(MessageEvent.BindPhoneMessageEvent event){
		int eventType = event.event;
        int result = event.result;
        Object data = event.data;
        // On failure, data is cast to Throwable; on completion its type depends on the event.
        if (result == SMSSDK.RESULT_COMPLETE) {// 回调完成
            if (eventType == SMSSDK.EVENT_GET_VERIFICATION_CODE) {// 获取验证码成功
            	// Starts the resend countdown by way of receivedBindPhoneEvent.
            	EventBus.getDefault().post(new MessageEvent.BindPhoneToastMessageEvent(TIME_COUNT,""));
            	smart = (Boolean) data;
            	// When already on the UI thread, runOnUiThread runs the block immediately.
            	runOnUiThread(new Runnable() {
					
					public void run() {
						if (smart) {
							// The placeholder text also keeps the code field non-blank, so the
							// blank check before binding passes.
							binSmsCode.setText("已通过智能验证");
							binSmsCode.setFocusable(false);
                        	binSmsCode.setKeyListener(null);
                        } else {
                        	showToast("验证码已发送");
                        }
					}
				});
            } else if (eventType == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功
            	// Reached only after SMSSDK accepted the submitted code.
            	BindPhone();
            } 
        } else {
            ((Throwable) data).printStackTrace();
            if (eventType == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            	EventBus.getDefault().post(new MessageEvent.BindPhoneToastMessageEvent(GET_SMS_CODE_FAILED, GET_SMS_CODE_FAILED_IMFO));
            	
            } else {
            	EventBus.getDefault().post(new MessageEvent.BindPhoneToastMessageEvent(GET_SMS_CODE_FAILED, GET_SMS_CODE_FAILED_IMFO));
            }
        }
	}
	private void showToast(String errorMessage) {
		ToastUtils.showShort(mContext, errorMessage);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receivedBindPhoneEvent(MessageEvent.BindPhoneToastMessageEvent event){
		switch(event.type){
		case GET_SMS_CODE_FAILED:
			// Undoes what onClick did when requesting a code, so the user can retry.
			getSms.setTextColor(getResources().getColor(R.color.theme_color));
			bindPhone.setEnabled(true);
			showToast(GET_SMS_CODE_FAILED_IMFO);
			break ;
		case PHONE_ERROR:
			ToastUtils.showShort(mContext, PHONE_ERROR_INFO);
			break ;
		case SMS_CODE_ERROR:
			ToastUtils.showShort(mContext, SMS_CODE_ERROR_INFO);
			break ;
		case TIME_COUNT:
			timeCount.start();
			break ;
		}
	}
	/* 定义一个倒计时的内部类 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		/**
		 * Restores the button text, its clickability and colour, and unlocks the number field.
		 */
		public void onFinish() {// 计时完毕时触发
			getSms.setText("获取");
			getSms.setClickable(true);
			getSms.setTextColor(getResources().getColor(R.color.theme_color));
			bindPhone.setEnabled(true);
		}
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Clickability is reset on every tick; for example, 45000 ms remaining shows "45s".
			getSms.setClickable(false);
			getSms.setText(millisUntilFinished / 1000 + "s");
		}
	}
}
