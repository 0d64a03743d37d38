/*
 * Single-method callback that receives the int position passed to onUnMark.
 */
package com.almefen.quick.translation.listener;

public interface UnMarkListener {
    void onUnMark(int position);

}
