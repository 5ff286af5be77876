/*
 * Reports device and client details to the server. getClientInfo packs its nine string arguments
 * into a form map and sends it to the client-info endpoint through the shared Api instance, using
 * the handler below. On a non-error response the handler parses the body and clears the CLIENTINFO
 * cache entry. Failures and error models get no further handling.
 */
package com.velneto.presenter.user;

import android.content.Context;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;

import java.util.HashMap;
import java.util.Map;

public class ClientInfoPresenter {

  Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

	@Override
	public void onFailure(HttpErrorModel errorModel) {
	}

	@Override
	public void onSuccess(Object object) {

	  try {
		if (object instanceof HttpErrorModel) {
		  HttpErrorModel errorModel = (HttpErrorModel) object;
		} else {
		  String str = (String) object;
		  HttpSuccessModel successModel = ParseJsonUtils.getBean(str, HttpSuccessModel.class);
		  // Reached only after the body parses; if parsing throws, the catch prints the trace and
		  // the cached entry stays.
		  CacheUtils.getInstance().removeCache(StaticDataUtils.CLIENTINFO);

		}
	  } catch (Exception e) {
		e.printStackTrace();
	  }

	}
  };

  public void getClientInfo(Context context, String account_id, String token, String catge,
							String phone_model, String phone_device_no, String system_version, String app_version, String exception_message, String network_type) {
	Map<String, String> params = new HashMap<String, String>();
	params.put("account_id", account_id);
	params.put("token", token);
	params.put("catge", catge);
	params.put("phone_model", phone_model);
	params.put("phone_device_no", phone_device_no);
	params.put("system_version", system_version);
	params.put("app_version", app_version);
	params.put("exception_message", exception_message);
	params.put("network_type", network_type);
	Api.getInstance(context).getData(Api.Link.GETCLIENTINFO, params, customHttpHandler);
  }
}
