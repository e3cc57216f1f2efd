/*
 * Builds its form in code: a field hinted with the unlock type, numeric and masked for a PIN,
 * above an OK button. The button handler stores the code through SettingsItemPresenter and only
 * then enables the lock screen with that type. It then returns the type with RESULT_OK and closes.
 * If the field is empty, the handler returns at once and the screen stays open.
 */
package com.veldaren.rocketl.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.veldaren.rocketl.settings.SettingsItemPresenter;

/**
 * Sets up the unlock type given in the extra "pref_unlock_type" ("PIN" or "Pattern"): the code
 * entered is stored, the lock screen is enabled with that type, and the type is returned with
 * RESULT_OK. An empty code stores nothing.
 */
public class LockScreenSetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String type = getIntent().getStringExtra("pref_unlock_type");
        final EditText codeText = new EditText(this);
        codeText.setHint(type);
        if ("PIN".equals(type)) {
            // The password variation masks the digits as they are typed.
            codeText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        Button saveButton = new Button(this);
        saveButton.setText(android.R.string.ok);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = codeText.getText().toString();
                // Returning here leaves the screen open and sets no result.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                SettingsItemPresenter presenter = SettingsItemPresenter.getInstance(LockScreenSetActivity.this);
                // Only the PIN type parses the code as a number; any other type, including a
                // missing extra, stores the text as a pattern.
                if ("PIN".equals(type)) {
                    presenter.setLockScreenPin(Integer.parseInt(code));
                } else {
                    presenter.setLockScreenPattern(code);
                }
                // The lock screen is enabled only after a code has been stored on this path.
                presenter.setLockScreenEnabled(true, type);
                // The caller gets the same type it sent, under the same extra name.
                setResult(RESULT_OK, new Intent().putExtra("pref_unlock_type", type));
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(codeText);
        layout.addView(saveButton);
        setContentView(layout);
    }
}
