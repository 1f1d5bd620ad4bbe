// Stand-in for xUtils3 (org.xutils:xutils, not served here): multipart/form-data body; a File value
// becomes a file part, any other value a text part.
package org.xutils.http.body;

import org.xutils.common.util.KeyValue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okio.BufferedSink;
import okio.Okio;

public class MultipartBody implements RequestBody {

    private final okhttp3.MultipartBody mBody;

    public MultipartBody(List<KeyValue> multipartParams, String charset) {
        Charset cs = Charset.forName(charset == null ? "UTF-8" : charset);
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM);
        for (KeyValue kv : multipartParams) {
            if (kv.value instanceof File) {
                File file = (File) kv.value;
                String type = URLConnection.guessContentTypeFromName(file.getName());
                builder.addFormDataPart(kv.key, file.getName(),
                        okhttp3.RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            } else {
                // Any non-File value, byte arrays and streams included, is sent as its
                // String.valueOf text here, whereas xUtils writes InputStream and byte[] values as
                // binary parts.
                String text = kv.value == null ? "" : String.valueOf(kv.value);
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + kv.key + "\""),
                        okhttp3.RequestBody.create(null, text.getBytes(cs)));
            }
        }
        mBody = builder.build();
    }

    @Override
    public long getContentLength() {
        try {
            return mBody.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public String getContentType() {
        return mBody.contentType().toString();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        BufferedSink sink = Okio.buffer(Okio.sink(out));
        mBody.writeTo(sink);
        sink.flush();
    }
}
