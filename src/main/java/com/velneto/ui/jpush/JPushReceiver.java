/*
 * Handles two push broadcasts. A received notification has code and res read from its JSON extras,
 * gets a record with title, alert text and local time appended to the cached push list, and bumps
 * the one HomeRemindModel counter its code selects. An opened notification starts MainActivity
 * marked as coming from a push. The list and the counter model are read, changed and written back
 * whole on each push.
 */
package com.velneto.ui.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.lib.utils.CacheUtils;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HomeRemindModel;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送: keeps each arriving push in the message list's cache, newest last, raises the home
 * tile's dot, and opens the message tab when one is tapped.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            // These stay empty if the extras are not valid JSON. The push is still stored, and
            // remind then matches no case.
            String code = "";
            String res = "";
            try {
                // A missing extras entry reads as "{}", which gives an empty code and res.
                JSONObject extra = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
                code = extra.optString("code");
                res = extra.optString("res");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The cache holds the list written below. Before the first push nothing is cached, so
            // null starts a new list.
            List<JPushModel> list = (List<JPushModel>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO);
            if (list == null) {
                list = new ArrayList<>();
            }
            // The time is stored to the minute, formatted with the China locale.
            list.add(new JPushModel(code, bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE),
                    bundle.getString(JPushInterface.EXTRA_ALERT), res,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date())));
            CacheUtils.getInstance().saveCache(StaticDataUtils.JPUSHDATAINFO, list);
            remind(code);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // NEW_TASK is needed to start an activity from a receiver's context; SINGLE_TOP reuses
            // MainActivity if it is already on top.
            context.startActivity(new Intent(context, MainActivity.class).putExtra("from", "JPUSH")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    /** Raises the red dot of the home tile whose screen the push opens (the tile clears it). */
    private void remind(String code) {
        HomeRemindModel model = LebaosApplication.getHomeRemindModel();
        // Some codes share a counter; for example, both "205" and "206" add 1 to the community
        // count.
        switch (code) {
            case "201":
                model.setCheckin(model.getCheckin() + 1);
                break;
            case "202":
                model.setCourse(model.getCourse() + 1);
                break;
            case "204":
                model.setFood(model.getFood() + 1);
                break;
            case "205":
            case "206":
                model.setCommunity(model.getCommunity() + 1);
                break;
            case "207":
                model.setOnline(model.getOnline() + 1);
                break;
            case "209":
                model.setRealtime(model.getRealtime() + 1);
                break;
            case "210":
            case "211":
                model.setSafe(model.getSafe() + 1);
                break;
            case "212":
            case "213":
                model.setNotice(model.getNotice() + 1);
                break;
            default:
                // Unknown codes return before the save, so the model is only written when a
                // counter changed.
                return;
        }
        CacheUtils.getInstance().saveCache(LebaosApplication.HOMEREMINDNUM, model);
    }
}
