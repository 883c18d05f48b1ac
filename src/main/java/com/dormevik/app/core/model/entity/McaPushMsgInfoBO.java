/*
 * Push message record that Android can pass between components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the nine fields in the same order, because a Parcel gives
 * strings back by position. CREATOR is the static hook the framework calls to rebuild instances.
 */
package com.dormevik.app.core.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息公共body
 *
 */
public class McaPushMsgInfoBO implements Parcelable {
    public String msgTitle;  //msg_title	char(60)	消息标题	可空
    public String msgDesc;  //msg_desc	char(60)	消息描述
    public String msgDt;   // 消息发送日
    public String msgTm;    //消息发送时间
    public String msgId;   //消息编号
    public String msgPic; //消息图片
    public String msgRmk;   //消息备注
    public String msgTyp;    // 消息类别
    public String readFlg; //是否读取 匹配已读时间
    /**
     * Empty instance for code that fills the public fields directly.
     */
    public McaPushMsgInfoBO() {

    }

    /**
     * Must mirror writeToParcel field for field; a new field has to be added at the same position
     * in both.
     */
    protected McaPushMsgInfoBO(Parcel in) {
        this.msgTitle = in.readString();
        this.msgDesc = in.readString();
        this.msgDt = in.readString();
        this.msgTm = in.readString();
        this.msgId = in.readString();
        this.msgPic = in.readString();
        this.msgRmk = in.readString();
        this.msgTyp = in.readString();
        this.readFlg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msgTitle);
        dest.writeString(this.msgDesc);
        dest.writeString(this.msgDt);
        dest.writeString(this.msgTm);
        dest.writeString(this.msgId);
        dest.writeString(this.msgPic);
        dest.writeString(this.msgRmk);
        dest.writeString(this.msgTyp);
        dest.writeString(this.readFlg);
    }

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<McaPushMsgInfoBO> CREATOR = new Creator<McaPushMsgInfoBO>() {
        @Override
        public McaPushMsgInfoBO createFromParcel(Parcel source) {
            return new McaPushMsgInfoBO(source);
        }

        @Override
        public McaPushMsgInfoBO[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill.
            return new McaPushMsgInfoBO[size];
        }
    };
}
