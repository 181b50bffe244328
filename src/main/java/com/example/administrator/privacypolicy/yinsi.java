/*
 * Gates the app's launch on privacy consent. onCreate compares a stored consent flag and version
 * code with the current version code, then either goes straight to the Activity class named by the
 * manifest meta-data entry "Privacy" or shows a dialog that cannot be cancelled, whose text links
 * to the terms and privacy screens. onClickAgree goes to the same Activity and records consent
 * together with the current version code, so an app update asks again; onClickDisagree only
 * closes. The dialog field is set by showPrivacy and must exist before onClickAgree dismisses it.
 * Whenever a file named "share_data" exists, the stored values are neither read nor written.
 */
package com.example.administrator.privacypolicy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;

public class yinsi extends Activity {

    /**
     * Keys under which MySharedPreferences keeps the consent flag and the version code that
     * consent was given for.
     */
    private  String SP_PRIVACY="sp_privacy";
    private  String SP_VERSION_CODE="sp_version_code";

    /**
     * currentVersionCode is the running app's version; versionCode is the version stored at the
     * last agreement, and it stays 0 when nothing is read.
     */
    private long currentVersionCode;
    private long versionCode;
    private boolean isCheckPrivacy=false;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside this Activity's window do not finish it, so the user must answer through
        // the dialog buttons.
        setFinishOnTouchOutside(false);

        //获取当前应用的版本号
        currentVersionCode = AppUtil.getVersionCode(this);

        // Stored values are read only when no "share_data" file exists at this relative path;
        // otherwise versionCode stays 0 and isCheckPrivacy stays false, so the dialog is always
        // shown.
        if(!fileIsExists("share_data")){
            // The default is a long so that the boxed result is a Long and the (Long) cast
            // succeeds on the first run.
            versionCode=(Long)MySharedPreferences.get(this,SP_VERSION_CODE,0L);
            isCheckPrivacy=(boolean)MySharedPreferences.get(this,SP_PRIVACY,false);
        }

        //判断用户是否同意服务协议且是否当前版本号改变
        //第一次安装app或者删除数据，由于没有这个数据所以弹框
        if(isCheckPrivacy&&(versionCode==currentVersionCode)){
            // Consent is reused only for the same version: a stored true with version 5 and a
            // current version of 5 skips the dialog, while after an update to 6 the mismatch shows
            // it again.
            try {
                // The target Activity is the class named by the "Privacy" meta-data value, looked
                // up the same way as in onClickAgree.
                ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

                String msg = applicationInfo.metaData.getString("Privacy");


                Class c = null;
                try {
                    c = Class.forName(msg);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this,c);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // finish() runs even when the package lookup throws, so this Activity is never left on
            // the back stack in this branch.
            finish();
        }else {
            showPrivacy();
        }
    }

    /**
     * The (View) signature matches what a layout onClick attribute requires; declining only closes
     * this Activity and stores nothing, so the dialog comes back on the next launch.
     */
    public void onClickDisagree(View view){
        finish();
    }
    public void onClickAgree(View view){
        // The dialog is dismissed before finish() so its window is not left attached to a
        // finishing Activity.
        dialog.dismiss();

        try {

            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            String msg = applicationInfo.metaData.getString("Privacy");
            /*
            GET_META_DATA表示获取元数据，getString（“XXX”）XXX即manifest/application/meta-data/中的name的值，
            返回AndroidManifest.xml中 <meta-data android:name="Privacy" android:value="..." />的value，即要启动的Activity类名
             */
            System.out.println("myMsg:"+msg);

            Class c = null;
            try {
                c = Class.forName(msg);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(yinsi.this,c);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //存储版本号标记
        if(!fileIsExists("share_data")){
            MySharedPreferences.put(this,SP_VERSION_CODE,currentVersionCode);
            MySharedPreferences.put(this,SP_PRIVACY,true);
        }
        finish();

    }


    /**
     * Checks for the file relative to the process working directory; any exception during the
     * check counts as the file being absent.
     */
    public boolean fileIsExists(String fileName){
        boolean isExists=false;
        try{
            File f=new File(fileName);
            if(f.exists()){
                isExists=true;
            }
        }catch (Exception e){
        }
        return isExists;

    }

    //显示隐私政策和用户服务协议
    public void showPrivacy(){
        // The span offsets below are fixed, end-exclusive character indices into this text, so
        // rewording it changes which characters are coloured and clickable.
        String containStr="为了保护您的隐私和使用安全,请您务必仔细阅读我们的《用户协议》和《隐私政策》!在确认充分理解并同意后再开始.";
        SpannableString spannableString=new SpannableString(containStr);
        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(foregroundColorSpan,26,30,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2=new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(foregroundColorSpan2,33,37,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Taps reach this span only because tv_content is given LinkMovementMethod below; it opens
        // TermsActivity on top while the dialog stays open.
        ClickableSpan clickableSpan1= new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(yinsi.this,TermsActivity.class);
                startActivity(intent);
            }
            // Overriding without calling super drops ClickableSpan's default link colour and
            // underline, so the blue comes only from the ForegroundColorSpan.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }


        };
        spannableString.setSpan(clickableSpan1,26,30,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        // Works like the first link but opens PrivacyPolicyActivity.
        ClickableSpan clickableSpan2= new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(yinsi.this,PrivacyPolicyActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }


        };
        spannableString.setSpan(clickableSpan2,33,37,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);



        //加载dialog自带的view
        View view= LayoutInflater.from(this).inflate(ResourceUtils.getLayoutId(this,"dialog_privacy_show"),null);
        // Views are found by resource name through ResourceUtils rather than through R constants.
        TextView tv_title=view.findViewById(ResourceUtils.getId(this,"tv_title"));
        tv_title.setText("隐私政策");

        TextView tv_content=view.findViewById(ResourceUtils.getId(this,"tv_content"));
        // A transparent highlight stops a coloured box from flashing over a link when it is
        // tapped.
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableString);

        //显示dialog
        dialog= new AlertDialog.Builder(this).setView(view).show();
        // Neither back nor outside touches cancel the dialog, which leaves only the agree and
        // disagree handlers to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        DisplayMetrics d=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams lp=dialog.getWindow().getAttributes();

        // The window is sized to fractions of the screen in integer arithmetic: on a 1080x1920
        // display it becomes 1080*4/5 = 864 wide and 1920*3/4 = 1440 high.
        lp.width=d.widthPixels*4/5;
        lp.height=d.heightPixels*3/4;
        dialog.getWindow().setAttributes(lp);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


    }



}
