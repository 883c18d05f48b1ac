/*
 * Reward summary row that is Parcelable, so it can be passed through a Parcel. Its five string
 * fields are written and read back by position.
 */
package com.dormevik.app.core.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardInfoRec implements Parcelable{
    public String selectDate;   //查询日期
    public String  activityName;	//活动说明
    public String  activatedMerchant;	//达标商户
    public String  reward;	//奖励金额/分开展张xx/奖励情况Tab
    public String  mechines;	//机型



    public RewardInfoRec() {

    }

    /**
     * Reads the same five fields in the same order that writeToParcel writes them.
     */
    protected RewardInfoRec(Parcel in) {
        this.selectDate = in.readString();
        this.activityName = in.readString();
        this.activatedMerchant = in.readString();
        this.reward = in.readString();
        this.mechines = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inserting a field in the middle shifts every later value on read unless the Parcel
        // constructor changes the same way.
        dest.writeString(this.selectDate);
        dest.writeString(this.activityName);
        dest.writeString(this.activatedMerchant);
        dest.writeString(this.reward);
        dest.writeString(this.mechines);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * The framework uses this to rebuild instances, and newArray supplies null-filled arrays of
     * the requested size.
     */
    public static final Creator<RewardInfoRec> CREATOR = new Creator<RewardInfoRec>() {
        @Override
        public RewardInfoRec createFromParcel(Parcel source) {
            return new RewardInfoRec(source);
        }

        @Override
        public RewardInfoRec[] newArray(int size) {
            return new RewardInfoRec[size];
        }
    };
}
