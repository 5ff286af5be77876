/*
 * Sends a full set of profile fields to update the signed-in user and hands back the refreshed
 * UserInfoModel or an error. updataUser fills every field, taking each argument when non-empty and
 * otherwise the value stored in the cached user, then posts with the shared customHttpHandler. On
 * success the parsed model gets the cached user's token before it reaches the listener. The cached
 * user is read once in the constructor, so fallbacks reflect the stored state at that time.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class UpdataUserPresenter {
    final int UPDATAUSER = 1; // 修改用户信息

    int requestType = UPDATAUSER;
    private UserInfoModel user;
    ILoadPVListener mListener;

    public UpdataUserPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;

        // Supplies both the fallback field values for updataUser and the token stamped onto the
        // response.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    /**
     * Delegates to the handler's onCancel.
     */
    public void close() {
        customHttpHandler.onCancel();
    }

    // 参数为空时沿用本地保存的用户信息
    public void updataUser(Context context, String token, String headerpic, String nickname,
                           String realname, String address, String sex, String birthday,
                           String tel, String sms_tel, String card_no) {
        // Unlike the kid update, every key is always sent; an empty argument resolves to the
        // stored value, or to "" when that is empty too. Example: tel "" with stored tel "555"
        // sends "555"; tel "" with stored tel null sends "".
        requestType = UPDATAUSER;
        Map<String, String> params = new HashMap<String, String>();
        // The token argument, not the cached user's token, authorises the request.
        params.put("token", token);
        if (TextUtils.isEmpty(tel))
            params.put("tel", TextUtils.isEmpty(user.getData().getTel()) ? "" : user.getData().getTel());
        else
            params.put("tel", tel);
        if (TextUtils.isEmpty(headerpic))
            params.put("headerpic", TextUtils.isEmpty(user.getData().getHeaderpic()) ? "" : user.getData().getHeaderpic());
        else
            params.put("headerpic", headerpic);
        if (TextUtils.isEmpty(nickname))
            params.put("nickname", TextUtils.isEmpty(user.getData().getNickname()) ? "" : user.getData().getNickname());
        else
            params.put("nickname", nickname);
        if (TextUtils.isEmpty(realname))
            params.put("realname", TextUtils.isEmpty(user.getData().getRealname()) ? "" : user.getData().getRealname());
        else
            params.put("realname", realname);
        if (TextUtils.isEmpty(address))
            params.put("address", TextUtils.isEmpty(user.getData().getContact_address()) ? "" : user.getData().getContact_address());
        else
            params.put("address", address);
        if (TextUtils.isEmpty(sex))
            params.put("sex", TextUtils.isEmpty(user.getData().getSex()) ? "" : user.getData().getSex());
        else
            params.put("sex", sex);
        if (TextUtils.isEmpty(birthday))
            params.put("birthday", TextUtils.isEmpty(user.getData().getBirthday()) ? "" : user.getData().getBirthday());
        else
            params.put("birthday", birthday);
        if (TextUtils.isEmpty(sms_tel))
            params.put("sms_tel", TextUtils.isEmpty(user.getData().getSms_tel()) ? "" : user.getData().getSms_tel());
        else
            params.put("sms_tel", sms_tel);
        // Same fallback as the fields above, written as one nested conditional.
        params.put("card_no", TextUtils.isEmpty(card_no) ? (TextUtils.isEmpty(user.getData().getCard_no()) ? "" : user.getData().getCard_no()) : card_no);

        Api.getInstance(context).getData(Api.Link.UPDATAUSER, params, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            switch (requestType) {
                case UPDATAUSER:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                            return;
                        }
                        String result = (String) object;
                        UserInfoModel info = ParseJsonUtils.getBean(
                                result, UserInfoModel.class);
                        // The parsed model's token is replaced with the cached user's, so the
                        // listener receives a model carrying the locally stored token; any
                        // exception from parsing or this call falls into the catch below.
                        info.setToken(user.getToken());
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Failures are reported as the generic createError model.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };
}
