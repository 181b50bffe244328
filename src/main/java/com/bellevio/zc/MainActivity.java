/*
 * Hosts the Unity game and bridges it to a game SDK for login, role reports, payment, logout and
 * exit. onCreate stores this Activity in the static instance field, which the static JSON entry
 * points onLogin, onUpdateRole, loginOut and onPay depend on, so they must only be called after
 * onCreate. initQkNotifiers registers the result callbacks before Sdk.init, which runs only once
 * the phone-state and storage permissions are held. Results return to Unity as JSON with a
 * "callback" field, sent to onExternalInterface on the object "main". Each lifecycle callback is
 * forwarded to Sdk.
 */
package com.bellevio.zc;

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
    private static MainActivity instance;
    /**
     * Price from the most recent onPay request, kept as a double.
     */
    private static double CallBackMoney;
    /**
     * Level from the previous role report; 0 means there has been no report since the last login,
     * which makes onUpdateRole choose enterServer over levelUp.
     */
    private static int lastLevel = 0;
    private final static String TAG = MainActivity.class.getSimpleName();
	private static String loginCallback;
    private static   String ProductCode = "YOUR_PRODUCT_CODE";
    private static   String ProductKey = "YOUR_PRODUCT_KEY";
	/**
	 * Login result JSON, held in a static field so the Runnable that posts it to Unity can read
	 * it.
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
        //step0：初始化上下文
        instance = this;
        Sdk.getInstance().onCreate(this);
        try {
            // A failure to start crash reporting is only printed, so it never stops startup.
            CrashReport.initCrashReport(this);
        }
        catch (Exception e)
        {
            System.out.print("CrashReport.initCrashReport fail:" + e.toString());
        }

        //step1：设置横竖屏
        Platform.getInstance().setIsLandScape(true);

        //step2：检查权限，初始化
        try {
            // Both permissions must already be held for the SDK to start here, and the notifiers
            // are registered first so that init results are delivered.
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                initQkNotifiers();
                Sdk.getInstance().init(this,ProductCode, ProductKey);
            }
            else{ 
            // Otherwise initialisation waits for onRequestPermissionsResult, which matches request
            // code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during the check falls back to asking for the permissions.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }        

	
    /**
     * Finds this process's name by matching its pid in the running process list; it returns null
     * when no entry matches or the lookup throws, and the last matching entry wins.
     */
    public static String getProcessName(Context cxt) {
		String processName = null;
		try {
		  int pid = android.os.Process.myPid();
		  ActivityManager mActivityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
		  for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
		    if (appProcess.pid == pid) {
		       processName = appProcess.processName;
		    }
		  } 
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return processName;
	}
	
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is READ_PHONE_STATE in the request order above,
        // so a denied storage permission alone still lets init run.
        if (requestCode == 1 && grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initQkNotifiers();
            Sdk.getInstance().init(this, ProductCode, ProductKey);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called from every onResume: on Android 6.0 and above it asks again for READ_PHONE_STATE
     * while it is missing, once each time the game comes to the foreground, using request code 1,
     * so a grant here also starts the SDK in onRequestPermissionsResult.
     */
    private void requestPermission() {
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !mPhoneStateAsked
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)){
            mPhoneStateAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }    
    } 

    @Override
    protected void onStart() {
        super.onStart();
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

    /**
     * jsonStr is not read; the SDK login UI opens on the UI thread and the result arrives through
     * the LoginNotifier set in initQkNotifiers.
     */
    public static void onLogin(String jsonStr) {
		System.out.println("begin login");
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	User.getInstance().login(instance);
            }
        });

    }
    
   
    public static void onUpdateRole(String jsonStr) {
       		instance.runOnUiThread(new Runnable() {
        	@Override
			public void run() {
			try {
				// Runs on the UI thread. A missing or mistyped key throws JSONException and the
				// report is skipped, although a key missing after "level" has been read still
				// leaves lastLevel updated.
				JSONObject dataJson = new JSONObject(jsonStr);
				String type;
				// 判断角色创建类型
				if (dataJson.getString("upType").equals("createRole")) {
					type = "createRole";
					Log.i("roleName", "_________________");
				} else if ((lastLevel != 0)
						&& (lastLevel != dataJson.getInt("level"))) {
					// A level-up needs an earlier report since login: after login lastLevel is 0,
					// so a first report at level 12 is enterServer, a later one at 13 is levelUp,
					// and a repeat at 13 is enterServer again.
					type = "levelUp";
					Log.i("level", "_________________");
				} else {
					type = "enterServer";
				}
				// Stored for the next call's comparison, whichever type was chosen.
				lastLevel = dataJson.getInt("level");
				GameRoleInfo roleInfo = new GameRoleInfo();
				roleInfo.setServerID("" + dataJson.getInt("zoneid"));
				roleInfo.setServerName(dataJson.getString("zonename"));
				roleInfo.setGameRoleName(dataJson.getString("roleName"));
				roleInfo.setGameRoleID(dataJson.getString("roleId"));
				roleInfo.setGameUserLevel("" + dataJson.getInt("level")); // 角色等级
				roleInfo.setVipLevel(dataJson.getString("vipLv")); // vip等级
				roleInfo.setGameBalance("" + dataJson.getInt("roleBalance")); // 角色余额
				roleInfo.setGameUserLevel("" + dataJson.getInt("level"));
				// From here on, every field except gender and the profession pair is a fixed value
				// rather than one taken from the JSON.
				roleInfo.setPartyName("无");
				roleInfo.setRoleCreateTime("" + dataJson.getLong("createTime")); // 角色创建时间

				//游戏开发者根据自己的帮派信息相应填写,无则赋空
				roleInfo.setPartyId("1100");        
				roleInfo.setGameRoleGender(dataJson.getString("gender")); 
				roleInfo.setGameRolePower("10000");   
				roleInfo.setPartyRoleId("11");      
				roleInfo.setPartyRoleName("无");   
				roleInfo.setProfessionId(dataJson.getString("professionid")); 
				roleInfo.setProfession(dataJson.getString("profession")); 
				roleInfo.setFriendlist("无");  
				// == compares references, but type always holds one of the literals above, which
				// Java interns, so the result is true exactly when the createRole branch was
				// taken.
				User.getInstance().setGameRoleInfo(instance, roleInfo,  type == "createRole");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
         });
    }

    /**
     * 退出登录账号
     */
    private void doLoginOut(JSONObject json) {
    	// Only tells Unity, on the UI thread, to handle a logout through the callback
    	// "loginOutCallBack"; the json argument is not used.
    	runOnUiThread(new Runnable() {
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

    private void showStartLoginView() { 
        doLoginOut(new JSONObject());
    }

    /**
     * Unity is told first and then the SDK logs out; on success the LogoutNotifier tells Unity
     * again and reopens login.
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

    /**
     * 重启应用程序
     */
    private void restartApplication() {
        // Relaunches the package's launch Activity and clears any Activities above it if it is
        // already in the task.
        Intent intent = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Unlike the other entry points, this runs on the calling thread; a missing key throws before
     * pay() is reached, so no payment starts.
     */
    public static void onPay(String jsonStr) {
    	 try {
             JSONObject dataJson = new JSONObject(jsonStr);
			 System.out.println("onPay");
             GameRoleInfo roleInfo = new GameRoleInfo();
             roleInfo.setServerID("" + dataJson.getInt("zoneid"));
             roleInfo.setServerName(dataJson.getString("zonename"));
             roleInfo.setGameRoleName(dataJson.getString("roleName"));
             roleInfo.setGameRoleID(dataJson.getString("roleId"));
             roleInfo.setGameUserLevel("" + dataJson.getInt("level")); // 角色等级
             roleInfo.setVipLevel(dataJson.getString("vipLv")); // vip等级
             roleInfo.setGameBalance("" + dataJson.getInt("roleBalance")); // 角色余额
             roleInfo.setPartyName("无");
             // The creation time is the current time rather than a value from the JSON.
             roleInfo.setRoleCreateTime(""+System.currentTimeMillis()); // 角色创建时间

             OrderInfo orderInfo = new OrderInfo();
             orderInfo.setCpOrderID(dataJson.getString("orderId"));
             orderInfo.setGoodsName(dataJson.getString("productName"));
             orderInfo.setGoodsDesc(dataJson.getString("desc"));
             orderInfo.setCount(dataJson.getInt("count"));
             // The amount is the integer price; CallBackMoney keeps the price as a double, and
             // only after pay() has been called.
             orderInfo.setAmount(dataJson.getInt("price"));
             orderInfo.setGoodsID(dataJson.getString("productId"));
			 orderInfo.setExtrasParams(getOrderExtraParams(dataJson));
			
			 Payment.getInstance().pay(instance, orderInfo, roleInfo);
			 CallBackMoney = dataJson.getDouble("price");
         } catch (JSONException e) {
             e.printStackTrace();
         }   
    }

    /**
     * Copies seven order fields into a new JSON string that the SDK carries as extras; on a
     * missing key the exception is caught and the fields added so far are returned, so without
     * "url" the other six remain.
     */
    private static String getOrderExtraParams(JSONObject dataJson) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes the Activity directly: doExit handles it and false is returned, while
        // every other key is passed to the Unity player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doExit();
            return false;
        } else {
            return mUnityPlayer.injectEvent(event);
        }
    }
    
    private void doExit() {
        // When the platform shows its own exit dialog, exit is requested at once; otherwise a
        // confirmation dialog asks first. In both cases the Activity finishes only in
        // ExitNotifier.onSuccess.
        if (Platform.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(MainActivity.this);
            
        } else {
            new AlertDialog.Builder(MainActivity.this).setTitle("退出")
                    .setMessage("是否退出游戏?") 
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    Sdk.getInstance().exit(MainActivity.this);
                                }
                            })
                    .setNegativeButton("取消", null).show();

        }
    }

    /**
     * Registers every SDK result callback in one chain on Platform; it must run before Sdk.init,
     * as both init paths ensure.
     */
    private void initQkNotifiers() {
        Platform.getInstance().setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        System.out.print("初始化成功");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        System.out.print("初始化失败:" + message);
                    }
                }).setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            System.out.print("登陆成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());

                            // A new login resets lastLevel so the next role report counts as
                            // enterServer rather than levelUp.
                            lastLevel = 0;
                            JSONObject jobj = new JSONObject();
                            try {
                                jobj.put("userId", userInfo.getUID());
                                jobj.put("token", userInfo.getToken());
                                jobj.put("callback", "loginCallBack");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Kept in the static field so the Runnable sends this login's userId,
                            // token and callback "loginCallBack" to Unity on the UI thread.
                            jsonObj = jobj;
                            instance.runOnUiThread(new Runnable() {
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
                    	System.out.print("登陆失败:" + message);
                    }
                }).setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                    	System.out.print("注销成功");
                        // After a logout, Unity returns to its login state and the SDK login opens
                        // again.
                        showStartLoginView();
                        onLogin("");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                    	System.out.print("注销失败:" + message);
                    }
                }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                        	// An account switch is handled like a logout followed by a new login;
                        	// nothing happens when userInfo is null.
                        	showStartLoginView();
                        	onLogin("");
                        	System.out.print("切换账号成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                    	System.out.print("切换账号失败:" + message);
                    }

                    @Override
                    public void onCancel() {
                    	System.out.print("取消切换账号");
                    }
                }).setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                    	if (CallBackMoney != 0) {
                        }
                    	System.out.print("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                    	System.out.print("支付取消，cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String trace) {
                   	 	System.out.print("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
                    }
                }).setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Exit completes only here, when the SDK reports success.
                        MainActivity.this.finish();
                    }
                    @Override
                    public void onFailed(String message, String trace) {
                    	System.out.print("退出失败："+message);
                    }
                });
    }
    
    
}
