/*
 * Runs a single intro slide that activates the user's phone number in three steps, each shown by
 * swapping the visibility of three layouts in place. First the user enters a mobile number and
 * either requests an activation code from the server or goes straight to code entry. Next the code
 * is sent with that number to obtain a token, which is stored as the current user. Last, the user
 * sets a full name and an optional avatar, picked from a camera or gallery chooser and then
 * cropped through onActivityResult. The fields mobile, code, fullname and fileImage carry data
 * from one step to the next, and the slide blocks forward movement until the name upload succeeds.
 */
package ir.allanex.mygerash.fragments;

import agency.tango.materialintroscreen.MaterialIntroActivity;
import agency.tango.materialintroscreen.SlideFragment;
import agency.tango.materialintroscreen.widgets.SwipeableViewPager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.Result;
import ir.allanex.mygerash.rest.model.User;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Slide for the material intro screen library; onCreateView casts the host to
 * MaterialIntroActivity, so it can only be hosted by one.
 */
public class IntroActivationFragment extends SlideFragment {
    /**
     * Returned by canMoveFurther(); it starts false and is set true only after the server accepts
     * the full name, which locks the slide until activation is finished.
     */
    boolean canMoveFurther = false;

    @BindView(R.id.enterNumberLayout)
    LinearLayout enterNumberLayout;
    @BindView(R.id.enterCodeLayout)
    LinearLayout enterCodeLayout;
    @BindView(R.id.enterFullnameLayout)
    LinearLayout enterFullnameLayout;

    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.btnSetFullname)
    Button btnSetFullname;
    @BindView(R.id.btnCheckCode)
    Button btnCheckCode;
    @BindView(R.id.btnRequest)
    Button btnRequest;
    @BindView(R.id.btnIHaveCode)
    Button btnIHaveCode;

    @BindView(R.id.imgAvatar)
    CircleImageView imgAvatar;

    @BindView(R.id.etFullname)
    EditText etFullname;

    /**
     * Step flags set when input validation passes; the response callbacks check them again before
     * switching layouts, so clearing a flag while a request is in flight (btnBack or a later
     * invalid entry) stops that switch.
     */
    boolean isNumberEntered;
    boolean isCodeEntered;
    boolean isFullnameEntered;

    /**
     * mobile holds the number with the "+98" prefix added by the number step; token is the value
     * the server returns for a valid code.
     */
    String mobile;
    String code;
    String token;
    String fullname;
    /**
     * Stays null until a crop result resolves to a real path; while null, the avatar part is left
     * out of the name upload.
     */
    File fileImage;

    Unbinder unbinder;

    // Image select request code
    public static final int RESULT_IMAGE_PICK = 657;
    /**
     * Request codes that let onActivityResult tell the chooser result (camera or gallery) apart
     * from the crop result.
     */
    public static final int RESULT_CROP = 789;
    /**
     * outputFileUri is the temp file handed to camera apps as EXTRA_OUTPUT; outputCropFileUri is
     * the temp file the crop activity writes to.
     */
    private Uri outputFileUri;
    private Uri outputCropFileUri;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_intro_activation, container, false);
        // Binding must come before any @BindView field is touched; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        AppSetting.overrideFonts(getActivity(), rootView);
        // Captured once so the name callback can advance the pager after a successful upload.
        final SwipeableViewPager vp = ((MaterialIntroActivity) getActivity()).getViewPager();

        // Lets a user who already has a code skip the server request; it uses the same number rule
        // as btnRequest and just switches to the code layout.
        btnIHaveCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobile = etNumber.getText().toString();
                // Accepts only a 10-character entry that starts with 9, such as "9xxxxxxxxx",
                // which becomes "+989xxxxxxxxx"; an entry with a leading 0 fails both the first
                // test and the length test.
                if (!mobile.startsWith("0") && mobile.startsWith("9") && mobile.length() == 10) {
                    mobile = "+98" + mobile;
                    isNumberEntered = true;
                    if (view != null) {
                        // Hides the soft keyboard using the clicked view's window token before the
                        // layouts change.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    enterNumberLayout.setVisibility(View.GONE);
                    tvNumber.setText(mobile);
                    enterCodeLayout.setVisibility(View.VISIBLE);

                } else {
                    isNumberEntered = false;
                    AppSetting.showToast(getContext(), "لطفا شماره موبایل خود را صحیح و بدون صفر اولیه وارد کنید");
                }
            }
        });

        btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                mobile = etNumber.getText().toString();
                if (!mobile.startsWith("0") && mobile.startsWith("9") && mobile.length() == 10) {
                    mobile = "+98" + mobile;
                    isNumberEntered = true;
                    // Disabled so repeated taps can't send duplicate requests; both onResponse and
                    // onFailure enable it again once the view still exists.
                    btnRequest.setEnabled(false);
                    App.getRestClient().getApi().userRequestActivationCode(mobile).enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            // The view is gone if the user left the screen meanwhile.
                            if (getView() == null) return;
                            btnRequest.setEnabled(true);
                            if (response.isSuccessful()) {
                                // A status of "1" means success; any other status shows the
                                // server's own message and keeps the number layout visible.
                                if (response.body().getStatus().equals("1")) {
                                    // isNumberEntered was set just before the request; if
                                    // something cleared it meanwhile, the code layout is not
                                    // shown.
                                    if (isNumberEntered) {
                                        if (view != null) {
                                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                        }
                                        enterNumberLayout.setVisibility(View.GONE);
                                        tvNumber.setText(mobile);
                                        enterCodeLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    AppSetting.showToast(getContext(), response.body().getMessage());
                                }
                            } else {
                                // Reached when the server answers with a non-2xx HTTP status.
                                AppSetting.showToast(getContext(), "ناتوان");
                            }
                        }

                        @Override
                        public void onFailure(Call<Result> call, Throwable e) {
                            if (getView() == null) return;
                            btnRequest.setEnabled(true);
                            AppSetting.showToast(getContext(), "لطفا دستگاه خود را به اینترنت متصل کنید و دوباره سعی کنید.");
                        }
                    });
                } else {
                    isNumberEntered = false;
                    AppSetting.showToast(getContext(), "لطفا شماره موبایل خود را صحیح و بدون صفر اولیه وارد کنید");
                }
            }
        });

        // Returns to number entry and clears both step flags, so a pending request callback won't
        // move the layouts forward again.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isNumberEntered = false;
                isCodeEntered = false;
                enterNumberLayout.setVisibility(View.VISIBLE);
                enterCodeLayout.setVisibility(View.GONE);
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        btnCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                code = etCode.getText().toString();
                // The code is checked only for length, at least 5 characters, before it is sent.
                if (code.length() >= 5) {
                    isCodeEntered = true;
                    // Sends the "+98"-prefixed mobile set by the number step together with the
                    // code.
                    App.getRestClient().getApi().userGetToken(mobile, code).enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            try {
                                if (response.isSuccessful()) {
                                    if (response.body().getStatus().equals("1")) {
                                        // The token arrives in the tag field; a new User with
                                        // mobile and token is stored through AppSetting, and
                                        // RESULT_OK is set so the host activity's caller sees the
                                        // activation as done.
                                        token = response.body().getTag();
                                        User user = new User();
                                        user.setMobile(mobile);
                                        user.setToken(token);
                                        AppSetting.getSetting(getContext()).setUser(user, true);
                                        getActivity().setResult(Activity.RESULT_OK);
                                        // Moves straight from code entry to the name layout,
                                        // hiding the number layout as well.
                                        if (isCodeEntered) {
                                            if (view != null) {
                                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                            }
                                            enterNumberLayout.setVisibility(View.GONE);
                                            enterCodeLayout.setVisibility(View.GONE);
                                            enterFullnameLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        AppSetting.showToast(getContext(), response.body().getMessage());
                                    }
                                } else {
                                    AppSetting.showToast(getContext(), "ناتوان");
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailure(Call<Result> call, Throwable e) {
                            // Skips the toast when the view has been destroyed.
                            if (getView() == null) return;
                            AppSetting.showToast(getContext(), "لطفا دستگاه خود را به اینترنت متصل کنید و دوباره سعی کنید.");
                        }
                    });
                } else {
                    isCodeEntered = false;
                    AppSetting.showToast(getContext(), "لطفا کد تاییدیه را صحیح وارد کنید.");
                }
            }
        });

        // Tapping the avatar starts the chooser, then the crop, flow; the result comes back
        // through onActivityResult.
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImageIntent();
            }
        });

        btnSetFullname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The avatar part stays null unless a cropped image file exists, so the name can
                // be saved without an avatar.
                MultipartBody.Part body = null;
                if (fileImage != null)
                    body = prepareFilePart("image_avatar", fileImage);
                fullname = etFullname.getText().toString();
                // The full name needs at least 3 characters; shorter input shows a toast and sends
                // nothing.
                if (fullname.length() >= 3) {
                    isFullnameEntered = true;
                    RequestBody fullnameBody = createPartFromString(fullname);
                    App.getRestClient().getApi().userSetFullnameAndAvatar(fullnameBody, body).enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            // The view is gone if the user left the screen meanwhile.
                            if (getView() == null) return;
                            if (response.isSuccessful()) {
                                if (response.body().getStatus().equals("1")) {
                                    if (view != null) {
                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                    // Updates the user stored in the code step with the name and
                                    // saves the settings again, which relies on that user already
                                    // being stored.
                                    AppSetting.getSetting(getContext()).getUser().setFullname(fullname);
                                    AppSetting.getSetting(getContext()).save();
                                    if (isFullnameEntered) {
                                        // Set before advancing the pager so this slide reports
                                        // that it can move further when the pager moves to the
                                        // next slide.
                                        canMoveFurther = true;
                                        vp.setCurrentItem(vp.getCurrentItem() + 1, true);
                                    }
                                } else {
                                    AppSetting.showToast(getContext(), response.body().getMessage());
                                }
                            } else {
                                AppSetting.showToast(getContext(), "ناتوان");
                            }
                        }

                        @Override
                        public void onFailure(Call<Result> call, Throwable e) {
                            if (getView() == null) return;
                            AppSetting.showToast(getContext(), "لطفا دستگاه خود را به اینترنت متصل کنید و دوباره سعی کنید.");
                        }
                    });
                } else {
                    isFullnameEntered = false;
                    AppSetting.showToast(getContext(), "لطفا نام کامل خود را صحیح وارد کنید.");
                }
            }
        });
        return rootView;
    }

    @NonNull
    private RequestBody createPartFromString(String fullname) {
        // Wraps the name as a plain part of form media type so it can travel in the same multipart
        // request as the avatar.
        return RequestBody.create(MultipartBody.FORM, fullname);
    }

    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    @Override
    public boolean canMoveFurther() {
        // Read by the intro library to decide whether the user may leave this slide; see the
        // canMoveFurther field.
        return canMoveFurther;
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        return "لطفا مراحل فعال سازی را کامل انجام دهید";
    }

    @Override
    public int backgroundColor() {
        return R.color.colorPrimary;
    }

    @Override
    public int buttonsColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public boolean canMoveBackward() {
        // Always false, so the user can never go back to an earlier slide from here.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the getView() checks in the callbacks exist because
        // responses can arrive after this.
        unbinder.unbind();
    }

    private void openImageIntent() {
        // Determine image selector intents
        try {
            // On API 23 and later it requests storage permissions, then carries on at once without
            // waiting for the user's answer.
            if (Build.VERSION.SDK_INT >= 23) {
                // Request storage permissions on Marshmallow and later
                int PERMISSION_ALL = 1;
                String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE};

                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
            }
            // A temp directory under app storage; createTempFile picks a unique name there, which
            // a camera app then fills.
            File root = new File(AppSetting.getAppStorageDir(true) + "temp/");
            root.mkdirs();
            File tempImage = File.createTempFile("temp_image", ".jpg", root);
            outputFileUri = Uri.fromFile(tempImage);
            // Camera
            final List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getActivity().getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // Builds one explicit capture intent per camera app, each pointed at the same output
            // file, so every camera shows as its own entry.
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                cameraIntents.add(intent);
            }
            // Filesystem.
            final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setType("image/*");
            // Chooser of filesystem options.
            final Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Source");
            // Add the camera options.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

            startActivityForResult(chooserIntent, RESULT_IMAGE_PICK);
        } catch (IOException e) {
            AppSetting.showToast(getActivity(), "ناتوان در ساخت فایل تصویر");
        }
    }

    /**
     * Crops the image at path into a new temp file; keepRatio asks for a 1:1 aspect, output is 280
     * by 280, and return-data false makes the crop write to outputCropFileUri instead of returning
     * a bitmap.
     */
    private void performCrop(String path, boolean keepRatio) {
        try {
            File root = new File(AppSetting.getAppStorageDir(true) + "temp/");
            root.mkdirs();
            File tempImage = File.createTempFile("temp_image", ".jpg", root);
            outputCropFileUri = Uri.fromFile(tempImage);

            //call the standard crop action intent (the user device may not support it)
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            cropIntent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
            // set crop properties
            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired crop
            if (keepRatio) {
                cropIntent.putExtra("aspectX", 1);
                cropIntent.putExtra("aspectY", 1);
            }
            // indicate output X and Y

            cropIntent.putExtra("outputX", 280);
            cropIntent.putExtra("outputY", 280);
            // write the result to the output file instead of returning data
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputCropFileUri);
            // start the activity - we handle returning in onActivityResult

            startActivityForResult(cropIntent, RESULT_CROP);
        } catch (ActivityNotFoundException anfe) {
            //display an error message
            AppSetting.showToast(getActivity(), "دستگاه شما از قابلیت برش تصویر پشتیبانی نمی کند");
        } catch (IOException e) {
            AppSetting.showToast(getActivity(), "ناتوان در ساخت فایل تصویر");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the chooser result first, then the crop result; any result that is not RESULT_OK
        // is ignored.
        if (requestCode == RESULT_IMAGE_PICK && resultCode == Activity.RESULT_OK) {
            // No returned data means the camera wrote to outputFileUri
            final boolean isCamera = data == null || data.getData() == null;
            Uri selectedImageUri;
            if (isCamera) {
                selectedImageUri = outputFileUri;
            } else {
                // For a gallery pick, the empty temp file made for the camera is deleted because
                // it will not be used.
                selectedImageUri = data.getData();
                File selectedFile = new File(outputFileUri.getPath());
                selectedFile.delete();
            }
            if (selectedImageUri == null) {
                AppSetting.showToast(getActivity(), "ناتوان");
            } else {
                // The Uri is turned into a file path with Functions.getPath and handed to
                // performCrop with a 1:1 ratio.
                String realPath = Functions.getPath(getActivity(), selectedImageUri);
                performCrop(realPath, true);
            }
        } else if (requestCode == RESULT_CROP && resultCode == Activity.RESULT_OK) {
            if (outputCropFileUri == null) {
                AppSetting.showToast(getActivity(), "ناتوان در برش تصویر");
            } else {
                String realPath = Functions.getPath(getActivity(), outputCropFileUri);
                if (realPath != null) {
                    fileImage = new File(realPath);
                    ImageLoader.getInstance().displayImage("file://" + realPath, imgAvatar);
                }
            }
        }
    }
}
