package ir.allanex.mygerash.activity;

import android.os.Bundle;

import agency.tango.materialintroscreen.MaterialIntroActivity;
import ir.allanex.mygerash.fragments.IntroActivationFragment;
import ir.allanex.mygerash.fragments.IntroTermsFragment;

/**
 * The first run's intro: the terms, then activation by mobile. It ends after the last slide.
 */
public class IntroActivity extends MaterialIntroActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(new IntroTermsFragment());
        addSlide(new IntroActivationFragment());
    }
}
