/*
 * Shows the user agreement (用户协议), opened from a link in yinsi's consent dialog. Its back button, like the back key,
 * leaves it again.
 */
package com.example.administrator.privacypolicy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class TermsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "activity_terms"));
    }

    public void onClickBack(View view) {
        finish();
    }
}
