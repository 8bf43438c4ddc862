package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ir.allanex.mygerash.rest.model.ShopItem;

public class ShopItemShowActivity extends AppCompatActivity {

    public static class EB_Data {
        public ShopItem shopItem;

        public EB_Data(ShopItem shopItem) {
            this.shopItem = shopItem;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
