/*
 * Callbacks marking the start and end of a file operation, handing over the file.
 */
package com.miberex.edu.view;

import java.io.File;

public interface FileView {
    void onStart();

    void onFinish(File file);
}
