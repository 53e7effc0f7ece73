/*
 * Lets a signed-in user compose a photo submission (title, description, site, category and a
 * camera or gallery image) and send it through an upload task. onCreate reads the starting site
 * and category id from the intent, starts a category download and wires the views. Both background
 * tasks report to dataDownloaded, which tells them apart by the container view each was given.
 * Every input change runs updateButtonState, so upload is enabled only once all five values are
 * set. A camera shot is written to a temp file held in AppState, which onDestroy deletes; a
 * successful upload opens the photo screen, finishes and broadcasts "refreshOverview".
 */
package be.pellatix.android.news.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.ErrorResponse;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.ugc.UGCAuthor;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.model.ugc.UGCPhoto;
import be.pellatix.android.news.model.ugc.UGCUploadResponse;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.DownloadCategoriesTask;
import be.pellatix.android.news.task.UGCUploadTask;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.util.DialogUtil;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.util.FileUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.UserUtil;
import be.pellatix.android.news.util.ViewUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Serves as the receiver for both background tasks, the click listener for the four tappable rows
 * and the text watcher for the title and description inputs.
 */
public class UGCUploadActivity extends BaseActivity implements DataDownloadedReceiver<Object>, View.OnClickListener, TextWatcher {

    private static final String TAG = "UGCUploadActivity";

    /**
     * TEXT_HEIGHT, IMAGE_HEIGHT and LINE_HEIGHT are dp values converted through
     * DimensionUtil.dpToPixels. LEFT_MARGIN is passed to setMargins unconverted, so it is raw
     * pixels.
     */
    private static final int TEXT_HEIGHT = 45;
    private static final int IMAGE_HEIGHT = 80;
    private static final int LEFT_MARGIN = 30;
    private static final int LINE_HEIGHT = 1;

    /**
     * onActivityResult routes camera and gallery results by these codes, so they must stay
     * distinct from each other and from the site picker's code in the same switch.
     */
    private static final int REQUEST_CODE_TAKE_IMAGE = 10;
    private static final int REQUEST_CODE_SELECT_IMAGE = 11;

    /**
     * Extra keys written by start and read back in onCreate and initViews.
     */
    private static final String INTENT_SELECTED_SITE = "selectedSite";
    private static final String INTENT_SELECTED_CATEGORY_NAME = "selectedCategoryName";
    private static final String INTENT_SELECTED_CATEGORY_ID = "selectedCategoryId";

    /**
     * Created on each upload tap and dismissed when the upload result arrives.
     */
    private ProgressDialog progressDialog;
    private DPPSite chosenDppSite;
    /**
     * Comes from the intent extra and is replaced when a category row is tapped; while null the
     * upload button stays disabled.
     */
    private Long chosenCategoryId;
    /**
     * Set only in imageTakenOrSelected; null until a photo comes back, which keeps upload
     * disabled.
     */
    private String ugcImagePath;
    /**
     * An error whose dialog could not be shown, kept so onResume can show it once and clear it.
     */
    private String missedErrorMessage;

    /**
     * Logs and returns on a null context. The category id is a boxed Long, so null may be passed
     * and leaves the upload button disabled until a category is tapped.
     */
    public static void start(Context context, DPPSite selectedDPPSite, String selectedCategoryName, Long selectedCatgegoryId) {
        if (context == null) {
            LogUtil.w(TAG, "Could not start UGCUploadActivity because the provided context is NULL");
        } else {
            Intent intent = new Intent(context, UGCUploadActivity.class);
            intent.putExtra(INTENT_SELECTED_SITE, selectedDPPSite);
            intent.putExtra(INTENT_SELECTED_CATEGORY_NAME, selectedCategoryName);
            intent.putExtra(INTENT_SELECTED_CATEGORY_ID, selectedCatgegoryId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentLayout(R.layout.ugc_upload);

        // The extras are read without a null check, and chosenDppSite is dereferenced below and in
        // initViews, so start must be called with a non-null site.
        this.chosenDppSite = (DPPSite) getIntent().getExtras().get(INTENT_SELECTED_SITE);
        this.chosenCategoryId = (Long) getIntent().getExtras().get(INTENT_SELECTED_CATEGORY_ID);
        // The container handed to the task comes back in dataDownloaded and is how the category
        // result is told apart from the upload result.
        DownloadCategoriesTask downloadCategoriesTask = new DownloadCategoriesTask(this, this, findViewById(R.id.categoryListViewContainer));
        addTask(downloadCategoriesTask);
        downloadCategoriesTask.execute();

        initViews();

        // Sends a CIM record under "regio" whose path is the site's CIM name followed by
        // "/ugc/manage".
        CimUtil.sendCimData(this, "regio", DPPSite.getCimName(chosenDppSite.getName()) + "/ugc/manage");
    }

    @Override
    public BaseActionBarActivity.NavigationType navigationType() {
        return BaseActionBarActivity.NavigationType.NO_ACTION;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // showErrorDialog stores a message here when showing it failed; it is replayed on resume
        // and then cleared so it appears only once.
        if (missedErrorMessage != null) {
            showErrorDialog(missedErrorMessage);
            missedErrorMessage = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the preview bitmap and deletes the camera temp file, then clears AppState so no
        // reference to the deleted file remains in the shared state.
        ViewUtil.recycleImageView(this, R.id.uploadImage);
        File tempImage = AppState.getInstance().getTempUploadImage();
        if (tempImage != null) {
            tempImage.delete();
            AppState.getInstance().setTempUploadImage(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The site picker started in onClick.
            case SiteSelectionActivity.REQUEST_CODE_SELECTION_NOT_REQUIRED:
                if (resultCode == RESULT_OK) {
                    // The picker returns the site under "SELECTED_SITE"; the label, the field and
                    // the button state are updated together.
                    DPPSite dppSite = (DPPSite) data.getSerializableExtra("SELECTED_SITE");
                    TextView chosenSiteTextView = (TextView) findViewById(R.id.chosenSiteTextView);
                    chosenSiteTextView.setText(dppSite.getName());
                    this.chosenDppSite = dppSite;
                    updateButtonState();
                }
                break;
            // Both image sources share imageTakenOrSelected; the flag tells it whether to read the
            // path from the returned URI.
            case REQUEST_CODE_TAKE_IMAGE:
                imageTakenOrSelected(resultCode, data, false);
                break;
            case REQUEST_CODE_SELECT_IMAGE:
                imageTakenOrSelected(resultCode, data, true);
                break;
            default:
        }
    }

    @Override
    public void dataDownloaded(Object result, View container) {
        // A container equal to the category list means categories arrived; any other non-null
        // container (the upload button given by uploadButtonTapped) means an upload result. A null
        // container is ignored.
        if (container != null) {
            if (container.equals(findViewById(R.id.categoryListViewContainer))) {
                handleDataDownloadedForDownloadCategoriesTask((List<UGCCategory>) result, (ViewGroup) container);
            } else {
                handleDataDownloadedForUGCUploadTask(result);
            }
        }
    }

    /**
     * A separator goes before every row but the first, so three categories give row, line, row,
     * line, row; each row fills the width and is TEXT_HEIGHT dp tall.
     */
    private void handleDataDownloadedForDownloadCategoriesTask(List<UGCCategory> ugcCategories, ViewGroup ugcCategoriesLayout) {
        for (int i = 0; i < ugcCategories.size(); i++) {
            if (i != 0) {
                getLineView(ugcCategoriesLayout);
            }
            ugcCategoriesLayout.addView(getUGCCategoryTextView(ugcCategories.get(i)), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPixels(this, TEXT_HEIGHT)));
        }
    }

    private void handleDataDownloadedForUGCUploadTask(Object result) {
        // Dismissed first so the dialog goes away on both outcomes. It was set in
        // uploadButtonTapped before the task started, so it is non-null here.
        progressDialog.dismiss();

        // A null result or an ErrorResponse counts as failure; anything else is cast to
        // UGCUploadResponse.
        if (result == null || (result instanceof ErrorResponse)) {
            showErrorDialog(getErrorMessage(result));
        } else {
            UGCPhoto ugcPhoto = getUgcPhotoFromUploadResponse((UGCUploadResponse) result);
            UGCPhotoActivity.start(this, UGCPhotoType.UGC_PHOTO_UPLOADED, ugcPhoto, chosenDppSite);
            // The photo screen is started before finishing, and the broadcast lets listeners
            // reload their overview.
            finish();

            Intent intent = new Intent("refreshOverview");
            sendBroadcast(intent);
        }
    }

    /**
     * Falls back to the generic could_not_upload text unless the result is an ErrorResponse with a
     * non-blank message; a null result or an ErrorResponse whose message is "  " both give the
     * generic text.
     */
    private String getErrorMessage(Object result) {
        String errorMessage = getString(R.string.could_not_upload);
        if (result instanceof ErrorResponse && StringUtils.isNotBlank(((ErrorResponse) result).getMessage())) {
            errorMessage = ((ErrorResponse) result).getMessage();
        }
        return errorMessage;
    }

    /**
     * Builds the local photo from the server id, photo and share URIs, the texts still in the
     * inputs, the user's name, the capitalised profile city, 0 as fourth argument and the current
     * time. The user data chain is not null-checked, so a signed-in profile is required.
     */
    private UGCPhoto getUgcPhotoFromUploadResponse(UGCUploadResponse response) {
        EditText titleView = (EditText) findViewById(R.id.titleInput);
        EditText descriptionView = (EditText) findViewById(R.id.descriptionInput);

        UserData userData = UserUtil.getUserData(this);
        String city = userData.getSsoAccount().getUserProfile().getCity();
        UGCAuthor uploader = new UGCAuthor(null, UserUtil.getUserName(userData), StringUtils.capitalise(city));

        UGCPhoto ugcPhoto = new UGCPhoto(response.getId(), titleView.getText().toString(), uploader, 0, response.getPhotoUri(),
                response.getShareUri());
        ugcPhoto.setTitle(titleView.getText().toString());
        ugcPhoto.setText(descriptionView.getText().toString());
        ugcPhoto.setPublicationDate(new Date());

        return ugcPhoto;
    }

    /**
     * Back asks for confirmation instead of closing; the screen finishes only when the user
     * confirms.
     */
    @Override
    public void onBackPressed() {
        cancelUpload();
    }

    /**
     * Taps are routed by view id; the keyboard is hidden before leaving for the site picker so it
     * does not linger over it.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.siteView) {
            hideSoftKeyboard();
            Intent selectSiteScreenIntent = new Intent(this, SiteSelectionActivity.class);
            startActivityForResult(selectSiteScreenIntent, SiteSelectionActivity.REQUEST_CODE_SELECTION_NOT_REQUIRED);
        } else if (view.getId() == R.id.categoryView) {
            categoryViewTapped();
        } else if (view.getId() == R.id.photoView) {
            photoViewTapped();
        } else if (view.getId() == R.id.uploadButton) {
            uploadButtonTapped();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence input, int start, int count, int after) {
    }

    /**
     * Re-evaluated on every keystroke so the button tracks the inputs as they change.
     */
    @Override
    public void onTextChanged(CharSequence input, int start, int before, int count) {
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable input) {
    }

    /**
     * Private methods
     */

    private void initViews() {
        // Registers this activity as watcher and shows the current site. The category name from
        // the extras is shown only when non-empty; otherwise the layout's default label stays.
        setTextChangedListener(R.id.titleInput);
        setTextChangedListener(R.id.descriptionInput);

        TextView chosenSiteTextView = (TextView) findViewById(R.id.chosenSiteTextView);
        chosenSiteTextView.setText(chosenDppSite.getName());

        String selectedCategoryName = getIntent().getExtras().getString(INTENT_SELECTED_CATEGORY_NAME);
        if (StringUtils.isNotEmpty(selectedCategoryName)) {
            TextView chosenCategoryTextView = (TextView) findViewById(R.id.chosenCategoryTextView);
            chosenCategoryTextView.setText(selectedCategoryName);
        }

        setOnClickListener(R.id.siteView);
        setOnClickListener(R.id.categoryView);
        setOnClickListener(R.id.photoView);
        setOnClickListener(R.id.uploadButton);
    }

    private void setTextChangedListener(int id) {
        EditText editText = (EditText) findViewById(id);
        editText.addTextChangedListener(this);
    }

    private void setOnClickListener(int id) {
        View view = findViewById(id);
        view.setOnClickListener(this);
    }

    /**
     * Adds a LINE_HEIGHT dp black line straight into the layout, indented by LEFT_MARGIN pixels;
     * it uses LinearLayout params, matching the LinearLayout cast of the same container in the row
     * click handler.
     */
    private void getLineView(ViewGroup layout) {
        View v = new View(this);
        v.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtil.dpToPixels(this, LINE_HEIGHT));
        linearLayoutLayoutParams.setMargins(LEFT_MARGIN, 0, 0, 0);
        v.setLayoutParams(linearLayoutLayoutParams);
        layout.addView(v);
    }

    private TextView getUGCCategoryTextView(final UGCCategory ugcCategory) {
        // Inflated without a parent; the caller supplies layout params through addView.
        final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.category_text_view, null);
        textView.setText(ugcCategory.getName());

        // A row tap shows its name, collapses the list, records its id and rechecks the button.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();

                TextView chosenCategoryTextView = (TextView) findViewById(R.id.chosenCategoryTextView);
                chosenCategoryTextView.setText(textView.getText());

                LinearLayout categoryListViewContainer = (LinearLayout) findViewById(R.id.categoryListViewContainer);
                categoryListViewContainer.setVisibility(View.GONE);

                chosenCategoryId = ugcCategory.getId();

                updateButtonState();
            }
        });
        return textView;
    }

    private void imageTakenOrSelected(int resultCode, Intent data, boolean fromGallery) {
        // Any result other than RESULT_OK leaves the previous image and path as they were.
        if (resultCode == RESULT_OK) {
            ImageView imageView = (ImageView) findViewById(R.id.uploadImage);
            imageView.setVisibility(View.VISIBLE);
            findViewById(R.id.photoTextView).setVisibility(View.GONE);

            File photoFile = AppState.getInstance().getTempUploadImage();
            // Camera results use the temp file from launchCamera, because the camera wrote to
            // EXTRA_OUTPUT; gallery results resolve the returned content URI to a file path
            // through MediaStore.
            if (!fromGallery && (photoFile != null)) {
                this.ugcImagePath = photoFile.getPath();
            } else if (fromGallery || (data != null)) {
                this.ugcImagePath = getRealPathFromURI(data.getData());
            }

            // The size check runs only when settings are available; a too-small image shows an
            // error and skips the preview and button update.
            Settings settings = AppConfig.getSettings(this, null);
            if (settings != null && !isValidImageSize(ugcImagePath, settings)) {
                showErrorDialog(getString(R.string.image_too_small, settings.getMinimumUgcWidth(), settings.getMinimumUgcHeight()));
            } else {
                // The old bitmap is recycled before the new one is set. An IOException while
                // reading the image is only logged, the preview stays empty and the button state
                // is still updated.
                ViewUtil.recycleImageView(this, R.id.uploadImage);

                try {
                    Bitmap preview = getPreviewImage();
                    imageView.setImageBitmap(preview);
                } catch (IOException e) {
                    LogUtil.e(UGCUploadActivity.class.getSimpleName(), "Could not find selected image : " + e.getMessage());
                }

                updateButtonState();
            }
        }
    }

    /**
     * inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without allocating
     * pixels. Both sides must pass: with a 800x600 minimum, a 1024x500 image fails on height.
     */
    protected static boolean isValidImageSize(String imagePath, Settings settings) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bmOptions);
        return isValidSize(bmOptions.outWidth, settings.getMinimumUgcWidth()) && isValidSize(bmOptions.outHeight, settings.getMinimumUgcHeight());

    }

    /**
     * A zero minimum turns the check off; with minimum 640, 639 fails and 640 passes.
     */
    private static boolean isValidSize(int actualSize, int minSize) {
        return ((minSize == 0) || (actualSize >= minSize));
    }

    private Bitmap getPreviewImage() throws IOException {
        // Decoded scaled toward IMAGE_HEIGHT dp, then rotated by the EXIF orientation. Any other
        // orientation value, including normal or mirrored ones, returns the bitmap unrotated.
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromResource(Uri.parse(ugcImagePath), DimensionUtil.dpToPixels(this, IMAGE_HEIGHT));

        ExifInterface exif = new ExifInterface(this.ugcImagePath);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = BitmapUtil.rotateBitmap(bitmap, 90f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = BitmapUtil.rotateBitmap(bitmap, 180f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = BitmapUtil.rotateBitmap(bitmap, 270f);
                break;
        }
        return bitmap;
    }

    /**
     * Reads the DATA column of the first row; the cursor is closed in finally whether the read
     * succeeds or throws.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;

        try {
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Any Throwable while building or showing the dialog is caught and the message deferred to
     * onResume, for example when the window cannot take a dialog at that moment.
     */
    private void showErrorDialog(String errorMessage) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UGCUploadActivity.this);
            alertDialogBuilder.setMessage(errorMessage);
            alertDialogBuilder.setPositiveButton(R.string.dialogOk, null);
            alertDialogBuilder.create().show();
        } catch (Throwable th) {
            missedErrorMessage = errorMessage;
        }
    }

    /**
     * Hides the keyboard only when the focused view is an EditText.
     */
    private void hideSoftKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Enabled only when title and description are non-empty and site, category and image are all
     * set; filling everything but the photo keeps it disabled.
     */
    private void updateButtonState() {
        Button uploadButton = (Button) findViewById(R.id.uploadButton);
        EditText titleInput = (EditText) findViewById(R.id.titleInput);
        String title = titleInput.getText().toString();
        EditText descriptionInput = (EditText) findViewById(R.id.descriptionInput);
        String description = descriptionInput.getText().toString();

        uploadButton
                .setEnabled(StringUtils.isNotEmpty(title) && StringUtils.isNotEmpty(description) && chosenDppSite != null
                        && chosenCategoryId != null && ugcImagePath != null);
    }

    /**
     * Any visibility other than GONE, including INVISIBLE, switches the list to GONE.
     */
    private void categoryViewTapped() {
        hideSoftKeyboard();

        View categoryListView = findViewById(R.id.categoryListViewContainer);
        if (categoryListView.getVisibility() == View.GONE) {
            categoryListView.setVisibility(View.VISIBLE);
        } else {
            categoryListView.setVisibility(View.GONE);
        }
    }

    private void photoViewTapped() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.add_photo);
        // Indices follow this array: 0 launches the camera, 1 the gallery, and 2 (cancel) matches
        // no case, so the tap only dismisses the dialog.
        final CharSequence[] items = {getResources().getString(R.string.take_photo), getResources().getString(R.string.choose_photo),
                getResources().getString(R.string.cancel)};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        launchCamera();
                        break;
                    case 1:
                        Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(choosePhotoIntent, REQUEST_CODE_SELECT_IMAGE);
                        break;
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * If the temp file cannot be created, the camera starts without EXTRA_OUTPUT and AppState
     * keeps whatever file it held before.
     */
    private void launchCamera() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            AppState.getInstance().setTempUploadImage(FileUtil.getTempImageFile());
        } catch (IOException e) {
            LogUtil.e(UGCUploadActivity.class.getName(), "Error creating temp file for photo upload");
        }
        File tempImage = AppState.getInstance().getTempUploadImage();
        if (tempImage != null) {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImage));
        }
        startActivityForResult(takePhotoIntent, REQUEST_CODE_TAKE_IMAGE);
    }

    private void uploadButtonTapped() {
        // The dialog must exist before the task starts so the result handler can dismiss it.
        this.progressDialog = createProgressDialog();

        EditText titleInput = (EditText) findViewById(R.id.titleInput);
        String title = titleInput.getText().toString();
        EditText descriptionInput = (EditText) findViewById(R.id.descriptionInput);
        String description = descriptionInput.getText().toString();

        UGCUploadTask ugcUploadTask = new UGCUploadTask(this, this, ugcImagePath, findViewById(R.id.uploadButton));
        addTask(ugcUploadTask);
        // The image path goes to the constructor; the execute parameters are, in order, title,
        // description, site id and category id.
        ugcUploadTask.execute(title, description, chosenDppSite.getId(), chosenCategoryId);
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.uploading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Touches outside do not dismiss the dialog; releasing the back key instead opens the
        // cancel confirmation and consumes the event.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean handled = false;
                if ((event.getAction() == KeyEvent.ACTION_UP) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
                    cancelUpload();
                    handled = true;
                }
                return handled;
            }
        });
        return progressDialog;
    }

    private void cancelUpload() {
        // Confirming only calls finish; declining closes the dialog and leaves everything as it
        // was.
        DialogUtil.confirmSomethingDialog(this, getResources().getString(R.string.want_to_cancel_upload), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        }).show();
    }
}
