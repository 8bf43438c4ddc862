/*
 * Displays a contact-us entry's title, text and answer in a MaterialDialog. The constructor finds
 * the three TextViews in the custom view, setContact fills them, and cleanData empties them so the
 * dialog can be reused for another entry.
 */
package ir.allanex.mygerash.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.Contact;
import ir.allanex.mygerash.utility.AppSetting;

/**
 * MaterialDialog to show the content and answer of contact us
 * </br>
 * دیالوگ نمایش متن و پاسخ
 * </br>
 */
public class ShowContentDialog extends MaterialDialog {

    Context context;
    TextView txtTitle, txtContent, txtAnswer;

    public ShowContentDialog(Builder builder) {
        super(builder);

        context = builder.getContext();
        View view = this.getCustomView();

        AppSetting.overrideFonts(context, view);

        txtTitle = view.findViewById(R.id.txtTitle);
        txtContent = view.findViewById(R.id.txtContent);
        txtAnswer = view.findViewById(R.id.txtAnswer);
    }

    public void setContact(Contact contact) {
        txtTitle.setText(contact.getTitle());
        txtContent.setText(contact.getContent());
        // An answer counts as present only if it is non-null and non-blank; e.g. "  " shows the
        // grey placeholder, while a real answer is shown in green.
        if (contact.getAnswer() != null && !contact.getAnswer().trim().equals("")) {
            txtAnswer.setText(contact.getAnswer());
            txtAnswer.setTextColor(Color.parseColor("#14861C"));
        } else {
            txtAnswer.setText("هنوز پاسخی داده نشده است.");
            txtAnswer.setTextColor(Color.parseColor("#777777"));
        }
    }

    /**
     * Only the text is cleared; the answer colour stays until the next setContact sets it again.
     */
    public void cleanData() {
        txtTitle.setText("");
        txtContent.setText("");
        txtAnswer.setText("");
    }

}
