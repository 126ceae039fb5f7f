/*
 * Callback interface with two methods, each passed an int tag.
 */
package com.belvitro.homework.listener;

    public interface OnDoHomeWorkListener {
        void onDoHomeWork(int tag);

        void onDefDoHomeWork(int tag);
    }
