package by.com.bratetra.assistant4life.legacy;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import by.com.bratetra.assistant4life.authorization.api.BackendApi;
import by.com.bratetra.assistant4life.legacy.chat.service.ChatRepository;
import by.com.bratetra.assistant4life.legacy.models.SendFireToURl;
import by.com.bratetra.assistant4life.legacy.models.UrlResponse;
import by.com.bratetra.assistant4life.legacy.utils.UriPathUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Response;

/**
 * Sends a file picked in the chat: the content Uri (intent data) is uploaded through addFile, the
 * returned url is posted to the chat of "user_id" through sendFile, and the outcome is broadcast as
 * SERVICE_UPLOAD_FILTER with either "error" or "msisdn", "url" and "name".
 */
public class UploadService extends IntentService {

    public UploadService() {
        super("UploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Uri uri = intent.getData();
        String userId = intent.getStringExtra("user_id");
        String path = UriPathUtils.getPath(uri, this);
        String name = path != null ? new File(path).getName() : uri.getLastPathSegment();
        try {
            SendFireToURl file = new SendFireToURl(Base64.encodeToString(read(uri), Base64.NO_WRAP), name);
            Response<UrlResponse> response = org.koin.java.standalone.KoinJavaComponent
                    .get(BackendApi.class).addFile(file).execute();
            if (!response.isSuccessful() || response.body() == null) {
                sendResult("Файл не загружен (" + response.code() + ")", userId, null, name);
                return;
            }
            String url = response.body().getUrl();
            ChatRepository.getInstance().sendFileMessage(userId, url, name, error ->
                    sendResult(error ? "Файл загружен, но не отправлен в чат" : null, userId, url, name));
        } catch (IOException e) {
            sendResult("Файл не загружен: " + e.getLocalizedMessage(), userId, null, name);
        }
    }

    private byte[] read(Uri uri) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException(uri.toString());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void sendResult(String error, String msisdn, String url, String name) {
        Intent result = new Intent("by.com.bratetra.assistant4life.SERVICE_UPLOAD_FILTER");
        if (error != null) {
            result.putExtra("error", error);
        } else {
            result.putExtra("msisdn", msisdn);
            result.putExtra("url", url);
            result.putExtra("name", name);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
