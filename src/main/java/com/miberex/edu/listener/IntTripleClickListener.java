/*
 * Click callback that hands its implementer three int arguments.
 */
package com.miberex.edu.listener;

public interface IntTripleClickListener {
    void onClick(int arg1, int arg2, int arg3);
}
