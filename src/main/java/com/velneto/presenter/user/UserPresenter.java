/*
 * Runs the account requests (login, user-info lookup, SMS sending, password change and device
 * binding) and hands each outcome to the ILoadPVListener given at construction. Each request
 * method records its kind in requestType and posts a form map through the shared Api with one
 * common handler. That handler switches on requestType to choose the model to parse. Because the
 * field is shared, a response is read as the kind of the most recent call, so calls should not
 * overlap.
 */
package com.velneto.presenter.user;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.MD5;

import java.util.HashMap;
import java.util.Map;

public class UserPresenter {

	ILoadPVListener mListener;
	private Context context;
	final int LOGIN = 1;
	final int GETACCINFO = 2;
	final int SENDSMS = 3;
	final int UPDATEPWD = 4;
	final int DEVICEBIND =5;
	/**
	 * Starts at 1, the LOGIN value, so a response arriving before any request method runs is
	 * handled as a login.
	 */
	int requestType = 1;
	private String token;
	private String psw;

	/**
	 * Every case reports exactly one result to mListener: the HttpErrorModel passed in, the parsed
	 * model, or HttpErrorModel.createError() when parsing or casting throws, including a
	 * NullPointerException from a response without data.
	 */
	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onFailure(HttpErrorModel errorModel) {
			mListener.onLoadComplete(errorModel);
		}

		@Override
		public void onSuccess(Object object) {

			switch (requestType) {
				case 1:
					try {

						if (object instanceof HttpErrorModel) {
							HttpErrorModel errorModel = (HttpErrorModel) object;
							mListener.onLoadComplete(errorModel);
						} else {
							String str = (String) object;
							UserInfoModel pvInfoModel = ParseJsonUtils.getBean(str, UserInfoModel.class);
                            // Caches the account as the user path and the kindergarten id, then
                            // keeps the response token in the token field.
                            CacheUtils.getInstance().setUserpath(pvInfoModel.getData().getAccount());

							CacheUtils.getInstance().saveCache("kindergarten_id",pvInfoModel.getData().getKindergarten_id());

							token = pvInfoModel.getToken();
							mListener.onLoadComplete(pvInfoModel);
						}

					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case GETACCINFO:
					try {
						if (object instanceof HttpErrorModel) {
							HttpErrorModel errorModel = (HttpErrorModel) object;
							mListener.onLoadComplete(errorModel);
						} else {
							String str = (String) object;
							UserInfoModel pvInfoModel = ParseJsonUtils.getBean(str, UserInfoModel.class);
							// The user-info response is given the token passed to getUserInfo,
							// which was stored in the field before the request was sent.
							pvInfoModel.setToken(token);

							mListener.onLoadComplete(pvInfoModel);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case SENDSMS:

					try {
						if (object instanceof HttpErrorModel) {
							HttpErrorModel errorModel = (HttpErrorModel) object;
							mListener.onLoadComplete(errorModel);
						} else {
							String str = (String) object;
							HttpSuccessModel pvInfoModel = ParseJsonUtils.getBean(str, HttpSuccessModel.class);


							mListener.onLoadComplete(pvInfoModel);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case UPDATEPWD:
					//修改密码
					try {
						if (object instanceof HttpErrorModel) {
							HttpErrorModel errorModel = (HttpErrorModel) object;
							mListener.onLoadComplete(errorModel);
						} else {
							String str = (String) object;
							HttpSuccessModel pvInfoModel = ParseJsonUtils.getBean(str, HttpSuccessModel.class);
							mListener.onLoadComplete(pvInfoModel);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;
				case DEVICEBIND:

					try {
						if (object instanceof HttpErrorModel) {
							HttpErrorModel errorModel = (HttpErrorModel) object;
							mListener.onLoadComplete(errorModel);
						} else {
							String str = (String) object;
							HttpSuccessModel pvInfoModel = ParseJsonUtils.getBean(str, HttpSuccessModel.class);
							mListener.onLoadComplete(pvInfoModel);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onLoadComplete(HttpErrorModel.createError());
					}
					break;

			}

		}
	};

    public void closeHttp(){
        customHttpHandler.onCancel();
    }


	public UserPresenter(ILoadPVListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Sends account, deviceNo, password, type 1 and system_version only when account, password and
	 * deviceNo are all non-empty; otherwise the map holds just the sign. The password is also kept
	 * in psw.
	 */
	public void login(Context context, String account, String password
			,String deviceNo,String version) {
		 requestType = LOGIN;
		 this.context = context;
		psw = password;

		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(account)
				&& !TextUtils.isEmpty(password)&&!TextUtils.isEmpty(deviceNo)) {
			params.put("account", account);
			params.put("deviceNo", deviceNo);
			params.put("password", password);
			params.put("type", "1");
			params.put("system_version", version);
		}

		String MD5Key = "YOUR_SIGN_KEY";

		// The signed string joins the key and parameters in a fixed order. A null argument appears
		// as the text null; for example, a null version gives ...&type=1&system_version=null.
		// MD5.MD5Sign2 of this string and the key is sent as sign.
		String paramsStr1 = "key="+MD5Key+"&account="+account+"&deviceNo="+deviceNo
				+"&password="+password+"&type="+"1"+"&system_version="+version;


		String sign1 = MD5.MD5Sign2(paramsStr1,MD5Key);
		params.put("sign",sign1);

		Api.getInstance(context).getData(Api.Link.LOGIN,
				params, customHttpHandler);
	}

	/**
	 * Same pattern as login: tel, pwd and smscode are added only when all three are non-empty,
	 * while the sign is always computed over key, tel, pwd and smscode in that order.
	 */
	public void updatePwd(Context context, String tel, String pwd
			,String smscode) {
		requestType = UPDATEPWD;
		this.context = context;

		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(tel)
				&& !TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(smscode)) {
			params.put("tel", tel);
			params.put("pwd", pwd);
			params.put("smscode", smscode);
		}

		String MD5Key = "YOUR_SIGN_KEY";

		String paramsStr1 = "key="+MD5Key+"&tel="+tel+"&pwd="+pwd
				+"&smscode="+smscode;


		String sign1 = MD5.MD5Sign2(paramsStr1,MD5Key);
		params.put("sign",sign1);

		Api.getInstance(context).getData(Api.Link.UPDATEPWD,
				params, customHttpHandler);
	}

	/**
	 * Adds tel only when non-empty, then signs key=...&tel=...; with an empty tel the request
	 * carries only the sign.
	 */
	public void sendSms(Context context, String tel) {
		requestType = SENDSMS;
		this.context = context;

		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(tel)
				) {
			params.put("tel", tel);
		}

		String MD5Key = "YOUR_SIGN_KEY";

		String paramsStr1 = "key="+MD5Key+"&tel="+tel;


		String sign1 = MD5.MD5Sign2(paramsStr1,MD5Key);
		params.put("sign",sign1);

		Api.getInstance(context).getData(Api.Link.SENDSMS,
				params, customHttpHandler);
	}
	
	/**
	 * Sends only the token, unsigned, and stores it so the success case can attach it to the
	 * parsed UserInfoModel.
	 */
	public void getUserInfo(Context context,String token ){
		requestType = GETACCINFO;
		this.token = token;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		Api.getInstance(context).getData(Api.Link.GETACCINFO,params, customHttpHandler);
	}

	/**
	 * Sends tel, deviceNo, code and type 1 without a sign or emptiness checks, so values go into
	 * the map as given. Unlike the other requests it leaves the context field unchanged.
	 */
	public void submitVerifican(Context context,String account,String code,String deviceNo ){
		requestType = DEVICEBIND;
		Map<String, String> params = new HashMap<String, String>();
		params.put("tel", account);
		params.put("deviceNo",deviceNo );
		params.put("code",code );
		params.put("type","1");
		Api.getInstance(context).getData(Api.Link.DEVICEBIND,params, customHttpHandler);
	}
}
