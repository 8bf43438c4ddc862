package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PhonesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
