/*
 * Click callback that hands its implementer two int arguments.
 */
package com.miberex.edu.listener;

public interface IntPairClickListener {
    void onClick(int arg1, int arg2);
}
