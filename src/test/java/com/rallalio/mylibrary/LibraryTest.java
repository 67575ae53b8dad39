/*
 * Robolectric unit tests for the helper library. Each test feeds a HeaderInterceptor,
 * WalleChannelReader, BaseObserver or SPUtils a chosen input and checks the output. Header checks
 * send a request through a real OkHttp client whose last interceptor records the request and
 * answers it locally. Channel checks build a minimal ZIP on disk, with or without an APK Signing
 * Block, and point the application's sourceDir at it.
 */
package com.rallalio.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.BaseResponse;
import com.rallalio.mylibrary.net.intercepter.HeaderInterceptor;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The helper package's rules: the request header (job 20), the envelope, the channel, the login
 * store.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Each test gets a fresh folder, so built APKs never leak between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void headerNamesGuestOrUserAndTheApkChannel() throws Exception {
        // Logged out and before sourceDir is replaced, the header has only the three leading
        // parts.
        assertEquals("122-vivo-yinzhang", header());

        SPUtils.setHasLogin(app, true);
        SPUtils.setUid(app, 7);
        SPUtils.setAccessToken(app, "t");
        // After login the channel comes from the built APK, and the uid and token follow it: 7 and
        // t are appended.
        app.getApplicationInfo().sourceDir = apk("{\"channel\":\"oppo\"}").getPath();
        assertEquals("122-oppo-yinzhang-7-t", header());
    }

    @Test
    public void channelIsEmptyWithoutWalleBlockOrApk() throws Exception {
        // A plain ZIP with no signing block, then a path to a file that does not exist; both give
        // an empty channel.
        app.getApplicationInfo().sourceDir = apk(null).getPath();
        assertEquals("", WalleChannelReader.getChannel(app));
        app.getApplicationInfo().sourceDir = new File(folder.getRoot(), "missing.apk").getPath();
        assertEquals("", WalleChannelReader.getChannel(app));
    }

    @Test
    public void observerSplitsSuccessFailureAndTransportError() {
        List<String> calls = new ArrayList<>();
        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            public void onSuccess(String data) {
                calls.add("ok " + data);
            }

            @Override
            public void onFail(String msg) {
                calls.add("fail " + msg);
            }
        };
        observer.onNext(envelope("{\"code\":200,\"msg\":\"ok\",\"data\":\"d\"}"));
        // A non-200 code goes to onFail with the envelope's own msg, not the data.
        observer.onNext(envelope("{\"code\":401,\"msg\":\"请先登录\",\"data\":null}"));
        // A transport error passes the library's fixed network message to onFail instead of the
        // exception text.
        observer.onError(new IOException("refused"));
        assertEquals(List.of("ok d", "fail 请先登录", "fail 网络连接失败"), calls);
    }

    @Test
    public void clearUserForgetsTheLogin() {
        SPUtils.setHasLogin(app, true);
        SPUtils.setAccessToken(app, "t");
        SPUtils.setUid(app, 7);
        SPUtils.setVip(app, 1);
        SPUtils.setIsFirstOpen(app, false);
        SPUtils.clearUser(app);
        assertFalse(SPUtils.isLogin(app));
        assertEquals("", SPUtils.getAccessToken(app));
        assertEquals(0, SPUtils.getUid(app));
        assertFalse(SPUtils.isVip(app));
        // clearUser resets the login fields only; the first-open flag keeps its false value.
        assertFalse(SPUtils.getIsFirstOpen(app));
    }

    /** The decoded authentication header that HeaderInterceptor puts on a request. */
    private static String header() throws IOException {
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(null, "")).build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/v1/user-info").build()).execute().close();
        String value = sent[0].header("authentication");
        assertTrue(value.startsWith("user "));
        // Strips the five-character prefix and decodes the Base64 rest as UTF-8.
        return new String(Base64.decode(value.substring(5), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private static BaseResponse<String> envelope(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() { }.getType());
    }

    /** A ZIP shaped like an installed APK, with an APK Signing Block holding Walle's JSON when given. */
    private File apk(String walleJson) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(1);
            zip.closeEntry();
        }
        byte[] zip = out.toByteArray();
        ByteBuffer eocd = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // With no ZIP comment the end-of-central-directory record is the last 22 bytes, and the
        // central directory offset sits 16 bytes into it.
        int cdOffset = eocd.getInt(zip.length - 22 + 16);
        byte[] block = new byte[0];
        if (walleJson != null) {
            byte[] value = walleJson.getBytes(StandardCharsets.UTF_8);
            // Pair length field 8 plus id 4 plus value, trailing size 8, magic 16: the JSON
            // {"channel":"oppo"} is 18 bytes, so size is 54 and the buffer 62.
            int size = 12 + value.length + 8 + 16;
            ByteBuffer b = ByteBuffer.allocate(8 + size).order(ByteOrder.LITTLE_ENDIAN);
            b.putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(size)
                    .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            block = b.array();
        }
        // The block goes right before the central directory, so its offset moves by the block's
        // length; with no JSON the block is empty and the ZIP is unchanged.
        eocd.putInt(zip.length - 22 + 16, cdOffset + block.length);
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        apk.write(zip, 0, cdOffset);
        apk.write(block);
        apk.write(zip, cdOffset, zip.length - cdOffset);
        File file = folder.newFile();
        Files.write(file.toPath(), apk.toByteArray());
        return file;
    }
}
