/*
 * Feedback screen. getDate asks the presenter for an object-store token, which comes back through
 * updateView under the OSS_TOKEN tag and is kept. Picked pictures are collected in images and
 * previewed in up to three slots. On submit, a worker thread PUTs each picture in order with that
 * token and stops at the first failure. Then, back on the UI thread, the presenter sends the text,
 * user, room, village and up to three URLs. The reply arrives in updateView as a code, or in
 * onError, and either one closes the progress dialog.
 */
package com.evrifen.ghshome.models.mine.suggestion;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrifen.ghshome.R;
import com.evrifen.ghshome.base.BaseActivity;
import com.evrifen.ghshome.bean.OssTokenBean;
import com.evrifen.ghshome.tools.UserInfoUtil;
import com.lzy.okgo.OkGo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/**
 * 意见反馈: the text and up to three pictures. On 提交 the pictures go up to the object store with
 * the token asked for on opening, then the suggestion is sent with their URLs.
 */
public class MySuggestionActivity extends BaseActivity<MySuggestionContract.IMySuggestionView, MySuggestionPresent>
        implements MySuggestionContract.IMySuggestionView {
    /**
     * Request code that onActivityResult checks for to recognise the gallery pick.
     */
    private static final int PICK_IMAGE = 1;
    private EditText mContentEt;
    private TextView mAddImageTv;
    private ImageView[] mImageIvs;
    /**
     * Picked pictures in order. Its size also chooses the preview slot, and it never goes past
     * three because the add button hides at three.
     */
    private List<Uri> images = new ArrayList<>();
    /**
     * This stays null until the token reply arrives in updateView.
     */
    private OssTokenBean ossToken;

    @Override
    public void getDate() {
        getPresenter().getOssToken(MySuggestionContract.OSS_TOKEN);
    }

    @Override
    public void initLayoutView() {
        initActionBar("意见反馈", "提交");
        this.mContentEt = (EditText) findViewById(R.id.suggestion_content_et);
        this.mImageIvs = new ImageView[]{(ImageView) findViewById(R.id.suggestion_image1_iv),
                (ImageView) findViewById(R.id.suggestion_image2_iv), (ImageView) findViewById(R.id.suggestion_image3_iv)};
        this.mAddImageTv = (TextView) findViewById(R.id.suggestion_add_image_tv);
        this.mAddImageTv.setOnClickListener(this.doubleClickListener);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_my_suggestion);
    }

    @Override
    public MySuggestionPresent creatPresenter() {
        return new MySuggestionPresent();
    }

    /** 提交: an empty text is refused. */
    @Override
    public void actionBarRightTvOnClick() {
        final String content = this.mContentEt.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入您的意见或建议");
            return;
        }
        showMaterialProgressDialog(null, "正在提交，请稍后...");
        // The uploads block on the network, so they run off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // There are always three slots whatever the picture count; unused ones stay null
                // and are passed to the presenter as null.
                final String[] urls = new String[3];
                boolean uploaded = true;
                // The loop stops at the first failed upload: with two pictures where the first
                // fails, i=0 sets uploaded to false and the second is never tried.
                for (int i = 0; i < MySuggestionActivity.this.images.size() && uploaded; i++) {
                    urls[i] = uploadImage(MySuggestionActivity.this.images.get(i), i);
                    uploaded = urls[i] != null;
                }
                final boolean allUploaded = uploaded;
                // The presenter and the views are touched only back on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!allUploaded) {
                            // onError also closes the progress dialog opened before the thread
                            // started.
                            onError("图片上传失败，请重试");
                            return;
                        }
                        UserInfoUtil user = UserInfoUtil.getInstance();
                        getPresenter().uploadSuggestion(user.getUserId(), user.getRoomId(), user.getVillageId(), content,
                                urls[0], urls[1], urls[2], UPDATE);
                    }
                });
            }
        }).start();
    }

    /** PUTs one picture to the object store; its URL, or null when that failed. */
    private String uploadImage(Uri uri, int index) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            OssTokenBean.DataBean token = this.ossToken.getData();
            // The object name joins the user id, the time in milliseconds and the slot index, so
            // two pictures sent in the same millisecond still get different names.
            String url = token.getEndpoint() + UserInfoUtil.getInstance().getUserId() + "_" + System.currentTimeMillis() + "_" + index + ".jpg";
            // The whole picture is read into memory and sent as one image/jpeg body, with the
            // store token in a header.
            Request request = new Request.Builder().url(url).header("x-oss-security-token", token.getSecurityToken())
                    .put(RequestBody.create(MediaType.parse("image/jpeg"), Okio.buffer(Okio.source(in)).readByteArray())).build();
            // execute() is synchronous, which is why the caller runs on a worker thread; it uses
            // OkGo's shared OkHttp client.
            Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute();
            response.close();
            // isSuccessful reads only the status code, so it still works after close.
            return response.isSuccessful() ? url : null;
        } catch (Exception e) {
            // Any failure, from opening the picture to sending the request, becomes null, which
            // ends the upload loop.
            return null;
        }
    }

    @Override
    public void onCheckDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.suggestion_add_image_tv:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code is ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            this.images.add(data.getData());
            // The new size minus one gives the slot, so the first picture goes to slot 0.
            ImageView imageView = this.mImageIvs[this.images.size() - 1];
            Glide.with(this).load(data.getData()).into(imageView);
            imageView.setVisibility(View.VISIBLE);
            // At three pictures the add button hides, so a fourth pick cannot be started.
            if (this.images.size() == 3) {
                this.mAddImageTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void startLoading(String tag) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    /** The OSS token, or the code of the suggestion reply (1000 = received). */
    @Override
    public void updateView(Object data, String tag) {
        // Two replies share this method: the token, identified by its tag, and the suggestion
        // reply, whose data is an Integer code.
        if (MySuggestionContract.OSS_TOKEN.equals(tag)) {
            this.ossToken = (OssTokenBean) data;
            return;
        }
        // The token reply leaves the dialog alone; only the suggestion reply closes it.
        stopMaterialProgressDialog();
        if ((Integer) data == 1000) {
            showToast("感谢您的反馈");
            finish();
        } else {
            showToast("提交失败，请稍后重试");
        }
    }

    @Override
    public void onError(String message) {
        stopMaterialProgressDialog();
        showToast(message);
    }
}
