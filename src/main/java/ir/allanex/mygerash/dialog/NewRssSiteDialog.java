/*
 * Holds a two-field form, title and website, inside a MaterialDialog whose builder supplies the
 * custom layout. The fields are bound through the generated NewRssSiteDialog_ViewBinding, and the
 * caller reads their trimmed text through the two getters.
 */
package ir.allanex.mygerash.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.utility.AppSetting;

public class NewRssSiteDialog extends MaterialDialog {

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etWebSite)
    EditText etWebSite;


    Context context;

    public NewRssSiteDialog(Builder builder) {
        super(builder);
        context = builder.getContext();
        View view = this.getCustomView();

        ButterKnife.bind(this, view);
        AppSetting.overrideFonts(context, view);

    }


    /**
     * Trimmed so leading or trailing spaces never reach the caller; the result may be empty.
     */
    public String getTitleInput() {
        return etTitle.getText().toString().trim();
    }

    public String getWebSiteInput() {
        return etWebSite.getText().toString().trim();
    }

    public void cleanData() {

    }


}
