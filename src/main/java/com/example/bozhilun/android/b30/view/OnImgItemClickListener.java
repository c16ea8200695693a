/*
 * Receives the adapter position of a tapped or long-pressed item.
 */
package com.example.bozhilun.android.b30.view;

public interface OnImgItemClickListener {

    void positionItemClick(int position);

    void positionLongClick(int position);
}
