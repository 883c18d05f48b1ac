package com.peltero.libfaceapi;

/**
 * Liveness actions: blink, open mouth, nod, shake head.
 */
public enum FaceAction {
    BLINK,
    MOUTH,
    HEADNOD,
    HEADYAW
}
