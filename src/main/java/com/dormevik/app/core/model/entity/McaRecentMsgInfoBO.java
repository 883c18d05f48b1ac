/*
 * Recent-message record made Parcelable so it can travel inside Intents or Bundles. The Parcel
 * constructor and writeToParcel process its six strings in one fixed order.
 */
package com.dormevik.app.core.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class McaRecentMsgInfoBO implements Parcelable {

    public String messTitle  ;//	mess_title	char(40)	消息标题
    public String messText	;//	mess_text	char(120)	文本描述
    public String sndDt  ;//	snd_dt	char(8)	发送日期
    public String sndTm	;//	snd_tm	char(6)	发送时间
    public String messId	;//	mess_id	char(32)	消息编号
    public String readFlg	;//	read_flg	char(1)	是否读取
    public McaRecentMsgInfoBO() {

    }

    /**
     * Reading out of order would shift the values, for example putting sndDt into messText.
     */
    protected McaRecentMsgInfoBO(Parcel in) {
        this.messTitle = in.readString();
        this.messText = in.readString();
        this.sndDt = in.readString();
        this.sndTm = in.readString();
        this.messId = in.readString();
        this.readFlg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and is read back as null.
        dest.writeString(this.messTitle);
        dest.writeString(this.messText);
        dest.writeString(this.sndDt);
        dest.writeString(this.sndTm);
        dest.writeString(this.messId);
        dest.writeString(this.readFlg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Framework entry point that turns a Parcel back into an instance through the protected
     * constructor.
     */
    public static final Parcelable.Creator<McaRecentMsgInfoBO> CREATOR = new Parcelable.Creator<McaRecentMsgInfoBO>() {
        @Override
        public McaRecentMsgInfoBO createFromParcel(Parcel source) {
            return new McaRecentMsgInfoBO(source);
        }

        @Override
        public McaRecentMsgInfoBO[] newArray(int size) {
            return new McaRecentMsgInfoBO[size];
        }
    };
}
