package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ContactUsActivity extends AppCompatActivity {

    public void getContacts() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
