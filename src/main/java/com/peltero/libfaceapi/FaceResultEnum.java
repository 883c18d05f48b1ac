/*
 * Outcome of a face run, handed to FaceDetectListener.onDetectCompletion.
 */
package com.peltero.libfaceapi;

public enum FaceResultEnum {
    OK,
    FAIL,
    FAIL_OTHER,
    Error_Timeout
}
