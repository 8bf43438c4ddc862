/*
 * Collects a name, a mobile number and a comment, then posts them through the REST API together
 * with a section name, an item id and the device's Android id. The positive button gets a click
 * handler that validates the input, disables the button while the request runs, and re-enables it
 * after any response or failure. On status "1" the server message is shown, the dialog closes and
 * only the comment text is cleared, so the name and mobile stay filled for the next comment. The
 * custom view must contain etName, etMobile and etContent.
 */
package ir.allanex.mygerash.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.Result;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MaterialDialog to send comment
 * </br>
 * ارسال نظر
 * </br>
 */
public class SendCommentDialog extends MaterialDialog {

    Context context;
    View btnSend;
    EditText etName, etMobile, etContent;

    /**
     * section and item_id are captured by the click handler and sent unchanged with every
     * submission from this dialog.
     */
    public SendCommentDialog(Builder builder, final String section, final int item_id) {
        super(builder);

        context = builder.getContext();
        View view = getCustomView();

        AppSetting.overrideFonts(context, view);

        etName = view.findViewById(R.id.etName);
        etMobile = view.findViewById(R.id.etMobile);
        etContent = view.findViewById(R.id.etContent);
        // Replacing the button's listener means the dialog stays open until a request succeeds and
        // dismiss is called.
        btnSend = this.getActionButton(DialogAction.POSITIVE);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All inputs are trimmed, so whitespace-only text counts as empty; each checked
                // field needs at least 2 characters, e.g. " a " trims to "a" (length 1) and is
                // rejected, and only the first failing check is reported.
                String name = etName.getText().toString().trim();
                String mobile = etMobile.getText().toString().trim();
                String content = etContent.getText().toString().trim();

                // title is the dialog's own title view
                if (name.length() < 2) {
                    AppSetting.showToast(context, "لطفا نام خود را صحیح وارد کنید.");
                } else if (title.length() < 2) {
                    AppSetting.showToast(context, "لطفا موضوع را صحیح وارد کنید.");
                } else if (content.length() < 2) {
                    AppSetting.showToast(context, "لطفا متن را صحیح وارد کنید.");
                } else {
                    // Disabling the button stops repeated taps from sending duplicate comments
                    // while the request is in flight.
                    btnSend.setEnabled(false);

                    // enqueue runs the call in the background, and Retrofit on Android delivers
                    // these callbacks on the main thread, so they can touch the views directly.
                    App.getRestClient().getApi().sendComment(section, item_id, name, mobile, content, Functions.getAndroidId(context)).enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            if (response.isSuccessful()) {
                                // A status other than "1" is a refusal from the server: its
                                // message is shown and the dialog stays open for correction.
                                if (response.body().getStatus().equals("1")) {
                                    AppSetting.showToast(context, response.body().getMessage());
                                    dismiss();
                                    cleanData();
                                } else {
                                    AppSetting.showToast(context, response.body().getMessage());
                                }
                            } else {
                                // Reached for non-2xx HTTP responses.
                                AppSetting.showToast(context, "مشکل در ارسال نظر.");
                            }

                            // The button is re-enabled on every outcome, including after dismiss,
                            // so the dialog works again if it is shown later.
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
     * Name and mobile are left untouched on purpose.
     */
    private void cleanData() {
        etContent.setText("");
    }

}
