package com.peltero.libfaceapi.utils;

/**
 * Class name of the FaceApiManager the face pages create; SenseTime's by default.
 */
public class FaceManagerUtil {

    private static String faceManager = "com.peltero.libfaceapi.impl.FaceApiManagerImpl";

    public static void setFaceManager(String className) {
        faceManager = className;
    }

    public static String getFaceManager() {
        return faceManager;
    }
}
