/*
 * Stand-in for the channel SDK's sign-in service (the service is not rebuilt here). Login signs in
 * a local account with a token made afresh each time; role reports are kept, the last one with its
 * flag.
 */
package com.wangchongxiaomi;

import android.app.Activity;
import android.util.Log;

import com.wangchongxiaomi.entity.GameRoleInfo;
import com.wangchongxiaomi.entity.UserInfo;
import com.wangchongxiaomi.notifier.LoginNotifier;
import com.wangchongxiaomi.notifier.LogoutNotifier;

import java.util.UUID;

public class User {

    private static final User INSTANCE = new User();

    private GameRoleInfo gameRoleInfo;
    private boolean isCreate;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        UserInfo userInfo = new UserInfo("local", "local player", UUID.randomUUID().toString());
        Log.i(Sdk.TAG, "login " + userInfo.getUID());
        LoginNotifier notifier = Platform.getInstance().getLoginNotifier();
        if (notifier != null) {
            notifier.onSuccess(userInfo);
        }
    }

    public void logout(Activity activity) {
        Log.i(Sdk.TAG, "logout");
        LogoutNotifier notifier = Platform.getInstance().getLogoutNotifier();
        if (notifier != null) {
            notifier.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        this.gameRoleInfo = gameRoleInfo;
        this.isCreate = isCreate;
        Log.i(Sdk.TAG, "role " + gameRoleInfo.getGameRoleID() + " server " + gameRoleInfo.getServerID()
                + " level " + gameRoleInfo.getGameUserLevel() + " isCreate " + isCreate);
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreate() {
        return isCreate;
    }
}
