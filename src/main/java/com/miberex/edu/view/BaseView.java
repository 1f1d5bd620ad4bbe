/*
 * Base callbacks every view has: toggling a loading indicator and showing an error.
 */
package com.miberex.edu.view;

public interface BaseView {
    void showLoading(int what, boolean show);

    void showError(String error);
}
