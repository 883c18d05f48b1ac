package com.peltero.facepaysdk.manager;

/**
 * The face SDK to use: BD or ST (SenseTime, the one built in).
 */
public enum FaceSelectEnum {
    BD,
    ST
}
