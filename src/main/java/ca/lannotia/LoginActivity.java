package ca.lannotia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ca.lannotia.Library.UserLogin;
import ca.lannotia.model.ForgetpasswordResponseModel;
import ca.lannotia.model.LoginUserResponseModel;
import ca.lannotia.requests.ForgotPasswordRequest;
import ca.lannotia.requests.GetWalletRequest;
import ca.lannotia.requests.LoginUserRequest;
import ca.lannotia.utils.ErrorDialog;

/**
 * E-mail and password log-in, started for a result by the splash screen. On success the user and
 * the wallet balance are stored and RESULT_OK is returned.
 */
public class LoginActivity extends AppCompatActivity {

    private Context mContext;
    private EditText Email;
    private EditText Password;
    private UserLogin login;
    SharedPreferences sharedPreferences;
    ProgressDialog progressdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mContext = this;
        login = new UserLogin(mContext);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        InitProgressDialog();

        Email = (EditText) findViewById(R.id.email);
        Password = (EditText) findViewById(R.id.password);

        Button LoginButton = (Button) findViewById(R.id.LoginButton);
        LoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String EmailText = Email.getText().toString().trim();
                String PasswordText = Password.getText().toString();
                // Both fields are required. Nothing is sent until both are filled in.
                if (EmailText.isEmpty()) {
                    Email.setError(getString(R.string.empty_error));
                } else if (PasswordText.isEmpty()) {
                    Password.setError(getString(R.string.empty_error));
                } else {
                    new LoginTask(EmailText, PasswordText).execute();
                }
            }
        });

        TextView ForgotPassword = (TextView) findViewById(R.id.ForgotPassword);
        ForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String EmailText = Email.getText().toString().trim();
                if (EmailText.isEmpty()) {
                    Email.setError(getString(R.string.empty_error));
                } else {
                    new ForgotPasswordTask(EmailText).execute();
                }
            }
        });
    }

    private void InitProgressDialog() {
        progressdialog = new ProgressDialog(mContext);
        progressdialog.setMessage("Loading...");
        progressdialog.setCancelable(false);
        progressdialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The same device token the sign-up sends: "unsigned" until the registration service has
     * stored one.
     */
    public String getDeviceToken() {
        String regid = "unsigned";
        boolean sent = sharedPreferences.getBoolean("sentTokenToServer", false);

        if (sent) {
            regid = sharedPreferences.getString("getSentID", regid);
        }

        return regid;
    }

    class LoginTask extends AsyncTask<Void, Void, LoginUserResponseModel> {
        String mEmail;
        String mPassword;
        String DeviceId;
        double Wallet = 0;

        public LoginTask(String email, String password) {
            mEmail = email;
            mPassword = password;
            DeviceId = getDeviceToken();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressdialog.show();
        }

        @Override
        protected LoginUserResponseModel doInBackground(Void... params) {
            LoginUserResponseModel response = null;
            // Login lets a malformed reply throw, which counts as no reply.
            try {
                response = new LoginUserRequest().Login(mEmail, mPassword, false, "", "", "", "", "", DeviceId, "A");
                if (response != null && !response.isError() && response.getResult() != null) {
                    Wallet = new GetWalletRequest().getWallet(response.getResult().getCustomerId());
                }
            } catch (Exception ex) {
                Log.d("Grabb", "Login: " + ex.getMessage());
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(LoginUserResponseModel result) {
            progressdialog.dismiss();
            if (result == null) {
                if (!ErrorDialog.isShow()) {
                    ErrorDialog.show(mContext);
                }
            } else if (result.isError() || result.getResult() == null) {
                Toast.makeText(mContext, result.getErrorMessage(), Toast.LENGTH_LONG).show();
            } else {
                login.UserInfo(result.getResult(), Wallet);
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    class ForgotPasswordTask extends AsyncTask<Void, Void, ForgetpasswordResponseModel> {
        String mEmail;

        public ForgotPasswordTask(String email) {
            mEmail = email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressdialog.show();
        }

        @Override
        protected ForgetpasswordResponseModel doInBackground(Void... params) {
            ForgetpasswordResponseModel response = null;
            try {
                response = new ForgotPasswordRequest().ForgotPassword(mEmail);
            } catch (Exception ex) {
                Log.d("Grabb", "ForgotPassword: " + ex.getMessage());
            }
            return response;
        }

        @Override
        protected void onPostExecute(ForgetpasswordResponseModel result) {
            progressdialog.dismiss();
            if (result == null) {
                if (!ErrorDialog.isShow()) {
                    ErrorDialog.show(mContext);
                }
            } else if (result.isError()) {
                Toast.makeText(mContext, result.getErrorMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, getString(R.string.login_password_reset_sent, mEmail), Toast.LENGTH_LONG).show();
            }
        }
    }
}
