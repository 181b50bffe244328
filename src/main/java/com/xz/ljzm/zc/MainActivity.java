/*
 * Connects a Unity game to a channel SDK. Activity lifecycle events are forwarded to Sdk, and
 * static methods that Unity calls with JSON strings drive login, role reporting, logout and
 * payment. Results go back to Unity through UnityPlayer.UnitySendMessage to object "main", method
 * "onExternalInterface", with a "callback" field that names the event. The static instance set in
 * onCreate is shared by those Unity-facing methods and the notifiers. In both init paths,
 * initQkNotifiers runs before Sdk.init, and init waits until the permission check or the
 * permission result allows it.
 */
package com.xz.ljzm.zc;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.wangchongxiaomi.Payment;
import com.wangchongxiaomi.Platform;
import com.wangchongxiaomi.Sdk;
import com.wangchongxiaomi.User;
import com.wangchongxiaomi.entity.GameRoleInfo;
import com.wangchongxiaomi.entity.OrderInfo;
import com.wangchongxiaomi.entity.UserInfo;
import com.wangchongxiaomi.notifier.ExitNotifier;
import com.wangchongxiaomi.notifier.InitNotifier;
import com.wangchongxiaomi.notifier.LoginNotifier;
import com.wangchongxiaomi.notifier.LogoutNotifier;
import com.wangchongxiaomi.notifier.PayNotifier;
import com.wangchongxiaomi.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Set in onCreate and read by the static Unity-facing methods and the notifiers, so none of
     * them may run before onCreate.
     */
    private static MainActivity instance;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Level from the last role report. It is reset to 0 on login success, so the next report
     * counts as entering a server rather than as a level-up.
     */
    private static int lastLevel = 0;
    /**
     * Passed to Sdk.init in both init paths, in onCreate and in onRequestPermissionsResult.
     */
    private static String ProductCode = "YOUR_PRODUCT_CODE";
    private static String ProductKey = "YOUR_PRODUCT_KEY";
    /**
     * Price from the last onPay call. It is stored only after the pay request has been issued.
     */
    private static double CallBackMoney;
    private static String loginCallback;
    /**
     * Login payload handed from the login notifier to the runnable it posts to the UI thread.
     */
    private static JSONObject jsonObj;
    private static String mOAID;
    /**
     * Set when requestPermission asks for READ_PHONE_STATE, so a resume after the prompt closes
     * does not ask again; cleared in onRestart when the game comes back from the background.
     */
    private boolean mPhoneStateAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Forwarded before the permission check below, because that check may call Sdk.init
        // straight away.
        Sdk.getInstance().onCreate(this);
        // A failure to start crash reporting is only printed, so the activity still starts.
        try {
            CrashReport.initCrashReport(this);
        } catch (Exception e) {
            System.out.print("CrashReport.initCrashReport fail:"+e.toString());
        }
        
        //告知趣酷游戏是横屏还是竖屏
        Platform.getInstance().setIsLandScape(true);
        try {
            // When both permissions are granted, the notifiers are registered before init, so the
            // init callbacks already have a listener. Otherwise both permissions are requested
            // with request code 1, which onRequestPermissionsResult handles.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                initQkNotifiers();
                Sdk.getInstance().init(this, ProductCode, ProductKey);
            }else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the check throws, the code falls back to requesting the same two permissions.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
        }
    }
    /**
     * Scans the running app processes for the entry whose pid matches this process and returns its
     * name. It returns null if nothing matches or the lookup throws. If several entries match, the
     * last one wins.
     */
    public static String getProcessName(Context context) {
        String sCurProcessName=null;
        try {

            int pid = android.os.Process.myPid();

            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {

                if (appProcess.pid == pid) {
                    sCurProcessName= appProcess.processName;

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sCurProcessName;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and only the first result is checked. For the request
        // made in onCreate that result is READ_PHONE_STATE, so init can run while storage is still
        // denied. Each successful code-1 result runs init again.
        if (requestCode == 1) {
            if(grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                initQkNotifiers();
                Sdk.getInstance().init(this, ProductCode, ProductKey);

            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void requestPermission() {
        // Runs on every resume. On Android 6.0 and later it asks again for READ_PHONE_STATE while
        // that permission is denied, once each time the game comes to the foreground. It reuses
        // request code 1, so a grant here also triggers init in onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M){
            if (!mPhoneStateAsked && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mPhoneStateAsked = true;
                //申请读取手机状态权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback calls super first, then forwards to Sdk with this activity.
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPhoneStateAsked = false;
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
        // Called after Sdk.onResume, so the permission prompt can appear each time the activity
        // returns to the foreground while the permission is denied.
        requestPermission();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /*------------------------------------登录登出支付开始-------------------------------------------*/

    /**
     * 登录
     */
    public static void onLogin(String jsonStr) {
        System.out.println("begin login");
        // The SDK login is posted to the UI thread. jsonStr is not read, and the result arrives
        // through the LoginNotifier registered in initQkNotifiers.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(instance);

            }
        });
    }

    /**
     * 角色上报
     */
    public static void onUpdateRole(String jsonStr) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject dataJson = new JSONObject(jsonStr);
                    // upType "createRole" gives createRole. Otherwise, if lastLevel is 0 or equal
                    // to the incoming level, the type is enterServer, and if not, it is levelUp.
                    // Example: right after login lastLevel is 0, so a report at level 5 gives
                    // enterServer; another report at 5 gives enterServer, and then one at 6 gives
                    // levelUp.
                    String type = dataJson.getString("upType").equals("createRole")?"createRole":(lastLevel==0|| lastLevel == dataJson.getInt("level")?"enterServer":"levelUp");
                    if(type =="createRole")
                    Log.i("roleName","_________________");
                    if(type == "levelUp")
                        Log.i("level","_________________");
                    // Saved after the type is chosen, so the next report compares against this
                    // level.
                    lastLevel =  dataJson.getInt("level");
                    GameRoleInfo roleInfo = new GameRoleInfo();
                    // A missing key or a wrong type throws JSONException, which is caught below
                    // and drops the whole report, including the lastLevel update if it comes
                    // first.
                    roleInfo.setServerID(""+dataJson.getInt("zoneid"));   // 设置 ServerID
                    roleInfo.setServerName(dataJson.getString("zonename"));//设置服务器名字。
                    roleInfo.setGameRoleName(dataJson.getString("roleName"));//设置 角色名称。
                    roleInfo.setGameRoleID(dataJson.getString("roleId"));//设置 角色ID。
                    roleInfo.setGameUserLevel(""+dataJson.getInt("level"));
                    roleInfo.setVipLevel(dataJson.getString("vipLv"));
                    roleInfo.setGameBalance(""+dataJson.getInt("roleBalance"));
                    roleInfo.setGameUserLevel(""+dataJson.getInt("level"));
                    // The party name here, and the party, power and friend-list values below, are
                    // fixed. Of the extension fields, only gender and profession come from the
                    // JSON.
                    roleInfo.setPartyName("无");
                    roleInfo.setRoleCreateTime(""+dataJson.getLong("createTime")); // 角色创建时间

                    // 以下是扩展字段：
                    roleInfo.setPartyId("1100"); //工会ID
                    roleInfo.setGameRoleGender(dataJson.getString("gender")); //性别
                    roleInfo.setGameRolePower("10000"); //战力
                    roleInfo.setPartyRoleId("11");//工会角色ID
                    roleInfo.setPartyRoleName("无");//工会角色名
                    roleInfo.setProfessionId(dataJson.getString("professionid"));//职业ID
                    roleInfo.setProfession(dataJson.getString("profession"));//职业名
                    roleInfo.setFriendlist("无");//好友关系列表
                    User.getInstance().setGameRoleInfo(instance,roleInfo,type=="createRole"); // isCreate “是否是创建角色”

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ignores its argument. On the UI thread it sends Unity a message whose callback is
     * loginOutCallBack.
     */
    private void doLoginOut(JSONObject json){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("callback", "loginOutCallBack");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage("main", "onExternalInterface", jobj.toString());
            }
        });
    }
    /**
     * Tells Unity about the logout through doLoginOut. The empty JSON object it passes is never
     * read.
     */
    private void showStartLoginView()
    {
        this.doLoginOut(new JSONObject());
    }

    /**
     * Unity is notified before the SDK logout is requested. If the logout succeeds, the
     * LogoutNotifier notifies Unity again and starts a new login.
     */
    public static void loginOut(String jsonStr) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.showStartLoginView();
                User.getInstance().logout(instance);
            }
        });
    }

    //restart game
    private void restartApplication()
    {
        // getLaunchIntentForPackage returns null when the package has no launch activity.
        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing instance of the target.
        final Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 充值
     */
    public static void onPay(String jsonStr) {

        // Unlike the other Unity entry points, this runs on the calling thread and is not posted
        // to the UI thread. A parse error skips the payment, and the only trace is a printed stack
        // trace.
        try {
            JSONObject dataJson = new JSONObject(jsonStr);
            System.out.println("onPay");
            GameRoleInfo roleInfo = new GameRoleInfo();
            roleInfo.setServerID(""+dataJson.getInt("zoneid"));   // 设置 ServerID
            roleInfo.setServerName(dataJson.getString("zonename"));//设置服务器名字。
            roleInfo.setGameRoleName(dataJson.getString("roleName"));//设置 角色名称。
            roleInfo.setGameRoleID(dataJson.getString("roleId"));//设置 角色ID。
            roleInfo.setGameUserLevel(""+dataJson.getInt("level"));
            roleInfo.setVipLevel(dataJson.getString("vipLv"));
            roleInfo.setGameBalance(""+dataJson.getInt("roleBalance"));
            roleInfo.setPartyName("无");
            // The creation time here is the current time, not a value from the JSON.
            roleInfo.setRoleCreateTime(""+System.currentTimeMillis());
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(dataJson.getString("orderId"));//设置交易单号。
            orderInfo.setGoodsName(dataJson.getString("productName"));//设置商品的名字。
            orderInfo.setGoodsDesc(dataJson.getString("desc"));//设置商品 的描述。
            orderInfo.setCount(dataJson.getInt("count"));//设置商品的数量。
            // price is read as an int here and again as a double for CallBackMoney below. For
            // example, "price": 6 gives amount 6 and CallBackMoney 6.0, while 6.5 gives amount 6
            // and CallBackMoney 6.5.
            orderInfo.setAmount(dataJson.getInt("price"));//设置商品的价格。
            orderInfo.setGoodsID(dataJson.getString("productId"));//设置商品id；
            //需要回传的参数
            orderInfo.setExtrasParams(getOrderExtraParams(dataJson));
            // The extras string holds zoneid, price, channel, roleId, productId, orderId and url,
            // built from the same JSON.
            Payment.getInstance().pay(instance, orderInfo, roleInfo);
            // Set only after pay returns, so it keeps its old value if any earlier getter threw.
            CallBackMoney = dataJson.getDouble("price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the order fields into a new JSON object and returns its string form. A missing key
     * stops the copy at that point: keys already added stay, later ones are absent, and the
     * partial object is still returned. channel and url are read only here.
     */
    private static String getOrderExtraParams(JSONObject dataJson){
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("zoneid", dataJson.getInt("zoneid"));
            jobj.put("price", dataJson.getInt("price"));
            jobj.put("channel", dataJson.getInt("channel"));
            jobj.put("roleId", dataJson.getString("roleId"));
            jobj.put("productId", dataJson.getString("productId"));
            jobj.put("orderId", dataJson.getString("orderId"));
            jobj.put("url", dataJson.getString("url"));
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return jobj.toString();
    }

    /*------------------------------------登录登出支付结束-----------------------------------------*/
    /*------------------------------------安卓返回键控制开始-----------------------------------------*/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always starts the exit flow and is reported as not handled. Every other key
        // goes to the Unity player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  // 返回键弹出退出流程
            doExit();
            return false;
        }
        return mUnityPlayer.injectEvent(event);
    }

    private void doExit() {
        // If the SDK shows its own exit dialog, exit is called directly. Otherwise a local
        // confirmation dialog comes first, and cancelling it does nothing. On success, the
        // ExitNotifier set below finishes the activity.
        if (Platform.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(this);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //调用退出接口
                    Sdk.getInstance().exit(MainActivity.this);
                }
            }).setNegativeButton("取消", null).show();
        }
    }
    /**
     * 初始化趣酷游戏的各种回调通知
     */
    private void initQkNotifiers() {

        // Each setter returns the platform, so the notifiers are chained. Most outcomes are only
        // printed with System.out.print. Only login success, logout success, account switch and
        // exit success take further action.
        Platform.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        System.out.print("初始化成功");
                    }

                    @Override
                    public void onFailed(String message, String errorCode) {
                        System.out.print("初始化失败:"+ message);
                    }

                }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {

                // A null user is ignored, so Unity receives no login message.
                if (userInfo != null) {
                    System.out.print("登陆成功\n\rUserID:  "+userInfo.getUID() +"\n\rUserName:  "+userInfo.getUserName());

                    // Reset so the first role report after this login is treated as enterServer.
                    lastLevel = 0;
                    JSONObject jobj = new JSONObject();
                    try {
                        jobj.put("userId", userInfo.getUID());
                        jobj.put("token", userInfo.getToken());
                        jobj.put("callback", "loginCallBack");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Stored in a static field so the posted runnable can read it when it runs.
                    jsonObj = jobj;
                    // Sent from the UI thread, like the other messages to Unity in this class.
                    instance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnityPlayer.UnitySendMessage("main", "onExternalInterface", jsonObj.toString());
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                System.out.print("取消登陆");
            }
            @Override
            public void onFailed(String message, String trace) {
                System.out.print("登陆失败:"+ message);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                System.out.print("注销成功");
                // Unity is told about the logout, and then a new SDK login starts.
                showStartLoginView();
                MainActivity.onLogin("");
            }

            @Override
            public void onFailed(String message, String trace) {
                System.out.print("注销失败:"+ message);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    // An account switch is handled as a logout plus a new login. Unity is reset
                    // and the SDK login starts again, and this userInfo is printed rather than
                    // sent to Unity.
                    showStartLoginView();
                    MainActivity.onLogin("");

                    System.out.print("切换账号成功\n\rUserID:  "+userInfo.getUID() +"\n\rUserName:  "+userInfo.getUserName());
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                System.out.print("切换账号失败:"+ message);
            }

            @Override
            public void onCancel() {
                System.out.print("取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID,String extrasParams) {
                if(CallBackMoney!=0){
                }
                // Payment success, failure and cancel are only printed; nothing is sent to Unity.
                System.out.print("支付成功，sdkOrderID:"+sdkOrderID+",cpOrderID:"+cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                System.out.print("支付失败:pay failed,cpOrderID:"+cpOrderID+",message:"+message);
            }

            @Override
            public void onCancel(String cpOrderID) {
                System.out.print("支付取消，cpOrderID:"+cpOrderID);
            }

        }).setExitNotifier(new ExitNotifier() {
            // A successful exit finishes this activity.
            @Override
            public void onSuccess() {
                // 退出游戏
                finish();
            }
            @Override
            public void onFailed(String message, String trace) {
                System.out.print("退出失败："+message);
            }
        });

    }
}
