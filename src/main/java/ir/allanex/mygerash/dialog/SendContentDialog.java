/*
 * Sends a contact-us message (name, mobile, subject, text and a type) with the stored user token
 * through the REST API, and records the tag the server returns as a contact ticket. For a
 * logged-in user the name and mobile fields are filled from the stored user and then hidden, so
 * they still pass validation. The positive button gets a handler that validates, disables the
 * button during the request and re-enables it afterwards. After a successful send the dialog
 * closes, subject and text are cleared, and if the dialog's context is ContactUsActivity its
 * contact list is reloaded.
 */
package ir.allanex.mygerash.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.activity.ContactUsActivity;
import ir.allanex.mygerash.rest.model.Result;
import ir.allanex.mygerash.utility.AppSetting;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MaterialDialog to send content to contact us
 * </br>
 * دیالوگ ارسال نظر
 * </br>
 */
public class SendContentDialog extends MaterialDialog {

    Context context;
    View btnSend;
    EditText etName, etMobile, etTitle, etContent;
    TextView tvName, tvMobile;
    /**
     * Read only when Send is pressed, so setType must be called before that to take effect; null
     * means "main".
     */
    String type;

    public SendContentDialog(Builder builder) {
        super(builder);

        context = builder.getContext();
        View view = this.getCustomView();

        AppSetting.overrideFonts(context, view);

        etName = view.findViewById(R.id.etName);
        etMobile = view.findViewById(R.id.etMobile);
        etTitle = view.findViewById(R.id.etTitle);
        etContent = view.findViewById(R.id.etContent);
        tvName = view.findViewById(R.id.tvName);
        tvMobile = view.findViewById(R.id.tvMobile);

        // The fields are filled before they are hidden because the click handler still reads the
        // name and mobile from these EditTexts.
        if (AppSetting.getSetting(context).getUser().isUserLoggedIn()) {
            etName.setText(AppSetting.getSetting(context).getUser().getFullname());
            etMobile.setText(AppSetting.getSetting(context).getUser().getMobile());
            etName.setVisibility(View.GONE);
            etMobile.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvMobile.setVisibility(View.GONE);
        }

        // Replacing the button's listener keeps the dialog open until a request succeeds.
        btnSend = this.getActionButton(DialogAction.POSITIVE);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();
                String title = etTitle.getText().toString().trim();
                String content = etContent.getText().toString().trim();

                // Each checked field must have at least 2 characters after trimming, and only the
                // first failing check is reported.
                if (name.length() < 2) {
                    AppSetting.showToast(context, "لطفا نام خود را صحیح وارد کنید.");
                } else if (title.length() < 2) {
                    AppSetting.showToast(context, "لطفا موضوع را صحیح وارد کنید.");
                } else if (content.length() < 2) {
                    AppSetting.showToast(context, "لطفا متن را صحیح وارد کنید.");
                } else {
                    // Blocks repeated taps from sending duplicate messages while the request is
                    // pending.
                    btnSend.setEnabled(false);

                    // The token and type are read at send time, so a login or a setType made after
                    // construction is still used.
                    App.getRestClient().getApi().sendContact(AppSetting.getSetting(context).getUser().getToken(), name, mobile, title, content, getType()).enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            if (response.isSuccessful()) {
                                // Status "1" means the message was accepted; any other status
                                // shows the server's message and keeps the input.
                                if (response.body().getStatus().equals("1")) {
                                    AppSetting.showToast(context, response.body().getMessage());
                                    dismiss();
                                    cleanData();
                                    // Stores the tag returned by the server as a contact ticket
                                    // through AppSetting.
                                    AppSetting.getSetting(context).addContactTicket(response.body().getTag(), true);

                                    // Refresh the list when opened from ContactUsActivity
                                    AppCompatActivity activity = (AppCompatActivity) context;
                                    // Comparing the simple class name before the cast limits the
                                    // refresh to ContactUsActivity; other hosts skip it.
                                    if (activity != null &&
                                            activity.getClass().getSimpleName().equals("ContactUsActivity")) {
                                        ((ContactUsActivity) activity).getContacts();
                                    }
                                } else {
                                    AppSetting.showToast(context, response.body().getMessage());
                                }
                            } else {
                                AppSetting.showToast(context, "مشکل در ارسال نظر.");
                            }

                            // Re-enabled on every outcome so the button works again the next time
                            // the dialog is used.
                            btnSend.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Call<Result> call, Throwable t) {
                            AppSetting.showToast(context, "مشکل در ارسال نظر.");

                            btnSend.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Lazily defaults to "main": if setType was never called, or was called with null, "main" is
     * returned and remembered.
     */
    public String getType() {
        if (type == null) {
            type = "main";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Name and mobile are kept so a user who is not logged in does not have to type them again.
     */
    private void cleanData() {
        etTitle.setText("");
        etContent.setText("");
    }

}
