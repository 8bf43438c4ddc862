package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ir.allanex.mygerash.rest.model.Shop;

public class ShopShowActivity extends AppCompatActivity {

    public static class EB_Data {
        public Shop shop;

        public EB_Data(Shop shop) {
            this.shop = shop;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
