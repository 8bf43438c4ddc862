/*
 * Shows a login form in a MaterialDialog and, when the positive button is pressed, sends the
 * entered mobile number and password to the REST API's login call. Input is checked locally first.
 * During the request the button is disabled so a second tap cannot start another call, and it is
 * re-enabled on any response or failure. On a reply with status "1" the user is saved in the app
 * settings, the dialog closes and the optional OnResult listener is told.
 */
package ir.allanex.mygerash.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.User;
import ir.allanex.mygerash.rest.model.UserResult;
import ir.allanex.mygerash.utility.AppSetting;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDialog extends MaterialDialog {

    EditText etMobile, etPassword;
    View btnSend;
    View btnRegister;
    Context context;
    /**
     * May be null. It is called only after a login whose reply status is "1".
     */
    OnResult onResult;

    public LoginDialog(Builder builder, OnResult onResult) {
        super(builder);

        context = builder.getContext();

        this.onResult = onResult;

        // The custom view must contain etMobile and etPassword, which are looked up by id here
        // rather than bound by ButterKnife.
        View view = this.getCustomView();

        AppSetting.overrideFonts(context, view);

        etMobile = view.findViewById(R.id.etMobile);
        etPassword = view.findViewById(R.id.etPassword);

        // The dialog is dismissed in code only after a successful login, so it stays open while
        // validating and while waiting for the reply.
        btnSend = this.getActionButton(DialogAction.POSITIVE);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String mobile = etMobile.getText().toString().trim();
                final String password = etPassword.getText().toString().trim();
                // The trimmed mobile must be exactly 10 characters: 9121234567 passes, while
                // 09121234567 (11 characters) fails. The code must be at least 2 characters long,
                // and neither field is checked for digits.
                if (mobile.length() != 10) {
                    AppSetting.showToast(context, "لطفا شماره موبایل خود را صحیح وارد کنید.");
                } else if (password.length() < 2) {
                    AppSetting.showToast(context, "لطفا کد فعال سازی را صحیح وارد کنید.");
                } else {

                    btnSend.setEnabled(false);
                    App.getRestClient().getApi().login(mobile, password).enqueue(new Callback<UserResult>() {
                        @Override
                        public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                            if (response.isSuccessful()) {
                                // The server's message is shown for every HTTP-successful reply,
                                // whatever its status.
                                AppSetting.showToast(context, response.body().getMessage());

                                if (response.body().getStatus().equals("1")) {
                                    User user = new User();
                                    // The saved user combines the number typed here with the full
                                    // name from the reply.
                                    user.setMobile(mobile);
                                    user.setFullname(response.body().getUser().getFullname());

                                    AppSetting.getSetting(context).setUser(user, true);

                                    dismiss();

                                    if (onResult != null) {
                                        onResult.onLogin();
                                    }
                                }
                            } else {
                                AppSetting.showToast(context, "ناتوان");
                            }
                            // Runs for both HTTP outcomes, so a rejected login leaves the form
                            // ready for another try.
                            btnSend.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Call<UserResult> call, Throwable t) {
                            AppSetting.showToast(context, "ناتوان در اتصال به اینترنت.");
                            btnSend.setEnabled(true);
                        }
                    });


                }

            }
        });

        btnRegister = this.getActionButton(DialogAction.NEUTRAL);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    private void cleanData() {
        etMobile.setText("");
    }


    public interface OnResult {
        void onLogin();
    }
}
