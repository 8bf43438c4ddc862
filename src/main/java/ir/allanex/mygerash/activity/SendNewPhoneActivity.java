package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ir.allanex.mygerash.model.Phone;

public class SendNewPhoneActivity extends AppCompatActivity {

    public static class EB_Data {
        public Phone phone;

        public EB_Data(Phone phone) {
            this.phone = phone;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
