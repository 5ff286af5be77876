/*
 * Forwards alias requests to JPush through one lazily created shared instance. A bean flagged as
 * an alias action with action 2 sets its alias, action 3 deletes the alias, and any other value is
 * ignored.
 */
package com.velneto.ui.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送别名: registers this device for the user's pushes at start (action 2) and removes the
 * registration at logout (action 3).
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static TagAliasOperatorHelper instance;

    /**
     * Synchronized so that two threads cannot create two instances.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // Beans not flagged as alias actions are dropped without any call.
        if (!bean.aliasAction) {
            return;
        }
        switch (bean.action) {
            case ACTION_SET:
                // sequence is passed to JPush unchanged along with the request.
                JPushInterface.setAlias(context, sequence, bean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                break;
        }
    }

    public static class TagAliasBean {
        /**
         * The fields are package-private; only alias has a getter.
         */
        int action;
        String alias;
        boolean aliasAction;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setAliasAction(boolean aliasAction) {
            this.aliasAction = aliasAction;
        }
    }
}
