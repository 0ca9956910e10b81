/*
 * Runs on the task runner and sends the encoded image as one multipart POST to the activity's
 * postUrl. The JPEG goes in the part named payload and the activity's params text goes in
 * jsonParams. The raw HttpResponse it returns is what UploadCallback.onSuccess reads.
 */
package upload;

import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.entity.mime.HttpMultipartMode;
import ch.boye.httpclientandroidlib.entity.mime.MultipartEntity;
import ch.boye.httpclientandroidlib.entity.mime.content.ByteArrayBody;
import ch.boye.httpclientandroidlib.entity.mime.content.StringBody;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Task to upload the image.
 */
public final class UploadTask implements Callable<Object> {
    public final ImageUploadActivity activity;
    public final byte[] imageBytes;

    public UploadTask(final ImageUploadActivity activity, final byte[] bytestream) {
        this.activity = activity;
        imageBytes = bytestream;
    }

    @Override
    public Object call() throws IOException {
        // A new client is created for every upload.
        final HttpClient postClient = new DefaultHttpClient();
        final MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        final HttpPost httpPost = new HttpPost(activity.postUrl);
        final ByteArrayBody imageBody = new ByteArrayBody(imageBytes, "image/jpeg", "image.jpg");
        mpEntity.addPart("payload", imageBody);
        // The header is taken from the entity so that it carries the multipart boundary the parts
        // are written with.
        httpPost.setHeader(mpEntity.getContentType());
        final StringBody paramsBody = new StringBody(activity.params);
        mpEntity.addPart("jsonParams", paramsBody);
        httpPost.setEntity(mpEntity);
        // An IOException thrown here fails the future and reaches UploadCallback.onFailure.
        return postClient.execute(httpPost);
    }
}
