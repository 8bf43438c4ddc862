/*
 * Shows the saved RSS feed sources as a list inside a MaterialDialog, and lets the user add a new
 * source through a nested NewRssSiteDialog opened by the neutral button. The constructor binds the
 * RecyclerView from the builder's custom view, applies the app fonts, wires the neutral button and
 * then fills the list. updateData reads the current sources from AppSetting and installs a fresh
 * RssSitesAdapter, and it runs again after each successful add. The builder must supply a custom
 * view that contains rvRssSites.
 */
package ir.allanex.mygerash.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import es.dmoral.toasty.Toasty;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.adapter.RssSitesAdapter;
import ir.allanex.mygerash.model.RssSite;
import ir.allanex.mygerash.utility.AppSetting;

import java.util.List;

/**
 * MaterialDialog to list of rssSites
 * </br>
 * نمایش لیست منابع خبری
 * </br>
 */
public class RssSitesDialog extends MaterialDialog {

    Context context;
    /**
     * Kept in a field so the nested button callbacks can reach the dialog they belong to; it is
     * replaced on every neutral-button click.
     */
    NewRssSiteDialog newRssSiteDialog;
    RssSitesAdapter adapter;
    List<RssSite> rssSites;

    @BindView(R.id.rvRssSites) RecyclerView rvRssSites;


    public RssSitesDialog(Builder builder) {
        super(builder);

        context = builder.getContext();
        View view = this.getCustomView();
        // Populates rvRssSites from the custom view; this must happen before the RecyclerView
        // setup below touches the field.
        ButterKnife.bind(this, view);


        AppSetting.overrideFonts(context, view);

        // Setting the listener directly on the button view replaces the one the dialog attached,
        // so this handler alone decides what a neutral click does.
        this.getActionButton(DialogAction.NEUTRAL)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // autoDismiss(false) keeps the nested dialog open when validation fails,
                        // which is why both button callbacks call dismiss themselves.
                        newRssSiteDialog = new NewRssSiteDialog(
                                new Builder(context)
                                        .title("منبع جدید")
                                        .autoDismiss(false)
                                        .customView(R.layout.view_dialog_new_rss_site, true)
                                        .negativeText("بی خیال")
                                        .positiveText("ثبت")
                                        .onNegative(new SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                newRssSiteDialog.dismiss();
                                            }
                                        })
                                        .onPositive(new SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                String title = newRssSiteDialog.getTitleInput();
                                                String webSite = newRssSiteDialog.getWebSiteInput();
                                                if (title.length() < 1) {
                                                    Toasty.error(context, "عنوان سایت را صحیح وارد کنید.").show();
                                                } else if (!webSite.startsWith("http://")) {
                                                    Toasty.error(context, "آدرس فید خوان را صحیح وارد کنید.").show();
                                                } else {
                                                    // Persists the new source first and then rebuilds
                                                    // the list so it shows up; the nested dialog closes
                                                    // only after both steps.
                                                    AppSetting.getSetting(context).addRssSite(new RssSite(title, webSite, false), true);
                                                    updateData();
                                                    newRssSiteDialog.dismiss();
                                                }
                                            }
                                        })
                        );
                        newRssSiteDialog.show();
                    }
                });

        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        rvRssSites.setHasFixedSize(true);
        rvRssSites.setLayoutManager(new LinearLayoutManager(context));
        updateData();
    }


    /**
     * Builds a new adapter on each call instead of notifying the old one, so the list always
     * reflects what AppSetting currently returns.
     */
    public void updateData() {
        rssSites = AppSetting.getSetting(context).getRssSites();
        adapter = new RssSitesAdapter(context, rssSites);
        rvRssSites.setAdapter(adapter);
    }

    public void cleanData() {
    }

}
