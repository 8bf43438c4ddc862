package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.utility.AppSetting;

public class MyShopsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rvShops)
    RecyclerView rvShops;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;
    @BindView(R.id.imgMessage)
    ImageView imgMessage;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnMessage)
    Button btnMessage;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shops);
        ButterKnife.bind(this);
        AppSetting.overrideFonts(this, getWindow().getDecorView());
    }
}
