package com.evrifen.ghshome.models.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.evrifen.ghshome.R;
import com.evrifen.ghshome.TestSupport;
import com.evrifen.ghshome.models.mine.suggestion.MySuggestionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** 意见反馈: a picked picture goes to the object store and its URL with the text; no empty text. */
@RunWith(RobolectricTestRunner.class)
public class MySuggestionActivityTest {
    private BackendServer server;
    private MySuggestionActivity activity;

    @Before
    public void setUp() throws Exception {
        this.server = TestSupport.startBackend();
        TestSupport.login("13800000001");
        TestSupport.chooseRoom(11);
        this.activity = Robolectric.buildActivity(MySuggestionActivity.class).setup().get();
        TestSupport.idle();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private JsonArray suggestions() throws Exception {
        Field state = BackendServer.class.getDeclaredField("state");
        state.setAccessible(true);
        return ((JsonObject) state.get(this.server)).getAsJsonArray("suggestions");
    }

    @Test
    public void failedTokenRequestSaysSo() throws Exception {
        this.server.stop();
        Robolectric.buildActivity(MySuggestionActivity.class).setup();
        TestSupport.idle();
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsTheTextWithAnUploadedPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/1");
        shadowOf(this.activity.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));

        ShadowActivity shadow = shadowOf(this.activity);
        this.activity.findViewById(R.id.suggestion_add_image_tv).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        ((EditText) this.activity.findViewById(R.id.suggestion_content_et)).setText("电梯按钮不灵");
        shadow.clickMenuItem(1);
        TestSupport.idle();
        TestSupport.idle();

        assertTrue(this.activity.isFinishing());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject sent = suggestions().get(0).getAsJsonObject();
        assertEquals("电梯按钮不灵", sent.get("content").getAsString());
        assertEquals("11", sent.get("roomId").getAsString());
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(sent.get("imageUrl1").getAsString()).build())
                .execute().body().bytes();
        assertArrayEquals(png.toByteArray(), stored);
    }

    @Test
    public void refusesAnEmptyText() throws Exception {
        shadowOf(this.activity).clickMenuItem(1);
        TestSupport.idle();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(this.activity.isFinishing());
        assertEquals(0, suggestions().size());
    }
}
