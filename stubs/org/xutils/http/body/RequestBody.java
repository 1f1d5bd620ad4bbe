// Stand-in for xUtils3 (org.xutils:xutils, not served here): a request body that writes itself out.
package org.xutils.http.body;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {

    long getContentLength();

    String getContentType();

    void writeTo(OutputStream out) throws IOException;
}
