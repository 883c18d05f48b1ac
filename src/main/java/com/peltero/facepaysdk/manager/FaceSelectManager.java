/*
 * Maps the chosen face SDK enum to a fully qualified implementation class name and registers it
 * with FaceManagerUtil.
 */
package com.peltero.facepaysdk.manager;

import com.peltero.libfaceapi.utils.FaceManagerUtil;

public class FaceSelectManager {

       public static void setSelect(FaceSelectEnum faceSelectEnum){
            if(FaceSelectEnum.BD == faceSelectEnum) {
                FaceManagerUtil.setFaceManager("com.baidu.idl.face.platform.impl.FaceApiManagerImpl");
            }else if (FaceSelectEnum.ST == faceSelectEnum){
                FaceManagerUtil.setFaceManager("com.peltero.libfaceapi.impl.FaceApiManagerImpl");
            }else{
                FaceManagerUtil.setFaceManager("com.peltero.libfaceapi.impl.FaceApiManagerImpl");
            }
       }
}
