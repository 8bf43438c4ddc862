/*
 * Base for the shop and item forms. Subclasses call pickImage, loadCategories, isReady and send,
 * and receive each chosen picture through onImage. A picture request opens the system picker with
 * its slot as the request code. The result goes straight to onImage, or, with cbCrop checked, goes
 * through the crop activity into a temporary file that is handed over when the crop returns. The
 * category is chosen in at most two dialog steps from the list cached in AppSetting, and
 * categoryId keeps the choice for the subclass to send.
 */
package ir.allanex.mygerash.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.Result;
import ir.allanex.mygerash.rest.model.ShopCategory;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the shop and item forms share: the category pick, pictures from the system picker (cropped
 * when cbCrop is checked), the acceptance and title check, and sending. Their layouts hold
 * tvCategory, cbCrop and cbAccept, which their view bindings set here.
 */
abstract class ShopFormActivity extends AppCompatActivity {
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.cbAccept)
    CheckBox cbAccept;
    @BindView(R.id.cbCrop)
    CheckBox cbCrop;

    // A picture's slot is its picker request code; the crop of that slot answers under CROP + slot.
    static final int CROP = 100;
    /**
     * Starts at 0, for which setCategory sets no label. setCategory is its only writer in this
     * class.
     */
    int categoryId;
    /**
     * Created by crop and read back by the crop result, which passes on whatever file the latest
     * crop created.
     */
    private File cropFile;

    abstract void onImage(int slot, File file);

    void pickImage(int slot) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, slot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // Codes above CROP are crop results. For example, slot 2 is picked with code 2 and cropped
        // with code 102, and 102 - 100 gives slot 2 back. Slots must therefore be positive and no
        // larger than CROP, or the two ranges overlap.
        if (requestCode > CROP) {
            onImage(requestCode - CROP, cropFile);
            return;
        }
        String path = Functions.getPath(this, data.getData());
        if (cbCrop.isChecked()) crop(path, requestCode);
        else onImage(requestCode, new File(path));
    }

    private void crop(String path, int slot) {
        try {
            // The output goes to the external cache. If the file can't be created, or no activity
            // handles the crop action, the exception is caught and a toast is shown. In that case
            // the picture is dropped rather than passed on uncropped.
            cropFile = File.createTempFile("crop", ".jpg", getExternalCacheDir());
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
            intent.putExtra("crop", "true");
            // With return-data false the image is written to EXTRA_OUTPUT. That is why the crop
            // result uses cropFile and ignores the returned intent.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
            startActivityForResult(intent, CROP + slot);
        } catch (Exception e) {
            AppSetting.showToast(this, "دستگاه شما از قابلیت برش تصویر پشتیبانی نمی کند");
        }
    }

    /**
     * Loads the categories once; show opens the pick afterwards.
     */
    void loadCategories(final boolean show) {
        if (AppSetting.getShopCategories() != null) {
            if (show) showCategories(0);
            return;
        }
        App.getRestClient().getApi().shopGetCategories(0).enqueue(new Callback<List<ShopCategory>>() {
            @Override
            public void onResponse(Call<List<ShopCategory>> call, Response<List<ShopCategory>> response) {
                if (response.isSuccessful()) {
                    // After the list is stored, setCategory runs again with the current id, so a
                    // category set before the names were available gets its label.
                    AppSetting.setShopCategories(response.body());
                    setCategory(categoryId);
                    if (show) showCategories(0);
                } else AppSetting.showToast(ShopFormActivity.this, "ناتوان");
            }

            @Override
            public void onFailure(Call<List<ShopCategory>> call, Throwable t) {
                AppSetting.showToast(ShopFormActivity.this, "ناتوان در اتصال به اینترنت");
            }
        });
    }

    // A top category first, then one of its sub-categories when it has any.
    private void showCategories(final int parentId) {
        final List<ShopCategory> categories = AppSetting.getShopSubCategories(parentId);
        List<String> titles = new ArrayList<>();
        for (ShopCategory category : categories) titles.add(category.getTitle());
        new MaterialDialog.Builder(this)
                .title("دسته بندی")
                .items(titles)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        ShopCategory category = categories.get(position);
                        // Only the top level can open a sub-list, so a pick takes at most two
                        // steps. A top category with no children, or any sub-category, becomes the
                        // selection.
                        if (parentId == 0 && !category.getChilds().isEmpty()) showCategories(category.getId());
                        else setCategory(category.getId());
                    }
                })
                .show();
    }

    void setCategory(int id) {
        categoryId = id;
        if (id != 0) tvCategory.setText(AppSetting.getCategoryFullname(id));
    }

    boolean isReady(EditText title) {
        // Acceptance is checked before the title, so at most one toast shows and the first unmet
        // condition wins.
        if (!cbAccept.isChecked())
            AppSetting.showToast(this, "لطفا ابتدا قوانین و شرایط را بپذیرید");
        else if (title.getText().toString().trim().isEmpty())
            AppSetting.showToast(this, "لطفا عنوان را وارد کنید");
        else return true;
        return false;
    }

    static RequestBody text(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    static MultipartBody.Part filePart(String name, File file) {
        // With no file this returns null instead of an empty part. Otherwise the picture's own
        // file name is sent as the part's file name.
        return file == null ? null : MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    /**
     * On success the form closes with RESULT_OK, so the list that opened it reloads.
     */
    void send(Call<Result> call) {
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    AppSetting.showToast(ShopFormActivity.this, response.body().getMessage());
                    if (response.body().getStatus().equals("1")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else AppSetting.showToast(ShopFormActivity.this, "ناتوان");
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                AppSetting.showToast(ShopFormActivity.this, "ناتوان در اتصال به اینترنت");
            }
        });
    }
}
