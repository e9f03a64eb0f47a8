package com.pelvivio.awo.mobile.ra.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.pelvivio.awo.mobile.ra.R;

/**
 * Screen shown by the CustomActivityOnCrash library after an uncaught crash. It shows a generic
 * error text and one button whose action depends on what the library put in the launching intent.
 * When that intent names a restart activity, the button restarts the app into it; otherwise the
 * button closes the app. Either way, the library's event listener from the intent is passed along.
 */
public class CrashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);

        TextView tvCrash = findViewById(R.id.tvCrash);
        tvCrash.setText(R.string.unknow_error);
        Button btnReturn = findViewById(R.id.btnReturn);

        final Class<? extends Activity> restartActivityClass =
                CustomActivityOnCrash.getRestartActivityClassFromIntent(getIntent());

        final CustomActivityOnCrash.EventListener eventListener = CustomActivityOnCrash.getEventListenerFromIntent(getIntent());

        // restartActivityClass is null when the crash handler has no restart target. In that case
        // the button keeps the text from its layout and only closes the application.
        if (restartActivityClass != null) {
            btnReturn.setText(R.string.restart_app);
            btnReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CrashActivity.this, restartActivityClass);
                    CustomActivityOnCrash.restartApplicationWithIntent(CrashActivity.this, intent, eventListener);
                }
            });
        } else {
            btnReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.closeApplication(CrashActivity.this, eventListener);
                }
            });
        }
    }
}
