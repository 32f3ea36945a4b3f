// Plain stand-in for the Digits sign-in button (its service is not served here): a click asks for the
// phone number in a plain dialog (the EditText has the id android.R.id.edit). OK with a number reports
// success with a session of that number; OK with nothing reports failure.
package com.digits.sdk.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class DigitsAuthButton extends Button {
    private AuthCallback callback;

    public DigitsAuthButton(Context context) {
        super(context);
        setText("Use my phone number");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                askPhoneNumber();
            }
        });
    }

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    private void askPhoneNumber() {
        final EditText input = new EditText(getContext());
        input.setId(android.R.id.edit);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setHint("Phone number");
        new AlertDialog.Builder(getContext())
                .setTitle("Confirm your phone number")
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String phoneNumber = input.getText().toString().trim();
                        if (phoneNumber.isEmpty()) {
                            callback.failure(new DigitsException("No phone number was entered"));
                        } else {
                            callback.success(new DigitsSession(phoneNumber), phoneNumber);
                        }
                    }
                })
                .show();
    }
}
