/*
 * Shows a shop item's contact channels in a MaterialDialog built from a custom view. Each row
 * (call, SMS, email, website, Telegram, address, Instagram) gets an icon and a label built from
 * the item's value, and all rows but address get a click handler that hands off to another app.
 * Rows whose value is null or blank are hidden, and the SMS row is shown only for phone numbers
 * with a mobile-style prefix. The builder must already carry the custom layout, because the
 * constructor binds its views through the generated ItemContactDialog_ViewBinding right after
 * super(builder).
 */
package ir.allanex.mygerash.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.ShopItem;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

public class ItemContactDialog extends MaterialDialog {
    /**
     * Taken from the builder and used for icons, fonts and starting the contact intents.
     */
    Context context;

    /**
     * Supplies every value shown. The click handlers read its getters again at click time rather
     * than using copies.
     */
    ShopItem item;

    @BindView(R.id.txtCall)
    TextView txtCall;
    @BindView(R.id.imgCall)
    ImageView imgCall;
    @BindView(R.id.layoutCall)
    LinearLayout layoutCall;
    @BindView(R.id.txtSms)
    TextView txtSms;
    @BindView(R.id.imgSms)
    ImageView imgSms;
    @BindView(R.id.layoutSms)
    LinearLayout layoutSms;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.imgEmail)
    ImageView imgEmail;
    @BindView(R.id.layoutEmail)
    LinearLayout layoutEmail;
    @BindView(R.id.txtWebsite)
    TextView txtWebsite;
    @BindView(R.id.imgWebsite)
    ImageView imgWebsite;
    @BindView(R.id.layoutWebsite)
    LinearLayout layoutWebsite;
    @BindView(R.id.txtTelegram)
    TextView txtTelegram;
    @BindView(R.id.imgTelegram)
    ImageView imgTelegram;
    @BindView(R.id.layoutTelegram)
    LinearLayout layoutTelegram;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.imgAddress)
    ImageView imgAddress;
    @BindView(R.id.layoutAddress)
    LinearLayout layoutAddress;
    @BindView(R.id.txtInstagram)
    TextView txtInstagram;
    @BindView(R.id.imgInstagram)
    ImageView imgInstagram;
    @BindView(R.id.layoutInstagram)
    LinearLayout layoutInstagram;


    public ItemContactDialog(Builder builder, ShopItem shopItem) {

        super(builder);

        context = builder.getContext();

        item = shopItem;

        // getCustomView returns the layout given to the builder, and both the bindings and the
        // font override below work on it.
        View view = this.getCustomView();

        // Fills the @BindView fields by looking each id up inside this custom view.
        ButterKnife.bind(this, view);
        AppSetting.overrideFonts(context, view);

        // All seven icons share one color and are set even for rows that end up hidden.
        imgCall.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.PHONE, "#555555"));
        imgSms.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.MESSAGE, "#555555"));
        imgEmail.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.EMAIL, "#555555"));
        imgWebsite.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.WEB, "#555555"));
        imgTelegram.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.TELEGRAM, "#555555"));
        imgAddress.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.MAP_MARKER, "#555555"));
        imgInstagram.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.INSTAGRAM, "#555555"));


        // Visibility is decided row by row. A value of only spaces counts as empty because it is
        // trimmed before the comparison.
        if (item.getPhone() == null || item.getPhone().trim().equals("")) {
            layoutCall.setVisibility(View.GONE);
        }
        // SMS is offered only when the trimmed phone starts with 09, 00989 or +989. For example,
        // 09121234567 keeps the row, while 0711234567 or an empty string hides it, even when the
        // call row stays visible.
        if (item.getPhone() == null || (
                !item.getPhone().trim().startsWith("09") && !item.getPhone().trim().startsWith("00989") && !item.getPhone().trim().startsWith("+989")
        )) {
            layoutSms.setVisibility(View.GONE);
        }
        if (item.getEmail() == null || item.getEmail().trim().equals("")) {
            layoutEmail.setVisibility(View.GONE);
        }

        if (item.getWebsite() == null || item.getWebsite().trim().equals("")) {
            layoutWebsite.setVisibility(View.GONE);
        }
        if (item.getTelegram() == null || item.getTelegram().trim().equals("")) {
            layoutTelegram.setVisibility(View.GONE);
        }
        if (item.getAddress() == null || item.getAddress().trim().equals("")) {
            layoutAddress.setVisibility(View.GONE);
        }
        if (item.getInstagram() == null || item.getInstagram().trim().equals("")) {
            layoutInstagram.setVisibility(View.GONE);
        }


        // Labels are filled for every row, hidden or not. Concatenating a null value yields the
        // word null, but such rows are already hidden above.
        txtCall.setText("تماس با " + item.getPhone());
        txtSms.setText("پیامک به " + item.getPhone());
        txtEmail.setText("ایمیل به " + item.getEmail());
        txtWebsite.setText("نمایش " + item.getWebsite());
        txtTelegram.setText("تماس با " + item.getTelegram() + "@");
        txtInstagram.setText("تماس با " + item.getInstagram() + "@");
        txtAddress.setText(item.getAddress());

        layoutCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The untrimmed phone is used. ACTION_DIAL only opens the dialer with the number
                // filled in, so the user still places the call.
                String url = "tel:" + item.getPhone();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        });
        layoutSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An sms: URI viewed with ACTION_VIEW opens a messaging app addressed to the phone
                // number.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", item.getPhone(), null));
                context.startActivity(sendIntent);
            }
        });
        layoutEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. EXTRA_EMAIL
                // repeats the address for apps that read the extra instead of the URI.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", item.getEmail(), null));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{item.getEmail()});
                context.startActivity(Intent.createChooser(intent, "ارسال ایمیل از طریق..."));
            }
        });
        layoutWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw website value is passed on, and Functions.openUrl decides how it becomes
                // an intent.
                Functions.openUrl(context, item.getWebsite());
            }
        });
        layoutTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Telegram and Instagram handles are passed as stored, without the @ shown in
                // their labels.
                Functions.openTelegram(context, item.getTelegram());
            }
        });
        layoutInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.openInstagram(context, item.getInstagram());
            }
        });

    }
}
