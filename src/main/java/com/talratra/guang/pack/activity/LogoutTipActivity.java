/*
 * Shows a notice, built entirely in code, that the account is closed: a centred vertical layout
 * with one text and one exit button. start opens it only from a non-null activity that is not
 * finishing. The button and the back key both call finishAffinity, so leaving the notice closes
 * this activity together with those below it that share its task affinity, instead of returning to
 * them.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 账号已注销的提示页：应用不能继续使用，只能退出
 */
public class LogoutTipActivity extends Activity {

    public static void start(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, LogoutTipActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setText("当前账号已注销，无法继续使用");
        layout.addView(tip);
        Button exit = new Button(this);
        exit.setText("退出应用");
        exit.setOnClickListener(v -> finishAffinity());
        layout.addView(exit);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back cannot simply pop this page and reveal the app beneath.
        finishAffinity();
    }
}
